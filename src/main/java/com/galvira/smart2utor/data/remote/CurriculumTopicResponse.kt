/*
 * Describes one entry of CurriculumData.topics, matched to JSON keys by SerializedName. The
 * defaults leave missing text empty, numbers at zero, and keyPoints or formulas as empty lists.
 */
package com.galvira.smart2utor.data.remote

import com.google.gson.annotations.SerializedName

data class CurriculumTopicResponse(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("topicNumber") val topicNumber: Int = 0,
    @SerializedName("topic") val topic: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("keyPoints") val keyPoints: List<String> = emptyList(),
    @SerializedName("formulas") val formulas: List<String> = emptyList(),
    @SerializedName("objectives") val objectives: String = ""
)
