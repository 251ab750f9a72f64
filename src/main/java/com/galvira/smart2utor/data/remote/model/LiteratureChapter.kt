/*
 * Holds one literature chapter as read from JSON by Gson, with each property bound to its
 * snake_case key through @SerializedName.
 */
package com.galvira.smart2utor.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * bookId links the chapter to a book, and questionCount and testAvailable are fields separate from
 * questions, so the counts can be set while that list is empty.
 */
data class LiteratureChapter(
    @SerializedName("id") val id: Int,
    @SerializedName("book_id") val bookId: Int,
    @SerializedName("chapter_no") val chapterNo: Int,
    @SerializedName("chapter_title") val chapterTitle: String? = null,
    @SerializedName("summary") val summary: String,
    @SerializedName("status") val status: String = "Active",
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("question_count") val questionCount: Int = 0,
    @SerializedName("test_available") val testAvailable: Boolean = false,
    @SerializedName("questions") val questions: List<LiteratureQuestion> = emptyList()
)
