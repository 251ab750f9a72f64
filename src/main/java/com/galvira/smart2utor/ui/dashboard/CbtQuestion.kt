package com.galvira.smart2utor.ui.dashboard

// --- MODELS ---
data class CbtQuestion(
    val id: Int,
    val subject: String,
    val question: String,
    val optionA: String,
    val optionB: String,
    val optionC: String,
    val optionD: String,
    val correctAnswer: Int
)
