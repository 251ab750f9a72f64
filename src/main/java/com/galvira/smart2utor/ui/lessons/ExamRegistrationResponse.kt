/*
 * Reply of the exam registration check, with status flags, a message, and optional exam and
 * payment details (reference, amount, paid_at) as strings.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

data class ExamRegistrationResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("registered") val registered: Boolean,
    @SerializedName("message") val message: String,
    @SerializedName("exam") val exam: String? = null,
    @SerializedName("reference") val reference: String? = null,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("paid_at") val paidAt: String? = null
)
