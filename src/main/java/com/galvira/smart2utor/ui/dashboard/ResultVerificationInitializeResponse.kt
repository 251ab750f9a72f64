/*
 * A status flag and message, with data that may be null.
 */
package com.galvira.smart2utor.ui.dashboard

data class ResultVerificationInitializeResponse(
    val status: Boolean,
    val message: String,
    val data: ResultVerificationInitializeData?
)
