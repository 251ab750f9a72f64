/*
 * Wraps the create-order reply: a status flag, a message, and the order data, which is null when
 * the reply leaves it out.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

data class CreatePinOrderResponse(
    @SerializedName("status") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: CreatePinOrderData? = null
)
