/*
 * Room row holding one student's profile details as strings, keyed by phone number, so each phone
 * number has at most one profile.
 */
package com.galvira.smart2utor.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "student_profiles"
)
data class StudentProfile(

    @PrimaryKey
    val phoneNumber: String,

    val fullName: String,

    val email: String,

    val dateOfBirth: String,

    val gender: String,

    val schoolName: String,

    val state: String,

    val lga: String,

    val graduationYear: String,

    val academicLevel: String,

    val preferredExam: String
)
