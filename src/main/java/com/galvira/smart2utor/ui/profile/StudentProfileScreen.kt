/*
 * Shows an editable profile form of ten text fields, labelled from profileFields and backed by one
 * state list indexed the same way. The list is seeded from a loaded StudentProfile, edited in
 * place, and read back by position when the button calls onSaveProfile. Label order, seeding order
 * and argument order must therefore all agree.
 */
package com.galvira.smart2utor.ui.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.galvira.smart2utor.SmartPurple
import com.galvira.smart2utor.data.StudentProfile

/**
 * Position matters: index 0 is full name and index 9 is preferred exam, matching the seeding list
 * and the save call below.
 */
private val profileFields = listOf(
    "Full name", "Email", "Date of birth", "Gender", "School name",
    "State", "LGA", "Graduation year", "Academic level", "Preferred exam"
)

/**
 * One field per StudentProfile column, filled from [profile] once it is loaded; onSaveProfile gets them
 * in that column order.
 */
@Composable
fun StudentProfileScreen(
    phoneNumber: String,
    profile: StudentProfile? = null,
    onSaveProfile: (
        fullName: String, email: String, dateOfBirth: String, gender: String, schoolName: String,
        state: String, lga: String, graduationYear: String, academicLevel: String, preferredExam: String
    ) -> Unit
) {
    // Keyed on profile, so a newly loaded profile replaces the field values and drops any unsaved
    // edits.
    val values = remember(profile) {
        val stored = profile?.run { listOf(fullName, email, dateOfBirth, gender, schoolName, state, lga, graduationYear, academicLevel, preferredExam) }
        // Each slot takes the stored value or an empty string, so a null profile or a missing
        // value shows an empty field; for example, index 6 reads lga.
        mutableStateListOf(*Array(profileFields.size) { stored?.get(it).orEmpty() })
    }

    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text("Phone: $phoneNumber", color = Color.Gray)
        profileFields.forEachIndexed { index, label ->
            OutlinedTextField(values[index], { values[index] = it }, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true)
        }
        // Indices 0 to 9 are fixed here, so profileFields needs at least ten entries or the click
        // throws.
        Button(
            { onSaveProfile(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8], values[9]) },
            Modifier.fillMaxWidth().height(54.dp),
            colors = ButtonDefaults.buttonColors(containerColor = SmartPurple),
            content = ComposableSingletonsStudentProfileScreen.completeProfileButtonLabel
        )
    }
}
