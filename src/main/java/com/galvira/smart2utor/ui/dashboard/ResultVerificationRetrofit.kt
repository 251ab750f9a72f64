/*
 * Holds a single lazily created Retrofit client for the results service, with Gson converting
 * JSON.
 */
package com.galvira.smart2utor.ui.dashboard

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ResultVerificationRetrofit {
    private const val BASE_URL = "https://www.results-service.example/"

    /**
     * Built on first read and then reused; Kotlin's lazy is synchronized by default.
     */
    val api: ResultVerificationApi by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ResultVerificationApi::class.java)
    }
}
