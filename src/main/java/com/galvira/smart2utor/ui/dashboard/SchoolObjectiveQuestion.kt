/*
 * Holds a four-option question and its correct answer as an integer.
 */
package com.galvira.smart2utor.ui.dashboard

internal data class SchoolObjectiveQuestion(
    val id: Int,
    val question: String,
    val optionA: String,
    val optionB: String,
    val optionC: String,
    val optionD: String,
    val correctAnswer: Int
)
