/*
 * Holds the success flag and message that Gson reads from the registration reply.
 */
package com.galvira.smart2utor.data.remote.auth

import com.google.gson.annotations.SerializedName

data class RegisterStudentResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String = ""
)
