/*
 * Models one admission item as the server returns it in JSON. SerializedName binds each property
 * to its snake_case key, so Kotlin names can differ from wire names. Title, category and content
 * are non-nullable; the rest are optional.
 */
package com.galvira.smart2utor.data

import com.google.gson.annotations.SerializedName

data class Admission(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("category") val category: String,
    @SerializedName("exam_type") val examType: String? = null,
    @SerializedName("institution") val institution: String? = null,
    @SerializedName("content") val content: String,
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("source_url") val sourceUrl: String? = null,
    @SerializedName("published_at") val publishedAt: String? = null,
    @SerializedName("is_featured") val isFeatured: Int = 0,
    @SerializedName("status") val status: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
