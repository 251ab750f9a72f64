package com.galvira.smart2utor.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The indexes on phoneNumber alone and with sessionId support queries for a user's attempts,
 * optionally narrowed to one session.
 */
@Entity(
    tableName = "my_session_attempts",
    indices = [Index("phoneNumber"), Index("phoneNumber", "sessionId")]
)
data class MySessionAttemptLocal(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val phoneNumber: String,
    val sessionId: Int,
    val sessionSubjectId: Int? = null,
    val examType: String = "",
    val status: String = "IN_PROGRESS",
    val answeredCount: Int = 0,
    val totalQuestions: Int = 0,
    val score: Double? = null,
    val percentage: Double? = null,
    val startedAt: Long = System.currentTimeMillis(),
    val completedAt: Long? = null,
    val answersJson: String = "",
    val remainingSeconds: Int = 0
)
