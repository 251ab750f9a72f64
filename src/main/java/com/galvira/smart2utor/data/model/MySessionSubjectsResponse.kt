package com.galvira.smart2utor.data.model

import kotlinx.serialization.Serializable

// ── Student personalised session subjects ────────────────────────────────────

@Serializable
data class MySessionSubjectsResponse(
    val success: Boolean,
    val message: String = "",
    val count: Int = 0,
    val subjects: List<MySessionSubject> = emptyList()
)
