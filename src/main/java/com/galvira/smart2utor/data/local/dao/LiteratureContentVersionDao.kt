/*
 * Declares the Room queries that read, watch, replace and delete the stored content version of a
 * book, keyed by bookId. The one-shot reads suspend. observeVersion returns a Flow that emits
 * again after the table changes.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galvira.smart2utor.data.local.entity.LiteratureContentVersionEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface LiteratureContentVersionDao {

    @Query("SELECT * FROM literature_content_versions WHERE bookId = :bookId LIMIT 1")
    suspend fun getVersion(bookId: Int): LiteratureContentVersionEntity?

    @Query("SELECT versionCode FROM literature_content_versions WHERE bookId = :bookId LIMIT 1")
    suspend fun getVersionCode(bookId: Int): Int?

    @Query("SELECT * FROM literature_content_versions WHERE bookId = :bookId LIMIT 1")
    fun observeVersion(bookId: Int): Flow<LiteratureContentVersionEntity?>

    /**
     * With REPLACE, a row that clashes on a key overwrites the old row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(version: LiteratureContentVersionEntity)

    @Query("DELETE FROM literature_content_versions WHERE bookId = :bookId")
    suspend fun deleteByBook(bookId: Int)
}
