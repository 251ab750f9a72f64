/*
 * Holds one subject's score, total marks and percentage; unlike the session result, no field is
 * nullable.
 */
package com.galvira.smart2utor.ui.screen

internal data class CalculatedSubjectResult(
    val subjectName: String,
    val score: Double,
    val totalMarks: Double,
    val percentage: Double
)
