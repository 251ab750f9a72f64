/*
 * Pairs a subject name with its grade and score; file-private.
 */
package com.galvira.smart2utor.ui.screen

private data class SubjectGradeResult(
    val subjectName: String,
    val grade: String,
    val score: Double
)
