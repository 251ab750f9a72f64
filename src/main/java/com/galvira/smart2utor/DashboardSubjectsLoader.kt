/*
 * Loads the subjects the logged-in user has registered for one exam into the dashboard's Compose
 * state. It reads all of the user's lessons from the local database, keeps those whose exam type
 * matches, and publishes trimmed, non-blank, distinct subject names.
 */
package com.galvira.smart2utor

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galvira.smart2utor.data.Smart2utorDatabase

class DashboardSubjectsLoader(
    private val database: Smart2utorDatabase,
    private val exam: String,
    private val loggedInPhoneNumber: MutableState<String>,
    private val dashboardSubjects: MutableState<List<String>>,
    private val context: Context
) {
    suspend fun run() {
        // With no logged-in phone number, the current subject list is left untouched.
        if (loggedInPhoneNumber.value.isBlank()) return

        try {
            // Both exam types are normalized before comparison, so any spelling of exam matches.
            dashboardSubjects.value = database.registeredLessonDao()
                .getLessonsForUser(loggedInPhoneNumber.value)
                .filter { normalizeExamType(it.examType) == normalizeExamType(exam) }
                .map { it.subject.trim() }
                .filter { it.isNotBlank() }
                .distinct()
        } catch (e: Exception) {
            // On any failure the previous subject list stays as it was, and the user only sees a
            // short message.
            e.printStackTrace()
            showMessage(context, "Could not load $exam subjects.")
        }
    }
}
