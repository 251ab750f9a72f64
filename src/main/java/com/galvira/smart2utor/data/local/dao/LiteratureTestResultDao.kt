/*
 * Room data access for saved literature test results, always filtered by the student's phone
 * string. The observe methods return Flows that Room re-runs whenever the table changes, newest
 * completedAt first. The suspend methods do one-shot lookups, counts, averages and writes. Callers
 * can watch results across all chapters, one chapter or one book.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvira.smart2utor.data.local.entity.LiteratureTestResultEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LiteratureTestResultDao {
    /**
     * Emits an empty list, not null, when the student has no rows, and emits again after every
     * insert or delete on the table.
     */
    @Query("SELECT * FROM literature_test_results WHERE studentPhone = :studentPhone ORDER BY completedAt DESC")
    fun observeResults(studentPhone: String): Flow<List<LiteratureTestResultEntity>>

    @Query("SELECT * FROM literature_test_results WHERE studentPhone = :studentPhone AND chapterId = :chapterId ORDER BY completedAt DESC")
    fun observeChapterResults(studentPhone: String, chapterId: Int): Flow<List<LiteratureTestResultEntity>>

    /**
     * Filters on the bookId column stored on each result row, not through the chapters table.
     */
    @Query("SELECT * FROM literature_test_results WHERE studentPhone = :studentPhone AND bookId = :bookId ORDER BY completedAt DESC")
    fun observeBookResults(studentPhone: String, bookId: Int): Flow<List<LiteratureTestResultEntity>>

    /**
     * REPLACE deletes any row with the same primary key and inserts this one; the returned Long is
     * the new SQLite rowId.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(result: LiteratureTestResultEntity): Long

    /**
     * DESC ordering with LIMIT 1 gives the most recent attempt for the chapter, or null when there
     * is none.
     */
    @Query("SELECT * FROM literature_test_results WHERE studentPhone = :studentPhone AND chapterId = :chapterId ORDER BY completedAt DESC LIMIT 1")
    suspend fun getLatestResult(studentPhone: String, chapterId: Int): LiteratureTestResultEntity?

    @Query("SELECT AVG(percentage) FROM literature_test_results WHERE studentPhone = :studentPhone")
    suspend fun getAveragePercentage(studentPhone: String): Double?

    @Query("SELECT MAX(percentage) FROM literature_test_results WHERE studentPhone = :studentPhone AND chapterId = :chapterId")
    suspend fun getBestPercentage(studentPhone: String, chapterId: Int): Double?

    @Query("SELECT COUNT(*) FROM literature_test_results WHERE studentPhone = :studentPhone AND chapterId = :chapterId")
    suspend fun getAttemptCount(studentPhone: String, chapterId: Int): Int

    /**
     * COUNT(*) yields 0 for a student with no rows, while the AVG and MAX queries above yield null
     * in that case.
     */
    @Query("SELECT COUNT(*) FROM literature_test_results WHERE studentPhone = :studentPhone")
    suspend fun getTotalTestCount(studentPhone: String): Int

    /**
     * Room matches the row by the entity's primary key; other field values are ignored.
     */
    @Delete
    suspend fun delete(result: LiteratureTestResultEntity)

    @Query("DELETE FROM literature_test_results WHERE studentPhone = :studentPhone")
    suspend fun deleteStudentResults(studentPhone: String)

    /**
     * Clears results for every student, unlike deleteStudentResults.
     */
    @Query("DELETE FROM literature_test_results")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(results: List<LiteratureTestResultEntity>)
}
