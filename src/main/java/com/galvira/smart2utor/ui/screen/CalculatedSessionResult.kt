/*
 * Holds a session's score, total marks, percentage and best subject, each of which may be null.
 */
package com.galvira.smart2utor.ui.screen

internal data class CalculatedSessionResult(
    val score: Double?,
    val totalMarks: Double?,
    val percentage: Double?,
    val bestSubject: String?,
    val bestSubjectPercentage: Double?
)
