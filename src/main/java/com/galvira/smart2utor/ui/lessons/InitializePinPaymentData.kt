/*
 * Result of starting a payment, holding the authorization URL to open and its transaction
 * reference.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

data class InitializePinPaymentData(
    @SerializedName("authorization_url")
    val authorizationUrl: String = "",
    @SerializedName("reference")
    val reference: String = ""
)
