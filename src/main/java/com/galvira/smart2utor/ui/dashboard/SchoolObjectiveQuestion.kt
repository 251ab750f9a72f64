package com.galvira.smart2utor.ui.dashboard

/**
 * Private to this file, so only code here can build questions.
 */
private data class SchoolObjectiveQuestion(
    val id: Int,
    val question: String,
    val optionA: String,
    val optionB: String,
    val optionC: String,
    val optionD: String,
    val correctAnswer: Int
)
