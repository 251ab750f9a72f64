/*
 * Describes one payment transaction from the history endpoint, each field bound to its JSON key.
 */
package com.galvira.smart2utor.data.remote.payment

import com.google.gson.annotations.SerializedName

/**
 * All fields have defaults, so Kotlin emits a no-argument constructor that Gson uses, leaving keys
 * absent from the JSON at these values.
 */
data class PaymentHistoryRemote(
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("reference")
    val reference: String = "",
    @SerializedName("phoneNumber")
    val phoneNumber: String = "",
    @SerializedName("email")
    val email: String = "",
    @SerializedName("serviceName")
    val serviceName: String = "",
    @SerializedName("examType")
    val examType: String = "",
    @SerializedName("amount")
    val amount: Double = 0.0,
    @SerializedName("status")
    val status: String = "",
    @SerializedName("subjects")
    val subjects: String = "",
    @SerializedName("paymentCategory")
    val paymentCategory: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("paymentDate")
    val paymentDate: String = ""
)
