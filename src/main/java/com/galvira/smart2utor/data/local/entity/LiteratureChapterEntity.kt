package com.galvira.smart2utor.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

// ==================== LITERATURE CHAPTERS ====================

@Entity(tableName = "literature_chapters")
data class LiteratureChapterEntity(
    @PrimaryKey
    val id: Int,

    val bookId: Int,

    val chapterNo: Int,

    val chapterTitle: String? = null,

    val summary: String,

    val status: String = "Active",

    val updatedAt: String? = null
)
