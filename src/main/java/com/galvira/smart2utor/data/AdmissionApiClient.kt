/*
 * Builds one Retrofit service for the admission endpoints the first time service is read. Gson
 * converts the bodies, and relative paths resolve against the base URL.
 */
package com.galvira.smart2utor.data

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AdmissionApiClient {
    private const val BASE_URL = "https://school-api.example/api/admission/"

    val service: AdmissionApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AdmissionApiService::class.java)
    }
}
