/*
 * Wraps the reply listing a book's chapters; in Kotlin construction, chapters defaults to an empty
 * list rather than null.
 */
package com.galvira.smart2utor.data.remote.model

import com.google.gson.annotations.SerializedName

data class LiteratureChaptersResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("book") val book: LiteratureBook? = null,
    @SerializedName("chapters") val chapters: List<LiteratureChapter> = emptyList()
)
