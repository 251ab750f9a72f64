/*
 * Room entity for one study topic in an exam's week; a row is identified by exam type, week key,
 * subject and topic together.
 */
package com.galvira.smart2utor.data

import androidx.room.Entity

@Entity(tableName = "weekly_study_topics", primaryKeys = ["examType", "weekKey", "subject", "topic"])
data class WeeklyStudyTopic(
    val examType: String,
    val weekKey: String,
    val subject: String,
    val topic: String,
    val description: String = "",
    val orderIndex: Int = 0
)
