/*
 * Registers a student by validating the entered details, asking the repository to register them
 * remotely, then saving a local user row and updating the shared login state before opening the
 * profile screen. Validation runs before any network call. The local insert, the login-state
 * update and the navigation run only after the repository reports success. Any exception thrown
 * outside the success branch, including one from the repository call itself, ends in a failure
 * message instead of propagating to the caller.
 */
package com.galvira.smart2utor

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.User
import com.galvira.smart2utor.data.hashPassword
import com.galvira.smart2utor.data.repository.StudentRegistrationRepository

suspend fun createStudentAccount(
    fullName: String,
    phoneNumber: String,
    password: String,
    repository: StudentRegistrationRepository,
    context: Context,
    database: Smart2utorDatabase,
    navController: NavHostController,
    loggedInStudentName: MutableState<String>,
    loggedInPhoneNumber: MutableState<String>
) {
    try {
        val cleanName =
            fullName.trim()

        val cleanPhone =
            normalizePhoneNumber(
                phoneNumber
            )

        // The checks run in order and only the first failing one is reported; each branch returns,
        // so invalid input never reaches the repository, and the when has no else, so valid input
        // simply falls through.
        when {
            cleanName.isBlank() -> {
                showMessage(
                    context,
                    "Please enter your full name."
                )
                return
            }

            !isValidNigerianPhone(
                cleanPhone
            ) -> {
                showMessage(
                    context,
                    "Please enter a valid Nigerian phone number."
                )
                return
            }

            password.isBlank() -> {
                showMessage(
                    context,
                    "Please enter a password."
                )
                return
            }

            // Blank passwords were already caught above, so this only sees non-blank ones: "abc"
            // with 3 characters stops here, while "abcd" passes.
            password.length < 4 -> {
                showMessage(
                    context,
                    "Password must be at least 4 characters."
                )
                return
            }
        }

        // The name is trimmed and the phone normalized, but the password goes to the repository
        // exactly as typed, without trimming.
        val result =
            repository.registerStudent(
                phone = cleanPhone,
                fullName = cleanName,
                password = password
            )

        result.fold(
            onSuccess = { response ->
                // The server account exists now; a local failure gets its own message
                try {
                    val user =
                        User(
                            phoneNumber = cleanPhone,
                            fullName = cleanName,
                            password = hashPassword(password),
                            phoneVerified = true
                        )

                    database
                        .userDao()
                        .insertUser(user)

                    // Login state is set only after insertUser returns, so a failed insert leaves
                    // both values unchanged and skips navigation.
                    loggedInStudentName.value =
                        cleanName

                    loggedInPhoneNumber.value =
                        cleanPhone

                    showMessage(
                        context,
                        response.message
                            .ifBlank {
                                "Account created successfully!"
                            }
                    )

                    // The phone is URI-encoded so that any character not allowed in a route stays
                    // inside the single path argument; launchSingleTop avoids stacking a second
                    // profile screen if one is already on top.
                    navController.navigate(
                        "student_profile/${
                            Uri.encode(
                                cleanPhone
                            )
                        }"
                    ) {
                        launchSingleTop = true
                    }
                } catch (error: Exception) {
                    error.printStackTrace()

                    showMessage(
                        context,
                        "Account was created on the server, but could not be saved locally. Please try logging in again."
                    )
                }
            },
            onFailure = { error ->
                showMessage(
                    context,
                    error.message
                        ?: "Unable to create account."
                )
            }
        )
    } catch (error: Exception) {
        // Reached by exceptions thrown before fold, such as one from registerStudent; the
        // connection text is shown only when the exception carries no message of its own.
        error.printStackTrace()

        showMessage(
            context,
            "Account creation failed: ${
                error.message
                    ?: "Unable to connect to the server."
            }"
        )
    }
}
