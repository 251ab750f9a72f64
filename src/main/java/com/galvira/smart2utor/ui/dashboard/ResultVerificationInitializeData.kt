/*
 * Details of an initialized result verification; every property is nullable, so callers must
 * handle any missing value.
 */
package com.galvira.smart2utor.ui.dashboard

data class ResultVerificationInitializeData(
    val authorization_url: String?,
    val reference: String?,
    val request_id: Int?,
    val registrationNumber: String?,
    val year: String?,
    val examType: String?,
    val email: String?,
    val phone: String?,
    val amount: Int?,
    val amount_kobo: Int?,
    val payment_status: String?,
    val verification_status: String?
)
