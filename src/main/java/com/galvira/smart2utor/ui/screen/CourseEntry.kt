package com.galvira.smart2utor.ui.screen

/**
 * Mutable fields default to empty strings, so an entry can start blank and be filled in later.
 */
private data class CourseEntry(
    var courseName: String = "",
    var creditUnit: String = "",
    var grade: String = ""
)
