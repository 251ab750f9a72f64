/*
 * Builds the exam registration service once, lazily on first access to api, with Gson converting
 * bodies to and from JSON.
 */
package com.galvira.smart2utor.ui.lessons

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ExamRegistrationApiClient {
    /**
     * Retrofit requires this trailing slash, and endpoint paths resolve relative to it.
     */
    private const val BASE_URL = "https://www.registration.example/"

    val api: ExamRegistrationApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ExamRegistrationApiService::class.java)
    }
}
