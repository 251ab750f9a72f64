/*
 * Holds the reply data from starting a result-checker payment; every field is nullable, so missing
 * JSON keys come through as null.
 */
package com.galvira.smart2utor.ui.dashboard

data class ResultCheckerInitializeData(
    val authorization_url: String?,
    val reference: String?,
    val purchase_id: Int?,
    val registrationNumber: String?,
    val year: String?,
    val examType: String?,
    val email: String?,
    val phone: String?,
    val amount: Int?,
    val amount_kobo: Int?,
    val status: String?
)
