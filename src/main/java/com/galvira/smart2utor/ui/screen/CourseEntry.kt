package com.galvira.smart2utor.ui.screen

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Mutable fields default to empty strings, so an entry can start blank and be filled in later.
 * They are Compose state, so a typed value shows in the field that edits it.
 */
internal class CourseEntry(
    courseName: String = "",
    creditUnit: String = "",
    grade: String = ""
) {
    var courseName by mutableStateOf(courseName)
    var creditUnit by mutableStateOf(creditUnit)
    var grade by mutableStateOf(grade)
}
