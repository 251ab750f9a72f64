/*
 * Room DAO for literature_books. The list queries and observeBook return Flows that query again
 * whenever the table changes. Writes and getBook are one-shot suspend calls. Only the two list
 * queries filter on is_active = 1, so getBook and observeBook also return inactive books. Both
 * inserts overwrite any existing row that has the same primary key.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LiteratureBookDao {

    // Insert single book
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(book: LiteratureBookEntity)

    // Insert full list
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(books: List<LiteratureBookEntity>)

    // Get ALL active books
    @Query("SELECT * FROM literature_books WHERE is_active = 1")
    fun getActiveBooks(): Flow<List<LiteratureBookEntity>>

    // Filter by exam type
    @Query("SELECT * FROM literature_books WHERE is_active = 1 AND exam_type = :examType")
    fun getBooksByExamType(examType: String): Flow<List<LiteratureBookEntity>>

    // Get single book
    @Query("SELECT * FROM literature_books WHERE id = :bookId")
    suspend fun  getBook(bookId: Int): LiteratureBookEntity?

    // Delete all
    @Query("DELETE FROM literature_books")
    suspend fun deleteAll()

    /**
     * The Flow emits null while no book has this id, and emits the row again after any write to
     * the table.
     */
    @Query("SELECT * FROM literature_books WHERE id = :bookId LIMIT 1")
    fun observeBook(bookId: Int): Flow<LiteratureBookEntity?>

    // Delete specific book
    @Query("DELETE FROM literature_books WHERE id = :bookId")
    suspend fun deleteBook(bookId: Int)
}
