/*
 * Declares the Room queries for multiple-choice questions stored per book and chapter. They list a
 * chapter's questions as a live Flow or once, list a whole book, count questions, bulk-replace
 * them and delete them by book.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvira.smart2utor.data.local.entity.LiteratureQuestionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LiteratureQuestionDao {

    @Query("SELECT * FROM literature_questions WHERE chapterId = :chapterId ORDER BY id ASC")
    fun getQuestionsByChapter(chapterId: Int): Flow<List<LiteratureQuestionEntity>>

    @Query("SELECT * FROM literature_questions WHERE chapterId = :chapterId ORDER BY id ASC")
    suspend fun getQuestionsByChapterOnce(chapterId: Int): List<LiteratureQuestionEntity>

    /**
     * Sorted by chapterId and then id, so a book's questions come out grouped by chapter in a
     * stable order.
     */
    @Query("SELECT * FROM literature_questions WHERE bookId = :bookId ORDER BY chapterId ASC, id ASC")
    suspend fun getQuestionsByBook(bookId: Int): List<LiteratureQuestionEntity>

    /**
     * COUNT gives 0 for a chapter with no questions, never null.
     */
    @Query("SELECT COUNT(*) FROM literature_questions WHERE chapterId = :chapterId")
    suspend fun getQuestionCount(chapterId: Int): Int

    @Query("SELECT COUNT(*) FROM literature_questions WHERE bookId = :bookId")
    suspend fun getBookQuestionCount(bookId: Int): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(questions: List<LiteratureQuestionEntity>)

    @Query("DELETE FROM literature_questions WHERE bookId = :bookId")
    suspend fun deleteByBook(bookId: Int)
}
