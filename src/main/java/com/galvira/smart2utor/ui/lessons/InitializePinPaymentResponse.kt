/*
 * Gson model of the reply from the initialize-pin-payment call; every field has a default value.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

data class InitializePinPaymentResponse(
    @SerializedName("status") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: InitializePinPaymentData? = null
)
