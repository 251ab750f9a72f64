/*
 * Gives the app one shared Retrofit client for the result-checker service, with Gson turning JSON
 * into these data classes.
 */
package com.galvira.smart2utor.ui.dashboard

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ResultCheckerRetrofit {
    private const val BASE_URL = "https://www.resultportal.example/"

    /**
     * Built on first use; Kotlin's lazy is synchronized by default, so concurrent callers all get
     * the same instance.
     */
    val api: ResultCheckerApi by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ResultCheckerApi::class.java)
    }
}
