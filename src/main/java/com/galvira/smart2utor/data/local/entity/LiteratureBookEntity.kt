package com.galvira.smart2utor.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

// ==================== LITERATURE BOOKS ====================

@Entity(tableName = "literature_books")
data class LiteratureBookEntity(
    @PrimaryKey
    val id: Int,

    val examType: String = "JAMB",

    val title: String,

    val author: String,

    val description: String? = null,

    val coverImage: String? = null,

    val status: String = "Active",

    val updatedAt: String? = null
)
