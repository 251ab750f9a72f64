/*
 * Carries payment details that Gson fills from the JSON keys named in each @SerializedName
 * annotation.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, which gives Kotlin a no-argument constructor.
 */
data class VerifyPinPaymentData(
    @SerializedName("reference")
    val reference: String = "",
    @SerializedName("category_code")
    val categoryCode: String = "",
    @SerializedName("category_name")
    val categoryName: String = "",
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("profile_code")
    val profileCode: String = "",
    @SerializedName("full_name")
    val fullName: String = "",
)
