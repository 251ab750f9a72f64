/*
 * JSON body for starting a PIN payment, holding order id, reference, email, phone and category
 * code, each under its snake_case key.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

data class InitializePinPaymentRequest(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("reference")
    val reference: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("category_code")
    val categoryCode: String
)
