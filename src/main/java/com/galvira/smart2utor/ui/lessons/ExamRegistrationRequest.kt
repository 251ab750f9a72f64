/*
 * JSON body for the exam registration check, holding a phone number and an exam.
 */
package com.galvira.smart2utor.ui.lessons

import com.google.gson.annotations.SerializedName

data class ExamRegistrationRequest(
    @SerializedName("phone") val phone: String,
    @SerializedName("exam") val exam: String
)
