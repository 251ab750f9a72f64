/*
 * Carries the server's answer on whether newer literature content exists, with success and message
 * beside the updateAvailable flag.
 */
package com.galvira.smart2utor.data.remote.model

import com.google.gson.annotations.SerializedName

data class LiteratureContentVersionResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("update_available") val updateAvailable: Boolean = false
)
