/*
 * Sends a student's profile edits to the remote profile service and wraps the outcome in a Kotlin
 * Result. Its one suspend method trims every input and rejects a blank phone or full name before
 * any network call. Otherwise it builds the request and calls the API. A response with success
 * false and a thrown exception both become failures carrying a message, so callers read every
 * outcome from the Result.
 */
package com.galvira.smart2utor.data.repository

import com.galvira.smart2utor.data.remote.profile.StudentProfileApiService
import com.galvira.smart2utor.data.remote.profile.UpdateStudentProfileRequest
import com.galvira.smart2utor.data.remote.profile.UpdateStudentProfileResponse

class StudentProfileRepository(
    private val apiService: StudentProfileApiService
) {
    suspend fun updateStudentProfile(
        phone: String,
        fullName: String,
        email: String,
        dateOfBirth: String,
        gender: String,
        schoolName: String,
        state: String,
        lga: String,
        graduationYear: String,
        academicLevel: String,
        preferredExam: String
    ): Result<UpdateStudentProfileResponse> {
        // The trimmed values, not the raw ones, are checked and sent, so stray spaces do not reach
        // the server.
        val cleanPhone = phone.trim()
        val cleanFullName = fullName.trim()

        if (cleanPhone.isBlank()) {
            return Result.failure(
                IllegalArgumentException("Phone number cannot be empty.")
            )
        }

        if (cleanFullName.isBlank()) {
            return Result.failure(
                IllegalArgumentException("Full name cannot be empty.")
            )
        }

        // Only phone and full name are required; the other fields are trimmed and sent even when
        // empty.
        return try {
            val response = apiService.updateStudentProfile(
                UpdateStudentProfileRequest(
                    phone = cleanPhone,
                    fullName = cleanFullName,
                    email = email.trim(),
                    dateOfBirth = dateOfBirth.trim(),
                    gender = gender.trim(),
                    schoolName = schoolName.trim(),
                    state = state.trim(),
                    lga = lga.trim(),
                    graduationYear = graduationYear.trim(),
                    academicLevel = academicLevel.trim(),
                    preferredExam = preferredExam.trim()
                )
            )

            if (response.success) {
                Result.success(response)
            } else {
                // A blank server message falls back to a fixed text, so the failure always carries
                // something to show.
                Result.failure(
                    Exception(
                        response.message.ifBlank { "Unable to update student profile." }
                    )
                )
            }
        } catch (e: Exception) {
            // Any exception from the call is logged here, then replaced by a new one that keeps
            // only its message.
            e.printStackTrace()

            Result.failure(
                Exception(
                    e.message ?: "Unable to connect to the server."
                )
            )
        }
    }
}
