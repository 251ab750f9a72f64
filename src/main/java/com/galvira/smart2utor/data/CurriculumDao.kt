/*
 * Room access layer for curriculum subjects and their topics. A subject is looked up by its exam
 * type and subject pair, and its generated id keys its topics, which always come back sorted by
 * topicOrder. Inserts replace rows on conflict, and deleteCurriculum removes the topics and the
 * subject in one transaction.
 */
package com.galvira.smart2utor.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
interface CurriculumDao {

    /**
     * Returns null when no row matches the exam type and subject pair.
     */
    @Query(
        """
        SELECT * FROM curriculum_subjects
        WHERE examType = :examType
        AND subject = :subject
        """
    )
    suspend fun getSubjectCurriculum(
        examType: String,
        subject: String
    ): CurriculumSubject?

    @Query(
        """
        SELECT COUNT(*) FROM curriculum_subjects
        WHERE examType = :examType
        AND subject = :subject
        """
    )
    /**
     * Yields a count, not a flag: zero means absent, and duplicate pairs can push it above one.
     */
    suspend fun curriculumExists(
        examType: String,
        subject: String
    ): Int

    @Query(
        """
        SELECT * FROM curriculum_topics
        WHERE curriculumSubjectId = :curriculumSubjectId
        ORDER BY topicOrder ASC
        """
    )
    suspend fun getTopics(curriculumSubjectId: Long): List<CurriculumTopic>

    /**
     * Not suspending: Room runs the query off the main thread and emits a new list whenever
     * curriculum_topics changes.
     */
    @Query(
        """
        SELECT * FROM curriculum_topics
        WHERE curriculumSubjectId = :curriculumSubjectId
        ORDER BY topicOrder ASC
        """
    )
    fun observeTopics(curriculumSubjectId: Long): Flow<List<CurriculumTopic>>

    /**
     * REPLACE deletes any conflicting row and inserts a new one; the returned Long is the new row
     * id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubject(subject: CurriculumSubject): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTopics(topics: List<CurriculumTopic>)

    @Query(
        """
        DELETE FROM curriculum_subjects
        WHERE examType = :examType
        AND subject = :subject
        """
    )
    /**
     * Matches by exam and subject pair and leaves topics in place; deleteCurriculum clears both by
     * id.
     */
    suspend fun deleteSubjectByExamAndSubject(
        examType: String,
        subject: String
    )

    @Query("DELETE FROM curriculum_topics WHERE curriculumSubjectId = :curriculumSubjectId")
    suspend fun deleteTopics(curriculumSubjectId: Long)

    @Query("DELETE FROM curriculum_subjects WHERE id = :curriculumSubjectId")
    suspend fun deleteSubject(curriculumSubjectId: Long)

    // Topics go first, then the subject that owns them.
    @Transaction
    suspend fun deleteCurriculum(curriculumSubjectId: Long) {
        deleteTopics(curriculumSubjectId)
        deleteSubject(curriculumSubjectId)
    }
}
