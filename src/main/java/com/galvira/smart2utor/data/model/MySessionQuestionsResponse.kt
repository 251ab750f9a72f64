/*
 * Wraps a list of session questions with a success flag; only success must be present, and the
 * rest default to empty or zero.
 */
package com.galvira.smart2utor.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MySessionQuestionsResponse(
    val success: Boolean,
    val message: String = "",
    val count: Int = 0,
    val questions: List<MySessionQuestion> = emptyList()
)
