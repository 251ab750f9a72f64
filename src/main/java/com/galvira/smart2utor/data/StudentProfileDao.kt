/*
 * Room access to student_profiles by phone number: read one profile, insert or replace a whole
 * row, or overwrite every field of an existing row.
 */
package com.galvira.smart2utor.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface StudentProfileDao {

    @Query(
        """
        SELECT * FROM student_profiles
        WHERE phoneNumber = :phoneNumber
        LIMIT 1
        """
    )
    /**
     * Returns null when no profile exists for the phone number.
     */
    suspend fun getProfileByPhone(
        phoneNumber: String
    ): StudentProfile?

    @Insert(
        onConflict =
            OnConflictStrategy.REPLACE
    )
    /**
     * REPLACE removes any row with the same phone number before inserting, so calling it again
     * overwrites the earlier profile.
     */
    suspend fun insertProfile(
        profile: StudentProfile
    )

    @Query(
        """
        UPDATE student_profiles
        SET
            fullName = :fullName,
            email = :email,
            dateOfBirth = :dateOfBirth,
            gender = :gender,
            schoolName = :schoolName,
            state = :state,
            lga = :lga,
            graduationYear = :graduationYear,
            academicLevel = :academicLevel,
            preferredExam = :preferredExam
        WHERE phoneNumber = :phoneNumber
        """
    )
    /**
     * Every column is set at once, so callers must pass all current values. A phone number with no
     * row changes nothing, and no row is created.
     */
    suspend fun updateProfile(
        phoneNumber: String,
        fullName: String,
        email: String,
        dateOfBirth: String,
        gender: String,
        schoolName: String,
        state: String,
        lga: String,
        graduationYear: String,
        academicLevel: String,
        preferredExam: String
    )
}
