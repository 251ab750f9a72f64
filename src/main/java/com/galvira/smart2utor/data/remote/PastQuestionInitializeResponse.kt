/*
 * Reply to payment initialization, carrying the payment details in nullable data.
 */
package com.galvira.smart2utor.data.remote

data class PastQuestionInitializeResponse(
    val status: Boolean,
    val message: String,
    val data: PastQuestionPaymentData?
)
