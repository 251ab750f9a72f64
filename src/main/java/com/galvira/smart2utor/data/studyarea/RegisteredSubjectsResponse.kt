/*
 * Holds the parsed study-area subjects reply: a status flag, an optional message and the list read
 * from JSON key data.
 */
package com.galvira.smart2utor.data.studyarea

import com.google.gson.annotations.SerializedName

data class RegisteredSubjectsResponse(
    val status: Boolean,
    val message: String? = null,

    @SerializedName("data")
    val data: List<RegisteredSubject> = emptyList()
)
