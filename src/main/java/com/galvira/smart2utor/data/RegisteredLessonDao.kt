/*
 * Room queries over registered_lessons, all filtered by phone number: insert one row, list a
 * user's rows newest first, count their distinct JAMB subjects, and delete their rows for one
 * exam.
 */
package com.galvira.smart2utor.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface RegisteredLessonDao {

    @Insert
    suspend fun insertLesson(
        lesson: RegisteredLesson
    ): Long

    @Query("""
        SELECT * FROM registered_lessons
        WHERE phoneNumber = :phoneNumber
        ORDER BY registeredAt DESC
        """
    )

    suspend fun getLessonsForUser(
        phoneNumber: String
    ): List<RegisteredLesson>

    /**
     * The three spellings of the JAMB exam type count as one exam, and a subject registered more
     * than once is counted once.
     */
    @Query("""
        SELECT COUNT(DISTINCT subject)
        FROM registered_lessons
        WHERE phoneNumber = :phoneNumber
        AND examType IN (
            'JAMB',
            'JAMB/UTME',
            'JAMB / UTME'
        )
        """
    )

    suspend fun countJambSubjects(
        phoneNumber: String
    ): Int

    /**
     * Passing 'JAMB / UTME' also deletes rows stored under the other two JAMB spellings, while any
     * other exam type deletes only exact matches.
     */
    @Query("""
        DELETE FROM registered_lessons
        WHERE phoneNumber = :phoneNumber
        AND (
            examType = :examType
            OR (
                :examType = 'JAMB / UTME'
                AND examType IN (
                    'JAMB',
                    'JAMB/UTME',
                    'JAMB / UTME'
                )
            )
        )
        """
    )

    suspend fun deleteLessonsForExam(
        phoneNumber: String,
        examType: String
    )
}
