/*
 * Wraps the reply for a single chapter: a success flag, an optional message, and the book and
 * chapter, both nullable.
 */
package com.galvira.smart2utor.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Question count and test availability also sit here at top level, beside the fields of the same
 * names inside chapter.
 */
data class LiteratureChapterResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("book") val book: LiteratureBook? = null,
    @SerializedName("chapter") val chapter: LiteratureChapter? = null,
    @SerializedName("question_count") val questionCount: Int = 0,
    @SerializedName("test_available") val testAvailable: Boolean = false
)
