/*
 * Wraps the single reference string that Gson serializes under the "reference" JSON key.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

data class VerifyPinPaymentRequest(
    @SerializedName("reference")
    val reference: String,
)
