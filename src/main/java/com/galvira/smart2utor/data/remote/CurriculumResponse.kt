/*
 * Wraps each curriculum reply in a status flag and a message. Data stays null when that key is
 * absent.
 */
package com.galvira.smart2utor.data.remote

import com.google.gson.annotations.SerializedName

data class CurriculumResponse(
    @SerializedName("status") val status: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: CurriculumData? = null
)
