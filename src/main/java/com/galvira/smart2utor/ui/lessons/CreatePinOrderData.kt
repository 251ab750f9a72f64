/*
 * Carries the data block of a created pin order; Gson maps each snake_case JSON key onto a field
 * that has a default value.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

data class CreatePinOrderData(
    @SerializedName("order_id") val orderId: String = "",
    @SerializedName("reference") val reference: String = "",
    @SerializedName("category_code") val categoryCode: String = "",
    @SerializedName("amount") val amount: Double = 0.0
)
