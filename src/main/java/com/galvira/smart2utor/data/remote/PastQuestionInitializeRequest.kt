/*
 * Request body for payment initialization, holding contact details, one exam and a list of
 * subjects.
 */
package com.galvira.smart2utor.data.remote

data class PastQuestionInitializeRequest(
    val email: String,
    val phone: String,
    val exam: String,
    val subjects: List<String>
)
