/*
 * Price details for an exam type; every field may be null.
 */
package com.galvira.smart2utor.ui.dashboard

data class ResultCheckerPriceData(
    val examType: String?,
    val amount: Int?,
    val amount_kobo: Int?,
    val currency: String?,
    val status: String?
)
