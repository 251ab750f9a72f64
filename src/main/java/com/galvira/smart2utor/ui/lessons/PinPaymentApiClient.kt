/*
 * Builds the pin payment Retrofit client with a Gson converter the first time api is read; it uses
 * the same base URL as the categories client.
 */
package com.galvira.smart2utor.ui.lessons

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PinPaymentApiClient {
    private const val BASE_URL = "https://www.lessons-backend.example/"

    val api: PinPaymentApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PinPaymentApiService::class.java)
    }
}
