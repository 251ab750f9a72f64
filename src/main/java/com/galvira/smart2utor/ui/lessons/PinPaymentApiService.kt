/*
 * Three suspending POST calls for a pin purchase, each sending its request object as a JSON body
 * and decoding the reply with Gson; they must be called from a coroutine.
 */
package com.galvira.smart2utor.ui.lessons

import retrofit2.http.Body
import retrofit2.http.POST

interface PinPaymentApiService {

    @POST("api/paystack/create_pin_order.php")
    suspend fun createPinOrder(
        @Body request: CreatePinOrderRequest
    ): CreatePinOrderResponse

    @POST("api/paystack/initialize_pin_payment.php")
    suspend fun initializePinPayment(
        @Body request: InitializePinPaymentRequest
    ): InitializePinPaymentResponse

    @POST("api/paystack/verify_pin_payment.php")
    suspend fun verifyPinPayment(
        @Body request: VerifyPinPaymentRequest
    ): VerifyPinPaymentResponse
}
