/*
 * Defines the Room row for a book's content version. A unique index on bookId allows at most one
 * row per book.
 */
package com.galvira.smart2utor.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

// ==================== LITERATURE CONTENT VERSIONS ====================

@Entity(
    tableName = "literature_content_versions",
    indices = [Index(value = ["bookId"], unique = true)]
)
/**
 * releaseNotes and lastUpdated are stored under the column names notes and updatedAt.
 */
data class LiteratureContentVersionEntity(
    @PrimaryKey
    val id: Int,

    val bookId: Int,

    val versionCode: Int,

    val versionName: String,

    @ColumnInfo(name = "notes")
    val releaseNotes: String? = null,

    val status: String,

    @ColumnInfo(name = "updatedAt")
    val lastUpdated: String? = null
)
