/*
 * Value pairing a phone number and exam with a subjects string.
 */
package com.galvira.smart2utor.data

data class LessonRegistration(
    val phoneNumber: String,
    val exam: String,
    val subjects: String
)
