/*
 * Declares the queries on literature_chapters, the chapters of one book kept in chapterNo order.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvira.smart2utor.data.local.entity.LiteratureChapterEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room builds the working class from these annotations and their SQL.
 */
@Dao
interface LiteratureChapterDao {

    /**
     * Streams a book's chapters, re-emitting whenever the table changes.
     */
    @Query("SELECT * FROM literature_chapters WHERE bookId = :bookId ORDER BY chapterNo ASC")
    fun getChaptersByBook(bookId: Int): Flow<List<LiteratureChapterEntity>>

    /**
     * Same rows read once, without observing later changes.
     */
    @Query("SELECT * FROM literature_chapters WHERE bookId = :bookId ORDER BY chapterNo ASC")
    suspend fun getChaptersByBookOnce(bookId: Int): List<LiteratureChapterEntity>

    /**
     * Returns null when no chapter has that id.
     */
    @Query("SELECT * FROM literature_chapters WHERE id = :chapterId LIMIT 1")
    suspend fun getChapter(chapterId: Int): LiteratureChapterEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(chapters: List<LiteratureChapterEntity>)

    /**
     * A chapter with a clashing key replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(chapter: LiteratureChapterEntity)

    /**
     * Removes every chapter of the book.
     */
    @Query("DELETE FROM literature_chapters WHERE bookId = :bookId")
    suspend fun deleteByBook(bookId: Int)
}
