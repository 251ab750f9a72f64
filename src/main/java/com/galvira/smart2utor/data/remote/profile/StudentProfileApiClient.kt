/*
 * Holds one Retrofit-backed profile service whose request and response bodies are converted with
 * Gson.
 */
package com.galvira.smart2utor.data.remote.profile

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object StudentProfileApiClient {

    private const val BASE_URL = "https://school-api.example/api/"

    /**
     * Built on first access, then reused, and Kotlin's default lazy initialization is synchronized
     * across threads.
     */
    val service: StudentProfileApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(StudentProfileApiService::class.java)
    }
}
