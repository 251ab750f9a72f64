/*
 * Models the envelope the update check returns; its AppUpdate payload is nullable and stays null
 * when the key is missing.
 */
package com.galvira.smart2utor.data

import com.google.gson.annotations.SerializedName

data class AppUpdateResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String? = null,
    @SerializedName("update_available") val updateAvailable: Boolean = false,
    @SerializedName("data") val data: AppUpdate? = null
)
