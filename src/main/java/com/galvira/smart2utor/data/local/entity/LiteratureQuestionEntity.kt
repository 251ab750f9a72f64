/*
 * Defines the Room row for one four-option question. It is indexed on bookId with chapterId and on
 * chapterId alone, which matches the DAO's filters.
 */
package com.galvira.smart2utor.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

// ==================== LITERATURE QUESTIONS ====================

@Entity(
    tableName = "literature_questions",
    indices = [Index(value = ["bookId", "chapterId"]), Index(value = ["chapterId"])]
)
/**
 * The answer field is stored in correctAnswer and lastUpdated in updatedAt. status is Active when
 * not given.
 */
data class LiteratureQuestionEntity(
    @PrimaryKey
    val id: Int,

    val bookId: Int,

    val chapterId: Int,

    val question: String,

    val optionA: String,

    val optionB: String,

    val optionC: String,

    val optionD: String,

    @ColumnInfo(name = "correctAnswer")
    val answer: String,

    val explanation: String? = null,

    val marks: Int,

    val status: String = "Active",

    @ColumnInfo(name = "updatedAt")
    val lastUpdated: String? = null
)
