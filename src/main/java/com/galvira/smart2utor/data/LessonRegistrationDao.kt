/*
 * Contract for saving, listing, fetching and deleting LessonRegistration records by phone number
 * and exam; every call suspends.
 */
package com.galvira.smart2utor.data

interface LessonRegistrationDao {

    suspend fun saveRegistration(registration: LessonRegistration)

    suspend fun getRegistrationsForStudent(
        phoneNumber: String
    ): List<LessonRegistration>

    suspend fun getRegistration(
        phoneNumber: String,
        exam: String
    ): LessonRegistration?

    suspend fun deleteRegistration(
        phoneNumber: String,
        exam: String
    )
}
