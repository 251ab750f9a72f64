package com.galvira.smart2utor.data.studyarea

import com.google.gson.annotations.SerializedName

// ─── Single topic row ─────────────────────────────────────────────────────────
data class AocTopic(
    val id: Int,
    @SerializedName("exam_type")   val examType:  String,
    val subject:                                   String,
    val topic:                                     String,
    val subtopic:                                  String? = null,
    val description:                               String? = null,
    val session:                                   String? = null,
    @SerializedName("sort_order")  val sortOrder:  Int     = 0,
)
