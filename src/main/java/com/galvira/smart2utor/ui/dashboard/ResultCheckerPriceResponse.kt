/*
 * Wraps a price reply: a success flag, a message and optional price data.
 */
package com.galvira.smart2utor.ui.dashboard

data class ResultCheckerPriceResponse(
    val status: Boolean,
    val message: String,
    val data: ResultCheckerPriceData?
)
