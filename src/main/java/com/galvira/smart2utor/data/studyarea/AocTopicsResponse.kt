package com.galvira.smart2utor.data.studyarea

import com.google.gson.annotations.SerializedName

// ─── AOC topics API response ──────────────────────────────────────────────────
data class AocTopicsResponse(
    val status:                Boolean,
    val message:               String?          = null,
    val exam:                  String?          = null,
    val subject:               String?          = null,
    @SerializedName("data") val data: List<AocTopic> = emptyList(),
)
