/*
 * Defines the Room row recording one finished chapter test by a student. Indices on bookId,
 * chapterId, studentPhone and completedAt support filtering and ordering.
 */
package com.galvira.smart2utor.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

// ==================== LITERATURE TEST RESULTS ====================

@Entity(
    tableName = "literature_test_results",
    indices = [Index(value = ["bookId"]), Index(value = ["chapterId"]), Index(value = ["studentPhone"]), Index(value = ["completedAt"])]
)
/**
 * id defaults to 0 so that, with autoGenerate, Room lets SQLite assign a new id on insert.
 */
data class LiteratureTestResultEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,

    val studentPhone: String,

    val bookId: Int,

    val chapterId: Int,

    val chapterNo: Int,

    val chapterTitle: String? = null,

    val score: Int,

    val totalMarks: Int,

    val correctCount: Int,

    val wrongCount: Int,

    val unansweredCount: Int,

    val percentage: Double,

    val timeTakenSeconds: Int,

    val completedAt: String,

    val attemptNumber: Int
)
