/*
 * Carries a candidate's exam details and contact fields for starting a result check.
 */
package com.galvira.smart2utor.data.model

data class ResultCheckerInitializeRequest(
    val registrationNumber: String,
    val year: String,
    val examType: String,
    val email: String,
    val phone: String
)
