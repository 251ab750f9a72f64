/*
 * Parsed reply to a profile update, holding a success flag, a message and an optional data object.
 */
package com.galvira.smart2utor.data.remote.profile

import com.google.gson.annotations.SerializedName

data class UpdateStudentProfileResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String = "",
    @SerializedName("data")    val data: UpdateStudentProfileData? = null
)
