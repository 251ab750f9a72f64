/*
 * Marks a phone number as verified in the local database, confirms this to the user and opens that
 * student's profile screen. Navigation happens only after verifyPhone returns without throwing.
 */
package com.galvira.smart2utor

import android.content.Context
import android.net.Uri

import androidx.navigation.NavHostController

import com.galvira.smart2utor.data.Smart2utorDatabase

suspend fun verifyPhoneAndNavigate(
    database: Smart2utorDatabase,
    phoneNumber: String,
    navController: NavHostController,
    context: Context
) {
    try {
        // 1. Mark the phone number as verified in the database
        database.userDao().verifyPhone(phoneNumber)

        // 2. Show the success message via the context
        showMessage(context, "Phone verified successfully!")

        // 3. Navigate to the student profile screen after success
        navController.navigate("student_profile/${Uri.encode(phoneNumber)}") {
            // A repeated verification does not push a duplicate profile screen when one is already
            // on top of the back stack.
            launchSingleTop = true
        }
    } catch (e: Exception) {
        // Report the failure instead of crashing
        e.printStackTrace()
        showMessage(context, "Phone verification failed.")
    }
}
