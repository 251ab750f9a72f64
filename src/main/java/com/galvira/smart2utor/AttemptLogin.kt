/*
 * Signs a student in with a phone number and password. The number is normalized and validated,
 * then the stored user is fetched and the password compared. Unverified users are sent to phone
 * verification. Verified users get the shared login state filled from the user and any saved
 * profile, and their lessons are loaded before the app moves to the dashboard. Every failure shows
 * a message and returns early.
 */
package com.galvira.smart2utor

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.passwordMatches

import kotlinx.coroutines.CoroutineScope

suspend fun attemptLogin(
    phoneNumber: String,
    password: String,
    database: Smart2utorDatabase,
    navController: NavHostController,
    context: Context,
    loggedInStudentName: MutableState<String>,
    loggedInPhoneNumber: MutableState<String>,
    loggedInCustomerEmail: MutableState<String>,
    scope: CoroutineScope,
    registeredSubjects: MutableState<Map<String, List<String>>>
) {
    try {
        val normalizedPhone = normalizePhoneNumber(phoneNumber)

        if (!isValidNigerianPhone(normalizedPhone)) {
            showMessage(context, "Please enter a valid Nigerian phone number.")
            return
        }

        if (password.isBlank()) {
            showMessage(context, "Please enter your password.")
            return
        }

        // Both an unknown number and a wrong password end up as null here, so one message below
        // covers both without saying which was wrong.
        val user = database.userDao().getUserByPhone(normalizedPhone)?.takeIf { passwordMatches(password, it.password) }

        if (user == null) {
            showMessage(context, "Invalid phone number or password.")
            return
        }

        if (!user.phoneVerified) {
            showMessage(context, "Please verify your phone number first.")
            // The password has been accepted, yet none of the login state is set. The number is
            // URL-encoded so its characters cannot break the route path.
            navController.navigate("phone_verification/${Uri.encode(user.phoneNumber)}") {
                launchSingleTop = true
            }
            return
        }

        loggedInStudentName.value = user.fullName
        loggedInPhoneNumber.value = user.phoneNumber
        val loginProfile = database.studentProfileDao().getProfileByPhone(user.phoneNumber)
        loggedInCustomerEmail.value = loginProfile?.email?.trim().orEmpty()
        // A saved profile's name replaces the account name set two lines earlier, so profile edits
        // take precedence.
        loginProfile?.let { loggedInStudentName.value = it.fullName }
        loadRegisteredLessons(scope, registeredSubjects, database, context, user.phoneNumber)

        showMessage(context, "Login successful!")

        navController.navigate("dashboard") {
            // The back stack is cleared down to and including the welcome route, so Back from the
            // dashboard does not return to those screens.
            popUpTo("welcome") { inclusive = true }
            launchSingleTop = true
        }
    } catch (e: Exception) {
        e.printStackTrace()
        showMessage(context, "Login failed: ${e.message ?: "Unknown database error"}")
    }
}
