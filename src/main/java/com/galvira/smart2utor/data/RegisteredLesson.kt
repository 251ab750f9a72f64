package com.galvira.smart2utor.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "registered_lessons")
data class RegisteredLesson(

    @PrimaryKey(autoGenerate = true)
    val lessonId: Long = 0,

    val phoneNumber: String,

    val examType: String,

    val subject: String,

    val topic: String = "",

    val registeredAt: Long = System.currentTimeMillis(),

    val progress: Int = 0

)
