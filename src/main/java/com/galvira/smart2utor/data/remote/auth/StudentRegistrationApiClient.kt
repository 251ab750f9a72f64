/*
 * Holds one Retrofit service for student registration, built on first use, with Gson converting
 * the JSON bodies.
 */
package com.galvira.smart2utor.data.remote.auth

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object StudentRegistrationApiClient {

    /**
     * Retrofit requires the base URL to end in a slash; relative endpoint paths are resolved
     * against it.
     */
    private const val BASE_URL = "https://school-api.example/api/"

    val service: StudentRegistrationApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(StudentRegistrationApiService::class.java)
    }
}
