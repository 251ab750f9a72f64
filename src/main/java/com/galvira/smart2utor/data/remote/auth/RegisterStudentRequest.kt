/*
 * Carries the phone, full name and password sent to register a student; Gson writes fullName under
 * the key full_name.
 */
package com.galvira.smart2utor.data.remote.auth

import com.google.gson.annotations.SerializedName

data class RegisterStudentRequest(
    @SerializedName("phone")
    val phone: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("password")
    val password: String
)
