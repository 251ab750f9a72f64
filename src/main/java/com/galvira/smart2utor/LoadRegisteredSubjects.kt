/*
 * Fills curriculumRegisteredSubjects with the subjects the logged-in user has registered lessons
 * for under the given exam, reading them from the local database.
 */
package com.galvira.smart2utor

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galvira.smart2utor.data.Smart2utorDatabase

suspend fun loadRegisteredSubjects(
    database: Smart2utorDatabase,
    loggedInPhoneNumber: MutableState<String>,
    exam: String,
    curriculumRegisteredSubjects: MutableState<List<String>>,
    context: Context
) {
    // With no logged-in phone number the call does nothing, and the current subject list is left
    // as it was.
    if (loggedInPhoneNumber.value.isBlank()) return

    try {
        val lessons =
            database.registeredLessonDao()
                .getLessonsForUser(
                    loggedInPhoneNumber.value
                )

        curriculumRegisteredSubjects.value =
            lessons
                .filter {
                    // Both sides go through the same normalizeExamType, so the match is made on
                    // the normalized forms.
                    normalizeExamType(it.examType) == normalizeExamType(exam)
                }
                .map {
                    // Subjects are trimmed before the blank filter and distinct, so " Math" and
                    // "Math" become one entry and whitespace-only names are dropped.
                    it.subject.trim()
                }
                .filter {
                    it.isNotBlank()
                }
                .distinct()
    } catch (e: Exception) {
        // On failure the previous list is kept, and the user is shown a message.
        e.printStackTrace()

        showMessage(
            context,
            "Could not load registered subjects."
        )
    }
}
