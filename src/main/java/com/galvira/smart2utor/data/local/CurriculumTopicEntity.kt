/*
 * Room row for one topic inside a curriculum subject. Its curriculum_subject_id links it to its
 * parent, and its topicNumber sets the order in which the DAO returns topics.
 */
package com.galvira.smart2utor.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * CASCADE deletes a subject's topics along with the subject. The index supports lookups and
 * deletes by curriculum_subject_id.
 */
@Entity(
    tableName = "curriculum_topic",
    foreignKeys = [
        ForeignKey(
            entity = CurriculumSubjectEntity::class,
            parentColumns = ["id"],
            childColumns = ["curriculum_subject_id"],
            onDelete = ForeignKey.CASCADE
        )
    ],
    indices = [Index("curriculum_subject_id")]
)
data class CurriculumTopicEntity(
    @PrimaryKey
    val id: Long,             // not autoGenerate
    @ColumnInfo(name = "curriculum_subject_id")
    val curriculumSubjectId: Long,
    val topicNumber: Int,
    val topic: String,
    val description: String,
    val keyPoints: String,
    val formulas: String,
    val objectives: String,
    val version: Int
)
