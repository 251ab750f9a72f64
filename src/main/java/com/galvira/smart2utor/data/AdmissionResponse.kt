/*
 * Wraps a list reply: a success flag, an optional message, a count, and the admissions under data.
 */
package com.galvira.smart2utor.data

import com.google.gson.annotations.SerializedName

data class AdmissionResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String? = null,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("data") val data: List<Admission> = emptyList()
)
