/*
 * Looks up a stored student profile by phone number, returning null when none exists.
 */
package com.galvira.smart2utor

import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.StudentProfile

suspend fun findProfileByPhone(
    database: Smart2utorDatabase,
    phone: String
): StudentProfile? {
    return database.studentProfileDao().getProfileByPhone(phone)
}
