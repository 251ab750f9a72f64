/*
 * Carries one past-question purchase: subjects with count and per-subject price, amount and
 * amount_kobo, payment link, reference and status. Any field may be null.
 */
package com.galvira.smart2utor.data.remote

data class PastQuestionPaymentData(
    val purchase_id: String?,
    val authorization_url: String?,
    val reference: String?,
    val email: String?,
    val phone: String?,
    val subjects: List<String>?,
    val subject_count: Int?,
    val price_per_subject: Int?,
    val amount: Int?,
    val amount_kobo: Int?,
    val status: String?
)
