/*
 * Describes one four-option question with its correct answer and explanation, and repeats its
 * session's name, number, title and duration so each question carries that context.
 */
package com.galvira.smart2utor.data.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails if question, any option, correctAnswer or another field with no default is
 * absent; marks falls back to 1.0.
 */
@Serializable
data class MySessionQuestion(
    val id: Int,
    val sessionId: Int,
    val sessionSubjectId: Int,
    val subject: String,
    val subjectCode: String? = null,
    val examType: String,
    val sessionName: String,
    val sessionNumber: Int = 1,
    val sessionTitle: String? = null,
    val sessionDurationMinutes: Int = 60,
    val questionNumber: Int,
    val question: String,
    val optionA: String,
    val optionB: String,
    val optionC: String,
    val optionD: String,
    val correctAnswer: String,
    val explanation: String? = null,
    val marks: Double = 1.0,
    val status: String = "ACTIVE",
    val sortOrder: Int = 0
)
