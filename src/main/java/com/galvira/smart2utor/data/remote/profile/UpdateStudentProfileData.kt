/*
 * Profile fields carried in the response's data object, mapped from snake_case JSON keys.
 */
package com.galvira.smart2utor.data.remote.profile

import com.google.gson.annotations.SerializedName

data class UpdateStudentProfileData(
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("full_name")
    val fullName: String = ""
)
