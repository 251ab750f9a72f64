/*
 * Gson model of one payment category from the categories endpoint: its id, code, display name,
 * price in its currency, status and sort position.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

data class PaymentCategory(
    @SerializedName("id") val id: Int,
    @SerializedName("category_code") val categoryCode: String,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("amount") val amount: Double,
    @SerializedName("currency") val currency: String,
    @SerializedName("status") val status: String,
    @SerializedName("sort_order") val sortOrder: Int
)
