/*
 * Registers a user's chosen subjects for an exam. It first cleans the selection and applies the
 * JAMB rules locally, then asks the remote registration service whether this exam is already paid
 * for. Only then does it replace the user's stored subjects for that exam, reload the shared
 * registered-subjects state and navigate back. Every early exit shows a message and leaves the
 * database unchanged.
 */
package com.galvira.smart2utor

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.galvira.smart2utor.data.RegisteredLesson
import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.ui.lessons.ExamRegistrationApiClient
import com.galvira.smart2utor.ui.lessons.ExamRegistrationRequest
import com.galvira.smart2utor.ui.lessons.JAMB_MAX_SUBJECTS
import kotlinx.coroutines.CoroutineScope

class ExamRegistrationCoroutine(
    private val selectedExam: String,
    private val selectedSubjects: List<String>,
    private val database: Smart2utorDatabase,
    private val navController: NavHostController,
    private val context: Context,
    private val loggedInPhoneNumber: MutableState<String>,
    private val scope: CoroutineScope,
    private val registeredSubjects: MutableState<Map<String, List<String>>>
) {
    suspend fun run() {
        try {
            val normalizedExam = normalizeExamType(selectedExam)
            // Cleanup runs before counting, so blanks and duplicates never count, e.g. [" Maths",
            // "Maths", "", "English Language "] becomes ["Maths", "English Language"], size 2.
            val cleanSubjects = selectedSubjects
                .map { it.trim() }
                .filter { it.isNotBlank() }
                .distinct()

            if (isJambExam(normalizedExam)) {
                // The match ignores case but needs this exact wording after trimming.
                val hasEnglish = cleanSubjects.any {
                    it.equals("English Language", ignoreCase = true)
                }

                // The count must equal JAMB_MAX_SUBJECTS exactly. It is checked before English, so
                // a wrong count is reported first.
                if (cleanSubjects.size != JAMB_MAX_SUBJECTS) {
                    showMessage(
                        context,
                        "JAMB / UTME requires exactly 4 subjects."
                    )
                    return
                }

                if (!hasEnglish) {
                    showMessage(
                        context,
                        "English Language is compulsory for JAMB / UTME."
                    )
                    return
                }
            }

            showMessage(context, "Checking registration...")

            // The normalized exam is sent, the same value later stored in the local rows.
            val checkResponse = ExamRegistrationApiClient.api.checkExamRegistration(
                ExamRegistrationRequest(
                    phone = loggedInPhoneNumber.value,
                    exam = normalizedExam
                )
            )

            // A registered flag is trusted only when success is true. A failed response falls
            // through to the next branch whatever registered says.
            if (checkResponse.success && checkResponse.registered) {
                showMessage(
                    context,
                    "You have already paid for $normalizedExam. You cannot register for this examination again."
                )
                return
            }

            // The server's own message is shown when it is non-blank, otherwise a fallback.
            if (!checkResponse.success) {
                showMessage(
                    context,
                    checkResponse.message.ifBlank {
                        "Could not verify your examination registration."
                    }
                )
                return
            }

            // Deleting this user's rows for this exam first makes registration replace the earlier
            // selection rather than append to it.
            database.registeredLessonDao().deleteLessonsForExam(
                phoneNumber = loggedInPhoneNumber.value,
                examType = normalizedExam
            )

            cleanSubjects.forEach { subject ->
                val registeredSubject = RegisteredLesson(
                    phoneNumber = loggedInPhoneNumber.value,
                    examType = normalizedExam,
                    subject = subject
                )
                database.registeredLessonDao().insertLesson(registeredSubject)
            }

            // Reloading after the writes lets registeredSubjects reflect the new rows. The phone
            // number is passed as a string read at this moment.
            loadRegisteredLessons(
                scope = scope,
                registeredSubjects = registeredSubjects,
                database = database,
                context = context,
                loggedInPhoneNumber = loggedInPhoneNumber.value
            )

            showMessage(context, "${cleanSubjects.size} subjects registered for $normalizedExam!")
            // Passing false keeps the my_lessons destination itself on the back stack.
            navController.popBackStack("my_lessons", false)
        } catch (e: Exception) {
            // Any exception from the network call or the database writes ends here with the same
            // connection message.
            e.printStackTrace()
            showMessage(
                context,
                "Could not verify examination registration. Please check your internet connection and try again."
            )
        }
    }
}
