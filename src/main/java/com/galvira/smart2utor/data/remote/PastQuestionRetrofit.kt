/*
 * Builds a single shared Retrofit client for the past-question site, using Gson to turn JSON into
 * objects. The client and its PastQuestionApiService are created only on first use.
 */
package com.galvira.smart2utor.data.remote

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PastQuestionRetrofit {
    private const val BASE_URL = "https://www.pastpapers.example/"

    /**
     * Default lazy is synchronized, so threads that read it at the same moment get the same single
     * instance.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val api: PastQuestionApiService by lazy {
        retrofit.create(PastQuestionApiService::class.java)
    }
}
