/*
 * Reports an entitlement check: a success flag, an optional message, and entitled, false by
 * default.
 */
package com.galvira.smart2utor.data.remote.model

import com.google.gson.annotations.SerializedName

data class LiteratureEntitlementResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("entitled") val entitled: Boolean = false
)
