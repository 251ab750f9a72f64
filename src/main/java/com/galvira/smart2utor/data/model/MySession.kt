/*
 * Describes one exam session as a serializable record with a default for every field except id,
 * examType and sessionName.
 */
package com.galvira.smart2utor.data.model

import kotlinx.serialization.Serializable

/**
 * Decoding fails if id, examType or sessionName is absent; a missing durationMinutes becomes 60
 * and status becomes "ACTIVE".
 */
@Serializable
data class MySession(
    val id: Int,
    val examType: String,
    val sessionName: String,
    val sessionNumber: Int = 1,
    val title: String? = null,
    val instructions: String? = null,
    val durationMinutes: Int = 60,
    val status: String = "ACTIVE",
    val sortOrder: Int = 0,
    val createdAt: String? = null,
    val updatedAt: String? = null
)
