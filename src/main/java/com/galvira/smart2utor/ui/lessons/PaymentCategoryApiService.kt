/*
 * Retrofit interface with one suspending GET that returns the category list.
 */
package com.galvira.smart2utor.ui.lessons

import retrofit2.http.GET

interface PaymentCategoryApiService {
    @GET("api/payment/payment_categories.php")
    suspend fun getPaymentCategories(): PaymentCategoryResponse
}
