/*
 * Models a verification reply that Gson maps from JSON, with nested payment details in data.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

/**
 * data defaults to null, so readers must check it before use.
 */
data class VerifyPinPaymentResponse(
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("payment_status")
    val paymentStatus: String = "",
    @SerializedName("fulfillment_status")
    val fulfillmentStatus: String = "",
    @SerializedName("data")
    val data: VerifyPinPaymentData? = null,
)
