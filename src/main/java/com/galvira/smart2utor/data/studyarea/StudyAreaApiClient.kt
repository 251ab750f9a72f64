/*
 * Builds one shared Retrofit client that converts JSON with Gson and offers the study-area API
 * service created from it.
 */
package com.galvira.smart2utor.data.studyarea

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object StudyAreaApiClient {
    private const val BASE_URL = "https://www.studyhost.example/api/"

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Created on first access, which also builds the lazy client above.
     */
    val apiService: StudyAreaApiService by lazy {
        retrofit.create(StudyAreaApiService::class.java)
    }
}
