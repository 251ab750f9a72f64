/*
 * Declares a suspending GET that passes the phone number as a query parameter.
 */
package com.galvira.smart2utor.data.remote.payment

import retrofit2.http.GET
import retrofit2.http.Query

interface PaymentHistoryApiService {
    @GET("payment/get_payment_history.php")
    suspend fun getPaymentHistory(
        @Query("phone") phoneNumber: String
    ): PaymentHistoryResponse
}
