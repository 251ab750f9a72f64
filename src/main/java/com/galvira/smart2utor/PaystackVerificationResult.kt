/*
 * Holds a payment check's outcome; only paid is required, and amount is a Long.
 */
package com.galvira.smart2utor

data class PaystackVerificationResult(
    val paid: Boolean,
    val reference: String = "",
    val exam: String = "",
    val amount: Long = 0L,
    val subjects: List<String> = emptyList(),
    val message: String = ""
)
