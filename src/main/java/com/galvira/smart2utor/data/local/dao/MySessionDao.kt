/*
 * Room access for a nested exam-session model: sessions hold session subjects, questions link to a
 * session and to a subject through sessionSubjectId, attempts belong to a student phone and a
 * session, and answers hang off an attempt id. An attempt with a null sessionSubjectId is a
 * whole-session attempt, which the "Jamb" methods select. An attempt with a subject id covers that
 * one subject. Every delete query here touches a single table, so removing a session, an attempt
 * or their children takes separate calls per table.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galvira.smart2utor.data.local.entity.MySessionAnswerLocal
import com.galvira.smart2utor.data.local.entity.MySessionAttemptLocal
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.local.entity.MySessionQuestionLocal
import com.galvira.smart2utor.data.local.entity.MySessionSubjectLocal
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the implementation. Flow methods re-query when their table changes, and suspend
 * methods run once on call.
 */
@Dao
interface MySessionDao {

    // ==================== SESSIONS ====================
    
    @Query("SELECT * FROM mysession_sessions ORDER BY priority ASC, startTime DESC")
    fun getAllSessions(): Flow<List<MySessionLocal>>

    /**
     * Runs the same query as getAllSessions but returns a single list: lowest priority value
     * first, ties broken by newest startTime.
     */
    @Query("SELECT * FROM mysession_sessions ORDER BY priority ASC, startTime DESC")
    suspend fun getAllSessionsOnce(): List<MySessionLocal>

    /**
     * Emits null while no row has this id, including after the session is deleted.
     */
    @Query("SELECT * FROM mysession_sessions WHERE id = :sessionId")
    fun observeSessionById(sessionId: Int): Flow<MySessionLocal?>

    @Query("SELECT * FROM mysession_sessions WHERE id = :sessionId")
    suspend fun getSessionById(sessionId: Int): MySessionLocal?

    @Query("SELECT * FROM mysession_sessions WHERE examType = :examType ORDER BY priority ASC")
    fun getSessionsByExam(examType: String): Flow<List<MySessionLocal>>

    /**
     * REPLACE overwrites a session that has the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSession(session: MySessionLocal)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSessions(sessions: List<MySessionLocal>)

    /**
     * Updates only the row whose primary key matches; nothing happens if that row does not exist.
     */
    @Update
    suspend fun updateSession(session: MySessionLocal)

    @Delete
    suspend fun deleteSession(session: MySessionLocal)

    /**
     * Deletes only the session row; its subjects, questions and attempts stay in their tables.
     */
    @Query("DELETE FROM mysession_sessions WHERE id = :sessionId")
    suspend fun deleteSessionById(sessionId: Int)

    /**
     * Runs the same DELETE as deleteSessionById.
     */
    @Query("DELETE FROM mysession_sessions WHERE id = :sessionId")
    suspend fun clearSession(sessionId: Int)

    // ==================== SESSION SUBJECTS ====================
    
    @Query("SELECT * FROM mysession_session_subjects WHERE sessionId = :sessionId ORDER BY priority ASC, subjectName ASC")
    fun getSubjectsBySession(sessionId: Int): Flow<List<MySessionSubjectLocal>>

    /**
     * Subjects come ordered by priority, then alphabetically by subjectName for equal priorities.
     */
    @Query("SELECT * FROM mysession_session_subjects WHERE sessionId = :sessionId ORDER BY priority ASC, subjectName ASC")
    suspend fun getSubjectsBySessionOnce(sessionId: Int): List<MySessionSubjectLocal>

    @Query("SELECT * FROM mysession_session_subjects WHERE id = :sessionSubjectId")
    fun observeSubjectById(sessionSubjectId: Int): Flow<MySessionSubjectLocal?>

    @Query("SELECT * FROM mysession_session_subjects WHERE id = :sessionSubjectId")
    suspend fun getSubjectById(sessionSubjectId: Int): MySessionSubjectLocal?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubject(subject: MySessionSubjectLocal)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSubjects(subjects: List<MySessionSubjectLocal>)

    @Update
    suspend fun updateSubject(subject: MySessionSubjectLocal)

    @Delete
    suspend fun deleteSubject(subject: MySessionSubjectLocal)

    /**
     * Removes every subject row of the session but leaves questions that point at those subjects.
     */
    @Query("DELETE FROM mysession_session_subjects WHERE sessionId = :sessionId")
    suspend fun deleteSubjectsBySession(sessionId: Int)

    /**
     * Identical statement to deleteSubjectsBySession.
     */
    @Query("DELETE FROM mysession_session_subjects WHERE sessionId = :sessionId")
    suspend fun clearSubjectsForSession(sessionId: Int)

    // ==================== QUESTIONS ====================
    
    @Query("SELECT * FROM mysession_questions WHERE sessionId = :sessionId ORDER BY id ASC")
    suspend fun getQuestionsBySession(sessionId: Int): List<MySessionQuestionLocal>

