/*
 * Room table row holding a downloaded session's metadata, keyed by a session id set by the caller
 * rather than generated by Room.
 */
package com.galvira.smart2utor.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "my_sessions")
data class MySessionLocal(
    @PrimaryKey val id: Int,
    val examType: String,
    val sessionName: String,
    val sessionNumber: Int = 1,
    val title: String? = null,
    val instructions: String? = null,
    val durationMinutes: Int = 60,
    val status: String = "ACTIVE",
    val sortOrder: Int = 0,
    val downloadedAt: Long = System.currentTimeMillis()
)
