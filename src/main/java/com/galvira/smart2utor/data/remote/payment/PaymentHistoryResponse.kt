/*
 * Wraps the history endpoint's reply: a success flag, a message and a data block that may be null.
 */
package com.galvira.smart2utor.data.remote.payment

import com.google.gson.annotations.SerializedName

data class PaymentHistoryResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("data")
    val data: PaymentHistoryData? = null
)