    /**
     * Flow form of getQuestionsBySession, ordered by id so the question order stays stable across
     * emissions.
     */
    @Query("SELECT * FROM mysession_questions WHERE sessionId = :sessionId ORDER BY id ASC")
    fun observeQuestionsBySession(sessionId: Int): Flow<List<MySessionQuestionLocal>>

    /**
     * Only questions tagged with this session subject; questions with a null sessionSubjectId
     * never match.
     */
    @Query("SELECT * FROM mysession_questions WHERE sessionSubjectId = :sessionSubjectId ORDER BY id ASC")
    suspend fun getQuestionsBySubject(sessionSubjectId: Int): List<MySessionQuestionLocal>

    @Query("SELECT * FROM mysession_questions WHERE sessionSubjectId = :sessionSubjectId ORDER BY id ASC")
    fun observeQuestionsBySubject(sessionSubjectId: Int): Flow<List<MySessionQuestionLocal>>

    /**
     * Returns null when no question has this id.
     */
    @Query("SELECT * FROM mysession_questions WHERE id = :questionId")
    suspend fun getQuestionById(questionId: Int): MySessionQuestionLocal?

    @Query("SELECT COUNT(*) FROM mysession_questions WHERE sessionId = :sessionId")
    suspend fun getQuestionCount(sessionId: Int): Int

    /**
     * Returns 0 when the subject has no questions.
     */
    @Query("SELECT COUNT(*) FROM mysession_questions WHERE sessionSubjectId = :sessionSubjectId")
    suspend fun getSubjectQuestionCount(sessionSubjectId: Int): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestion(question: MySessionQuestionLocal)

    /**
     * Batch insert with REPLACE, so re-inserting questions with the same ids overwrites them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertQuestions(questions: List<MySessionQuestionLocal>)

    @Update
    suspend fun updateQuestion(question: MySessionQuestionLocal)

    @Delete
    suspend fun deleteQuestion(question: MySessionQuestionLocal)

    /**
     * Removes the session's questions across all of its subjects.
     */
    @Query("DELETE FROM mysession_questions WHERE sessionId = :sessionId")
    suspend fun deleteQuestionsBySession(sessionId: Int)

    /**
     * Same DELETE as deleteQuestionsBySession.
     */
    @Query("DELETE FROM mysession_questions WHERE sessionId = :sessionId")
    suspend fun clearQuestionsForSession(sessionId: Int)

    // ==================== ATTEMPTS ====================
    
    @Query("SELECT * FROM mysession_attempts WHERE studentPhone = :phoneNumber AND sessionId = :sessionId ORDER BY startedAt DESC")
    fun getAttemptsForSession(phoneNumber: String, sessionId: Int): Flow<List<MySessionAttemptLocal>>

    /**
     * Includes attempts of every status and kind, newest startedAt first.
     */
    @Query("SELECT * FROM mysession_attempts WHERE studentPhone = :phoneNumber ORDER BY startedAt DESC")
    fun getAttemptsForUser(phoneNumber: String): Flow<List<MySessionAttemptLocal>>

    /**
     * "IS NULL" picks the whole-session attempt, because "= NULL" would match nothing in SQL. The
     * newest one by startedAt is returned, or null.
     */
    @Query("SELECT * FROM mysession_attempts WHERE studentPhone = :phoneNumber AND sessionId = :sessionId AND sessionSubjectId IS NULL ORDER BY startedAt DESC LIMIT 1")
    suspend fun getJambAttempt(phoneNumber: String, sessionId: Int): MySessionAttemptLocal?

    @Query("SELECT * FROM mysession_attempts WHERE studentPhone = :phoneNumber AND sessionId = :sessionId AND sessionSubjectId = :sessionSubjectId ORDER BY startedAt DESC LIMIT 1")
    suspend fun getSubjectAttempt(phoneNumber: String, sessionId: Int, sessionSubjectId: Int): MySessionAttemptLocal?

    @Query("SELECT * FROM mysession_attempts WHERE id = :attemptId")
    suspend fun getAttemptById(attemptId: Long): MySessionAttemptLocal?

    @Query("SELECT * FROM mysession_attempts WHERE studentPhone = :phoneNumber AND status = 'completed' ORDER BY completedAt DESC")
    fun getCompletedAttemptsForUser(phoneNumber: String): Flow<List<MySessionAttemptLocal>>

