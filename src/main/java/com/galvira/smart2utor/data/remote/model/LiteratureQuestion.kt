/*
 * Holds one multiple-choice question tied to a book and a chapter, with four option texts, the
 * correct answer as a string, and an optional explanation.
 */
package com.galvira.smart2utor.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * marks defaults to 1, so a question built in Kotlin without marks counts as one mark.
 */
data class LiteratureQuestion(
    @SerializedName("id") val id: Int,
    @SerializedName("book_id") val bookId: Int,
    @SerializedName("chapter_id") val chapterId: Int,
    @SerializedName("question") val question: String,
    @SerializedName("option_a") val optionA: String,
    @SerializedName("option_b") val optionB: String,
    @SerializedName("option_c") val optionC: String,
    @SerializedName("option_d") val optionD: String,
    @SerializedName("correct_answer") val correctAnswer: String,
    @SerializedName("explanation") val explanation: String? = null,
    @SerializedName("marks") val marks: Int = 1,
    @SerializedName("status") val status: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
