/*
 * Room DAO that stores curriculum subjects and their numbered topics and reads them back. Subjects
 * are found by exam type and subject name, and the subject's id is then used to fetch its topics
 * in order. Inserts replace any row that has the same primary key. A subject must be inserted
 * before its topics, because each topic's foreign key points at a subject row. Deletes work either
 * by the exam-and-subject pair, by id, or on the whole table.
 */
package com.galvira.smart2utor.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Returns the rowid of the written row, which for this Long primary key equals the entity's id.
 */
@Dao
interface CurriculumDao {

    // -------------------- SUBJECTS --------------------

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubject(subject: CurriculumSubjectEntity): Long

    /**
     * Each topic's curriculumSubjectId must match a subject row that already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTopics(topics: List<CurriculumTopicEntity>)

    // Get curriculum metadata for specific examType + subject
    @Query("""
        SELECT * FROM curriculum_subject 
        WHERE examType = :examType AND subject = :subject 
        LIMIT 1
    """)
    /**
     * Gives null when no row matches. Nothing makes examType plus subject unique, so if several
     * rows match, LIMIT 1 returns just one of them.
     */
    suspend fun getSubjectCurriculum(
        examType: String,
        subject: String
    ): CurriculumSubjectEntity?

    // Get all topics inside that curriculum subject
    @Query("""
        SELECT * FROM curriculum_topic 
        WHERE curriculum_subject_id = :curriculumSubjectId 
        ORDER BY topicNumber
    """)
    /**
     * Gives an empty list when the subject has no topics.
     */
    suspend fun getTopics(curriculumSubjectId: Long): List<CurriculumTopicEntity>

    // Check if curriculum subject already exists for given exam + subject
    @Query("""
        SELECT EXISTS(
            SELECT 1 FROM curriculum_subject 
            WHERE examType = :examType AND subject = :subject
        )
    """)
    /**
     * SQLite's EXISTS yields 0 or 1, and Room maps that to false or true.
     */
    suspend fun curriculumExists(examType: String, subject: String): Boolean

    // -------------------- DELETE / CLEANUP --------------------

    @Query("DELETE FROM curriculum_subject WHERE examType = :examType AND subject = :subject")
    suspend fun deleteSubjectByExamAndSubject(examType: String, subject: String)

    /**
     * Deleting the parent subject already removes these rows through the cascade.
     */
    @Query("DELETE FROM curriculum_topic WHERE curriculum_subject_id = :curriculumSubjectId")
    suspend fun deleteTopics(curriculumSubjectId: Long)

    /**
     * The topic table's CASCADE foreign key also drops this subject's topics.
     */
    @Query("DELETE FROM curriculum_subject WHERE id = :curriculumSubjectId")
    suspend fun deleteSubject(curriculumSubjectId: Long)

    @Query("DELETE FROM curriculum_subject")
    suspend fun deleteAllSubjects()

    /**
     * Subjects are left in place, so each subject remains with no topics.
     */
    @Query("DELETE FROM curriculum_topic")
    suspend fun deleteAllTopics()
}
