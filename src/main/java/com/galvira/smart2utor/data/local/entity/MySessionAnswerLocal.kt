/*
 * Room table row recording one question's answer within a session attempt; each row points to a
 * MySessionAttemptLocal through attemptId.
 */
package com.galvira.smart2utor.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting an attempt row also deletes its answers; the composite index supports queries filtering
 * by attempt and question together.
 */
@Entity(
    tableName = "my_session_answers",
    foreignKeys = [ForeignKey(
        entity = MySessionAttemptLocal::class,
        parentColumns = ["id"],
        childColumns = ["attemptId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("attemptId"), Index("attemptId", "questionId")]
)
data class MySessionAnswerLocal(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val attemptId: Long,
    val questionId: Int,
    val sessionSubjectId: Int,
    val questionNumber: Int,
    val selectedAnswer: String? = null,
    val correctAnswer: String,
    val isCorrect: Boolean = false,
    val marksObtained: Double = 0.0,
    val answeredAt: Long? = null
)
