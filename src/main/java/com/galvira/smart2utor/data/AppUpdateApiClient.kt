/*
 * Supplies one shared Retrofit service for update checks, created on first use and decoding
 * response bodies with Gson.
 */
package com.galvira.smart2utor.data

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object AppUpdateApiClient {
    /**
     * Retrofit needs the trailing slash so that relative endpoint paths are appended here.
     */
    private const val BASE_URL = "https://updates.example/api/app_update/"

    val service: AppUpdateApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AppUpdateApiService::class.java)
    }
}
