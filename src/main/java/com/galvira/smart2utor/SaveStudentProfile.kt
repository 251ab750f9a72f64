/*
 * Completes a student's profile. Input is trimmed and checked, then sent to the server through the
 * repository. The same data is written to the local database only after the server succeeds. The
 * shared login state is then set from the cleaned values, lessons are loaded for the normalized
 * number, and the app moves to the dashboard. Validation failures, server failures and thrown
 * errors each show a message and return before any local data or shared state is changed.
 */
package com.galvira.smart2utor

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.StudentProfile
import com.galvira.smart2utor.data.repository.StudentProfileRepository

import kotlinx.coroutines.CoroutineScope

suspend fun saveStudentProfile(
    phoneNumber: String,
    fullName: String,
    email: String,
    repository: StudentProfileRepository,
    dateOfBirth: String,
    gender: String,
    schoolName: String,
    state: String,
    lga: String,
    graduationYear: String,
    academicLevel: String,
    preferredExam: String,
    context: Context,
    database: Smart2utorDatabase,
    navController: NavHostController,
    loggedInStudentName: MutableState<String>,
    loggedInPhoneNumber: MutableState<String>,
    loggedInCustomerEmail: MutableState<String>,
    scope: CoroutineScope,
    registeredSubjects: MutableState<Map<String, List<String>>>
) {
    try {
        val normalizedPhone = normalizePhoneNumber(phoneNumber)
        val cleanedFullName = fullName.trim()
        val cleanedEmail = email.trim()

        if (cleanedFullName.isBlank()) {
            showMessage(context, "Please enter your full name.")
            return
        }

        // Only blankness is checked here; the number is not run through the Nigerian-number
        // validation that login uses.
        if (normalizedPhone.isBlank()) {
            showMessage(context, "Phone number is missing.")
            return
        }

        // The remaining fields are only trimmed, so empty values pass through to both the server
        // and the stored profile.
        val cleanedDateOfBirth = dateOfBirth.trim()
        val cleanedGender = gender.trim()
        val cleanedSchoolName = schoolName.trim()
        val cleanedState = state.trim()
        val cleanedLga = lga.trim()
        val cleanedGraduationYear = graduationYear.trim()
        val cleanedAcademicLevel = academicLevel.trim()
        val cleanedPreferredExam = preferredExam.trim()

        val apiResult = repository.updateStudentProfile(
            phone = normalizedPhone,
            fullName = cleanedFullName,
            email = cleanedEmail,
            dateOfBirth = cleanedDateOfBirth,
            gender = cleanedGender,
            schoolName = cleanedSchoolName,
            state = cleanedState,
            lga = cleanedLga,
            graduationYear = cleanedGraduationYear,
            academicLevel = cleanedAcademicLevel,
            preferredExam = cleanedPreferredExam
        )

        // A failed Result shows its message and returns from saveStudentProfile itself, because
        // getOrElse is inline and the lambda's return is non-local.
        val apiResponse = apiResult.getOrElse {
            showMessage(context, it.message ?: "Could not update your profile.")
            return
        }

        // The local record is built from the cleaned input rather than from the server reply, so
        // it holds exactly what was sent.
        val profile = StudentProfile(
            phoneNumber = normalizedPhone,
            fullName = cleanedFullName,
            email = cleanedEmail,
            dateOfBirth = cleanedDateOfBirth,
            gender = cleanedGender,
            schoolName = cleanedSchoolName,
            state = cleanedState,
            lga = cleanedLga,
            graduationYear = cleanedGraduationYear,
            academicLevel = cleanedAcademicLevel,
            preferredExam = cleanedPreferredExam
        )

        // The insert runs only after the server accepted the update, so this function never stores
        // a profile the server rejected.
        database.studentProfileDao().insertProfile(profile)

        loggedInStudentName.value = cleanedFullName
        loggedInPhoneNumber.value = normalizedPhone
        loggedInCustomerEmail.value = cleanedEmail
        loadRegisteredLessons(scope, registeredSubjects, database, context, normalizedPhone)

        // The server's message is shown when it has text, and a blank one falls back to the
        // default.
        showMessage(context, apiResponse.message.ifBlank { "Profile completed successfully!" })

        navController.navigate("dashboard") {
            popUpTo("welcome") { inclusive = true }
            launchSingleTop = true
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // Anything thrown here lands in this handler, including errors from the repository or the
        // database insert. The fallback text is used only when the exception has no message.
        showMessage(context, "Could not save your profile: ${e.message ?: "Unable to connect to the server."}")
    }
}
