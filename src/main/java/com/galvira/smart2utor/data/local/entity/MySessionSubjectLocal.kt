/*
 * Plain data holder for one subject of a session, with that session's name, number, title,
 * instructions and duration copied onto each row.
 */
package com.galvira.smart2utor.data.local.entity

/**
 * downloadedAt defaults to the clock at construction, and sessionDurationMinutes falls back to 60
 * when unset.
 */
data class MySessionSubjectLocal(
    val id: Int,
    val sessionId: Int,
    val subject: String,
    val subjectCode: String? = null,
    val questionCount: Int = 0,
    val durationMinutes: Int? = null,
    val status: String = "ACTIVE",
    val sortOrder: Int = 0,
    // Denormalized session metadata
    val examType: String,
    val sessionName: String,
    val sessionNumber: Int = 1,
    val sessionTitle: String? = null,
    val sessionInstructions: String? = null,
    val sessionDurationMinutes: Int = 60,
    val downloadedAt: Long = System.currentTimeMillis()
)
