/*
 * Wraps a single-book reply: a success flag, an optional message, and the book when present.
 */
package com.galvira.smart2utor.data.remote.model

import com.google.gson.annotations.SerializedName

data class LiteratureBookResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("book") val book: LiteratureBook? = null
)
