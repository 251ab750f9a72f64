/*
 * Wraps the payment-start reply: a success flag, a message and data that may be null.
 */
package com.galvira.smart2utor.ui.dashboard

data class ResultCheckerInitializeResponse(
    val status: Boolean,
    val message: String,
    val data: ResultCheckerInitializeData?
)
