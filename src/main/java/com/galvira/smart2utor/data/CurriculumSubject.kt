/*
 * Room row for one curriculum subject; leaving id at 0 makes Room generate it on insert, and that
 * id keys its topics.
 */
package com.galvira.smart2utor.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "curriculum_subjects")
data class CurriculumSubject(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val examType: String,
    val subject: String,
    val title: String,
    val description: String,
    val version: Int,
    val downloadedAt: Long
)
