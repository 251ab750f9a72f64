package com.galvira.smart2utor.data.local.entity

/**
 * Locally stored session question, including its correct answer and session metadata.
 * Questions are scoped per session + subject.
 */
data class MySessionQuestionLocal(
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
    val sortOrder: Int = 0,
    val downloadedAt: Long = System.currentTimeMillis()
)
