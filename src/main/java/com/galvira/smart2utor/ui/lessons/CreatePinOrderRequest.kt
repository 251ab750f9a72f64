/*
 * Request body for creating a pin order, which Gson serializes under snake_case keys.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

data class CreatePinOrderRequest(
    @SerializedName("category_code") val categoryCode: String,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("email") val email: String,
    @SerializedName("profile_code") val profileCode: String = "",
    @SerializedName("full_name") val fullName: String = ""
)
