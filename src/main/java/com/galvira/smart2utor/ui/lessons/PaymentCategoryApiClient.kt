/*
 * Builds the Retrofit client with a Gson converter the first time api is read, then reuses that
 * same categories service for every later call.
 */
package com.galvira.smart2utor.ui.lessons

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PaymentCategoryApiClient {
    private const val BASE_URL = "https://www.lessons-backend.example/"

    val api: PaymentCategoryApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PaymentCategoryApiService::class.java)
    }
}
