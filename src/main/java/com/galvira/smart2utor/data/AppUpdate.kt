/*
 * Holds one update record that Gson parses from the update service's snake_case JSON.
 */
package com.galvira.smart2utor.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys absent from the JSON keep these values instead of
 * becoming null.
 */
data class AppUpdate(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("version_name") val versionName: String = "",
    @SerializedName("version_code") val versionCode: Int = 0,
    @SerializedName("download_url") val downloadUrl: String = "",
    @SerializedName("release_notes") val releaseNotes: String? = null,
    @SerializedName("force_update") val forceUpdate: Int = 0,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
