/*
 * The non-null inputs a caller supplies to start a result verification.
 */
package com.galvira.smart2utor.ui.dashboard

data class ResultVerificationInitializeRequest(
    val registrationNumber: String,
    val year: String,
    val examType: String,
    val email: String,
    val phone: String
)
