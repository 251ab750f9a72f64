/*
 * Declares a suspending Retrofit POST that starts a result-verification payment.
 */
package com.galvira.smart2utor.ui.dashboard

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ResultVerificationApi {

    /**
     * Returning Response lets callers check non-2xx statuses instead of catching exceptions.
     */
    @POST("api/result-verification/initialize.php")
    suspend fun initializePayment(
        @Body request: ResultVerificationInitializeRequest
    ): Response<ResultVerificationInitializeResponse>
}
