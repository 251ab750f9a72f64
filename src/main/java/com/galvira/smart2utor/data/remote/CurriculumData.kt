/*
 * Holds the curriculum payload read from the response's data field. Every property has a default,
 * so Gson can use the no-argument constructor and missing keys become empty strings, zeros or an
 * empty list.
 */
package com.galvira.smart2utor.data.remote

import com.google.gson.annotations.SerializedName

data class CurriculumData(
    @SerializedName("exam") val exam: String = "",
    @SerializedName("subject") val subject: String = "",
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("version") val version: Int = 0,
    @SerializedName("updatedAt") val updatedAt: String = "",
    @SerializedName("topicCount") val topicCount: Int = 0,
    @SerializedName("topics") val topics: List<CurriculumTopicResponse> = emptyList()
)
