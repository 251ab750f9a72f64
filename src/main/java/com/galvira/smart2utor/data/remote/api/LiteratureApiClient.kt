/*
 * Holds one lazily built Retrofit client for the literature endpoints and exposes the
 * LiteratureApiService created from it. The client uses Gson conversion and is built on the first
 * read of service.
 */
package com.galvira.smart2utor.data.remote.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object LiteratureApiClient {
    /**
     * Retrofit needs this base URL to end in a slash, so relative paths such as get_books.php
     * resolve under api/literature/.
     */
    private const val BASE_URL = "https://pastpapers.example/api/literature/"

    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val service: LiteratureApiService by lazy {
        retrofit.create(LiteratureApiService::class.java)
    }
}
