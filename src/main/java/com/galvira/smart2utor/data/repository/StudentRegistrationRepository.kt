/*
 * Registers a new student account through the remote registration service and reports the outcome
 * as a Kotlin Result. Phone and full name are trimmed and, like the password, must not be blank.
 * The first blank one found returns a failure without calling the API. A response with success
 * false, or a thrown exception, becomes a failure with a readable message.
 */
package com.galvira.smart2utor.data.repository

import com.galvira.smart2utor.data.remote.auth.RegisterStudentRequest
import com.galvira.smart2utor.data.remote.auth.RegisterStudentResponse
import com.galvira.smart2utor.data.remote.auth.StudentRegistrationApiService

class StudentRegistrationRepository(
    private val apiService: StudentRegistrationApiService
) {
    suspend fun registerStudent(
        phone: String,
        fullName: String,
        password: String
    ): Result<RegisterStudentResponse> {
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

        // The password is checked but not trimmed, so leading or trailing spaces are kept and sent
        // as typed.
        if (password.isBlank()) {
            return Result.failure(
                IllegalArgumentException("Password cannot be empty.")
            )
        }

        return try {
            val response = apiService.registerStudent(
                RegisterStudentRequest(
                    phone = cleanPhone,
                    fullName = cleanFullName,
                    password = password
                )
            )

            if (response.success) {
                Result.success(response)
            } else {
                Result.failure(
                    Exception(
                        response.message.ifBlank {
                            "Unable to create account."
                        }
                    )
                )
            }
        } catch (e: Exception) {
            // The stack trace is printed, then a new exception holding only the original message
            // is returned; the fallback text covers a null message.
            e.printStackTrace()

            Result.failure(
                Exception(
                    e.message ?: "Unable to connect to the server."
                )
            )
        }
    }
}
