/*
 * Posts a payment initialization request and returns the Retrofit Response, so callers must check
 * the HTTP status and a possibly null body.
 */
package com.galvira.smart2utor.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PastQuestionApiService {

    @POST("api/past-question/initialize.php")
    suspend fun initializePayment(
        @Body request: PastQuestionInitializeRequest
    ): Response<PastQuestionInitializeResponse>
}
