package com.galvira.smart2utor.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Examples: the caller supplies every id. Inserting an existing id replaces that row.
 */
@Entity(tableName = "curriculum_subject")
data class CurriculumSubjectEntity(
    @PrimaryKey
    val id: Long,             // not autoGenerate
    val examType: String,
    val subject: String,
    val title: String,
    val description: String,
    val version: Int,
    val updatedAt: String
)
