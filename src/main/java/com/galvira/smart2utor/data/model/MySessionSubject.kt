/*
 * Describes one subject within a session, carrying both the subject's own fields and its parent
 * session's fields.
 */
package com.galvira.smart2utor.data.model

import kotlinx.serialization.Serializable

/**
 * Only id, sessionId, subject, examType and sessionName are required; missing fields decode to
 * defaults such as ACTIVE status and 60 session minutes.
 */
@Serializable
data class MySessionSubject(
    val id: Int,
    val sessionId: Int,
    val subject: String,
    val subjectCode: String? = null,
    val questionCount: Int = 0,
    val durationMinutes: Int? = null,
    val status: String = "ACTIVE",
    val sortOrder: Int = 0,
    val examType: String,
    val sessionName: String,
    val sessionNumber: Int = 1,
    val sessionTitle: String? = null,
    val sessionInstructions: String? = null,
    val sessionDurationMinutes: Int = 60
)
