/*
 * Builds one shared Retrofit client for the session API and exposes its generated service. Gson
 * and OkHttp are set up first and then passed into Retrofit.
 */
package com.galvira.smart2utor.data.api

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object MySessionApiClient {
    private const val BASE_URL = "https://session-api.example/api/"

    /**
     * Maps camelCase Kotlin property names to lower_case_with_underscores JSON keys, e.g.
     * sessionId to session_id.
     */
    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    /**
     * Reads and writes may take up to 60 seconds, and connecting up to 30.
     */
    private val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    /**
     * Created once when the object is first used and shared by every caller.
     */
    val service: MySessionApiService = retrofit.create(MySessionApiService::class.java)
}
