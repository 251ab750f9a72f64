/*
 * Exposes one shared Retrofit news service that parses JSON with Gson.
 */
package com.galvira.smart2utor.ui.dashboard

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object NewsApiClient {
    private const val BASE_URL = "https://www.school-portal.example/"

    /**
     * The service is built on first access and then reused for every later call.
     */
    val api: NewsApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(NewsApiService::class.java)
    }
}
