/*
 * Builds one Retrofit client with a Gson converter when it is first needed. It exposes the
 * curriculum service created from that client.
 */
package com.galvira.smart2utor.data.remote

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object CurriculumRetrofit {

    private const val BASE_URL = "https://www.tutor-portal.example/"

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Reading api also forces retrofit to be built, so neither is created before first use.
     */
    val api: CurriculumApiService by lazy {
        retrofit.create(CurriculumApiService::class.java)
    }
}
