/*
 * Body sent to start a result-checker payment; all five fields are required and non-null.
 */
package com.galvira.smart2utor.ui.dashboard

data class ResultCheckerInitializeRequest(
    val registrationNumber: String,
    val year: String,
    val examType: String,
    val email: String,
    val phone: String,
)
