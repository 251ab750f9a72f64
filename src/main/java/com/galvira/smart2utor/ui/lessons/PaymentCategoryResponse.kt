/*
 * Gson wrapper of the categories reply, holding a success flag, a count, the category list and an
 * optional message.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

data class PaymentCategoryResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("count") val count: Int,
    @SerializedName("data") val data: List<PaymentCategory>,
    @SerializedName("message") val message: String? = null
)
