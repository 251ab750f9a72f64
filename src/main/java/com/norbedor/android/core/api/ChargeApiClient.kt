/*
 * Declares the charge endpoints of the payment UI and one shared Retrofit client for them. Every
 * call decodes into ChargeResponse, whose data is null when the server sends none.
 */
package com.norbedor.android.core.api

import com.norbedor.android.ui.models.Charge
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

data class ChargeResponse(
    val status: Boolean,
    val message: String?,
    val data: Charge?,
)

/**
 * The charge calls of the payment UI: start a mobile money charge, send the auth details a card
 * charge asks for, and check a charge.
 */
interface ChargeApiService {
    @POST("charge/mobile_money")
    suspend fun chargeMobileMoney(@Body body: Map<String, String>): ChargeResponse

    @POST("charge/submit_phone")
    suspend fun submitPhone(@Body body: Map<String, String>): ChargeResponse

    @POST("charge/submit_birthday")
    suspend fun submitBirthday(@Body body: Map<String, String>): ChargeResponse

    @GET("charge/check")
    suspend fun checkCharge(@Query("reference") reference: String): ChargeResponse
}

object ChargeApiClient {
    /**
     * Retrofit requires a base URL that ends in a slash, and the endpoint paths above are resolved
     * against it.
     */
    private const val BASE_URL = "https://payments.example/"

    /**
     * Built on first access and reused afterwards; Kotlin's lazy synchronizes that first build.
     */
    val api: ChargeApiService by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ChargeApiService::class.java)
    }
}
