/*
 * Request body for a profile update, where phone and full name must be given and every other field
 * defaults to an empty string.
 */
package com.galvira.smart2utor.data.remote.profile

import com.google.gson.annotations.SerializedName

data class UpdateStudentProfileRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("email")
    val email: String = "",
    @SerializedName("date_of_birth")
    val dateOfBirth: String = "",
    @SerializedName("gender")
    val gender: String = "",
    @SerializedName("school_name")
    val schoolName: String = "",
    @SerializedName("state")
    val state: String = "",
    @SerializedName("lga")
    val lga: String = "",
    @SerializedName("graduation_year")
    val graduationYear: String = "",
    @SerializedName("academic_level")
    val academicLevel: String = "",
    @SerializedName("preferred_exam")
    val preferredExam: String = ""
)
