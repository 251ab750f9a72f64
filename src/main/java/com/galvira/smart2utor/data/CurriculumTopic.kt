/*
 * Room entity holding one topic of a curriculum subject, with text fields for its content and a
 * version number. Each row must point at an existing CurriculumSubject id. Deleting that subject
 * also deletes its topics.
 */
package com.galvira.smart2utor.data

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "curriculum_topics",
    foreignKeys = [
        ForeignKey(
            entity = CurriculumSubject::class,
            parentColumns = ["id"],
            childColumns = ["curriculumSubjectId"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index(value = ["curriculumSubjectId"])]
)
data class CurriculumTopic(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val curriculumSubjectId: Long,
    val topicNumber: Int,
    val topic: String,
    val description: String,
    val keyPoints: String,
    val formulas: String,
    val objectives: String,
    val version: Int
)
