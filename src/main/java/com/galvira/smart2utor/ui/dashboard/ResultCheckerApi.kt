/*
 * Declares the result-checker calls: a price lookup by exam type, and a payment start that posts a
 * request body.
 */
package com.galvira.smart2utor.ui.dashboard

import com.galvira.smart2utor.data.model.ResultCheckerInitializeRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ResultCheckerApi {
    /**
     * Replies are wrapped in Response, so a non-2xx status reaches the caller instead of being
     * thrown.
     */
    @GET("api/result-checker/price.php")
    suspend fun getPrice(
        @Query("examType") examType: String
    ): Response<ResultCheckerPriceResponse>

    @POST("api/result-checker/initialize.php")
    suspend fun initializePayment(
        @Body request: ResultCheckerInitializeRequest
    ): Response<ResultCheckerInitializeResponse>
}
