package com.galvira.smart2utor.data.studyarea

import com.google.gson.annotations.SerializedName

// ─── Study-area API responses ─────────────────────────────────────────────────
data class RegisteredExamsResponse(
    val status:                      Boolean,
    val message:                     String?          = null,
    @SerializedName("data") val data: List<RegisteredExam> = emptyList(),
)