    /**
     * Room maps the 0/1 from EXISTS to Boolean. Any status counts, unlike hasCompletedJambSession.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM mysession_attempts WHERE studentPhone = :phoneNumber AND sessionId = :sessionId AND sessionSubjectId IS NULL)")
    suspend fun hasJambAttempt(phoneNumber: String, sessionId: Int): Boolean

    /**
     * "=" never matches NULL, so whole-session attempts are excluded and only attempts for this
     * subject count.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM mysession_attempts WHERE studentPhone = :phoneNumber AND sessionId = :sessionId AND sessionSubjectId = :sessionSubjectId)")
    suspend fun hasSubjectAttempt(phoneNumber: String, sessionId: Int, sessionSubjectId: Int): Boolean

    /**
     * The returned rowId is the attemptId that the answer queries below expect.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAttempt(attempt: MySessionAttemptLocal): Long

    /**
     * Matched by primary key; write back a row first read or inserted so the id is set.
     */
    @Update
    suspend fun updateAttempt(attempt: MySessionAttemptLocal)

    @Delete
    suspend fun deleteAttempt(attempt: MySessionAttemptLocal)

    /**
     * Deletes both whole-session and subject attempts of the student for the session, but not
     * their answer rows.
     */
    @Query("DELETE FROM mysession_attempts WHERE studentPhone = :phoneNumber AND sessionId = :sessionId")
    suspend fun deleteAttemptsForSession(phoneNumber: String, sessionId: Int)

    // ==================== ANSWERS ====================
    
    @Query("SELECT * FROM mysession_answers WHERE attemptId = :attemptId ORDER BY answeredAt ASC")
    suspend fun getAnswersForAttempt(attemptId: Long): List<MySessionAnswerLocal>

    /**
     * Flow form of getAnswersForAttempt, oldest answeredAt first.
     */
    @Query("SELECT * FROM mysession_answers WHERE attemptId = :attemptId ORDER BY answeredAt ASC")
    fun observeAnswersForAttempt(attemptId: Long): Flow<List<MySessionAnswerLocal>>

    /**
     * There is no ORDER BY, so if several rows share this attempt and question, the row returned
     * is not defined.
     */
    @Query("SELECT * FROM mysession_answers WHERE attemptId = :attemptId AND questionId = :questionId LIMIT 1")
    suspend fun getAnswer(attemptId: Long, questionId: Int): MySessionAnswerLocal?

    @Query("SELECT COUNT(*) FROM mysession_answers WHERE attemptId = :attemptId AND isCorrect = 1")
    suspend fun getCorrectAnswerCount(attemptId: Long): Int

    /**
     * This count and getCorrectAnswerCount cover disjoint rows; both read only the isCorrect
     * column.
     */
    @Query("SELECT COUNT(*) FROM mysession_answers WHERE attemptId = :attemptId AND isCorrect = 0")
    suspend fun getWrongAnswerCount(attemptId: Long): Int

    /**
     * Counts every answer row of the attempt, including rows whose selectedAnswer is NULL, which
     * getUnansweredCount counts separately.
     */
    @Query("SELECT COUNT(*) FROM mysession_answers WHERE attemptId = :attemptId")
    suspend fun getAnsweredCount(attemptId: Long): Int

    /**
     * True when a row exists, even if its selectedAnswer is NULL.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM mysession_answers WHERE attemptId = :attemptId AND questionId = :questionId)")
    suspend fun hasAnswer(attemptId: Long, questionId: Int): Boolean

    /**
     * SUM returns NULL when no correct answers exist, hence Double?. For example, correct rows
     * with marks 2 and 1.5 give 3.5.
     */
    @Query("SELECT SUM(marks) FROM mysession_answers WHERE attemptId = :attemptId AND isCorrect = 1")
    suspend fun getMarksObtained(attemptId: Long): Double?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnswer(answer: MySessionAnswerLocal): Long

    /**
     * Batch REPLACE, so answers with existing primary keys overwrite the stored rows.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAnswers(answers: List<MySessionAnswerLocal>)

    @Update
    suspend fun updateAnswer(answer: MySessionAnswerLocal)

    @Delete
    suspend fun deleteAnswer(answer: MySessionAnswerLocal)

    /**
     * Run this along with deleteAttempt, because neither call removes the other's rows.
     */
    @Query("DELETE FROM mysession_answers WHERE attemptId = :attemptId")
    suspend fun deleteAnswersForAttempt(attemptId: Long)

    // ==================== HELPER QUERIES ====================
    
    @Query("SELECT COUNT(*) FROM mysession_answers WHERE attemptId = :attemptId AND selectedAnswer IS NULL")
    suspend fun getUnansweredCount(attemptId: Long): Int

    /**
     * The status must equal 'completed' exactly, and the match covers whole-session attempts only.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM mysession_attempts WHERE studentPhone = :phoneNumber AND sessionId = :sessionId AND sessionSubjectId IS NULL AND status = 'completed')")
    suspend fun hasCompletedJambSession(phoneNumber: String, sessionId: Int): Boolean

    /**
     * Same as hasSubjectAttempt, but only completed attempts count.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM mysession_attempts WHERE studentPhone = :phoneNumber AND sessionId = :sessionId AND sessionSubjectId = :sessionSubjectId AND status = 'completed')")
    suspend fun hasCompletedSubject(phoneNumber: String, sessionId: Int, sessionSubjectId: Int): Boolean
}
