/*
 * Holds one literature book as Gson reads it, mapping each snake_case key onto a property.
 */
package com.galvira.smart2utor.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, title and author lack defaults, so Kotlin callers must always pass these three.
 */
data class LiteratureBook(
    @SerializedName("id") val id: Int,
    @SerializedName("exam_type") val examType: String = "JAMB",
    @SerializedName("title") val title: String,
    @SerializedName("author") val author: String,
    @SerializedName("description") val description: String? = null,
    @SerializedName("cover_image") val coverImage: String? = null,
    @SerializedName("status") val status: String = "Active",
    @SerializedName("updated_at") val updatedAt: String? = null
)
