/*
 * Holds one Retrofit payment history service that parses JSON with Gson.
 */
package com.galvira.smart2utor.data.remote.payment

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object PaymentHistoryApiClient {
    private const val BASE_URL = "https://payments.example/api/"

    /**
     * Created on first access, then reused; endpoint paths resolve against BASE_URL.
     */
    val service: PaymentHistoryApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(PaymentHistoryApiService::class.java)
    }
}
