/*
 * Describes one content version of a book, pairing a numeric versionCode with a display
 * versionName, optional notes and a status defaulting to Published.
 */
package com.galvira.smart2utor.data.remote.model

import com.google.gson.annotations.SerializedName

data class LiteratureContentVersion(
    @SerializedName("id") val id: Int,
    @SerializedName("book_id") val bookId: Int,
    @SerializedName("version_code") val versionCode: Int,
    @SerializedName("version_name") val versionName: String,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("status") val status: String = "Published",
    @SerializedName("updated_at") val updatedAt: String? = null
)
