package com.galvira.smart2utor.data.studyarea

import com.google.gson.annotations.SerializedName

// ─── Registered exam ──────────────────────────────────────────────────────────
data class RegisteredExam(
    @SerializedName("exam_type")      val examType:    String,
    @SerializedName("display_name")   val displayName: String? = null,
    @SerializedName("subject_count")  val subjectCount: Int    = 0,
)
