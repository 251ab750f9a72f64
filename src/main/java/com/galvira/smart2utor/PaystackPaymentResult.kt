/*
 * Holds a payment request's outcome; every field except success defaults to false, blank or empty.
 */
package com.galvira.smart2utor

data class PaystackPaymentResult(
    val success: Boolean,
    val paid: Boolean = false,
    val authorizationUrl: String = "",
    val reference: String = "",
    val message: String = "",
    val exam: String = "",
    val subjects: List<String> = emptyList(),
    val amount: Double = 0.0
)
