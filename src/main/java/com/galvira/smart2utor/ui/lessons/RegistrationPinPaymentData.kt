/*
 * Serializable bundle of the chosen category and the buyer's details, so it can be passed between
 * screens; currency defaults to NGN.
 */
package com.galvira.smart2utor.ui.lessons

import java.io.Serializable

data class RegistrationPinPaymentData(
    val categoryCode: String,
    val categoryName: String,
    val amount: Double = 0.0,
    val currency: String = "NGN",
    val profileCode: String = "",
    val fullName: String = "",
    val phone: String = "",
    val email: String = ""
) : Serializable
