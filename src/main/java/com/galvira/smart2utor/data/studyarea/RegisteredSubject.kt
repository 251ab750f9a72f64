package com.galvira.smart2utor.data.studyarea

import com.google.gson.annotations.SerializedName

// ─── Registered subject ───────────────────────────────────────────────────────
data class RegisteredSubject(
    @SerializedName("subject")      val subject:     String,
    @SerializedName("subject_code") val subjectCode: String? = null,
)
