/*
 * Carries out the LiteratureChapterDao queries against literature_chapters, converting between
 * rows and LiteratureChapterEntity with null checks for chapterTitle and updatedAt. A book's
 * chapters come back sorted by chapterNo, either as a Flow that re-queries after every write to
 * the table or as a one-off list, and single chapters are fetched by id. Inserts share one adapter
 * whose statement replaces conflicting rows. deleteByBook clears every chapter of one book in a
 * single statement.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvira.smart2utor.data.local.entity.LiteratureChapterEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room data access for the literature_chapters table, chapters listed in chapterNo order.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class LiteratureChapterDao_Impl(
  __db: RoomDatabase,
) : LiteratureChapterDao {
  /**
   * The database every query, Flow and insert of this class is run against.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by insert and insertAll so both write with the same INSERT text
   * and field order.
   */
  private val __insertAdapterOfLiteratureChapterEntity: EntityInsertAdapter<LiteratureChapterEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLiteratureChapterEntity = object : EntityInsertAdapter<LiteratureChapterEntity>() {
      // OR REPLACE turns a clash on a unique key, such as a repeated id, into delete-then-insert,
      // so resending a chapter overwrites the stored row.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `literature_chapters` (`id`,`bookId`,`chapterNo`,`chapterTitle`,`summary`,`status`,`updatedAt`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LiteratureChapterEntity) {
        // id, bookId and chapterNo are Int values widened to Long for binding; reads narrow them
        // back with toInt.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.bookId.toLong())
        statement.bindLong(3, entity.chapterNo.toLong())
        // chapterTitle is optional; null is stored as SQL NULL and read back as null through the
        // isNull check.
        val _tmpChapterTitle: String? = entity.chapterTitle
        if (_tmpChapterTitle == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpChapterTitle)
        }
        // summary and status are bound as text with no null branch, since the entity holds them as
        // non-null String.
        statement.bindText(5, entity.summary)
        statement.bindText(6, entity.status)
        val _tmpUpdatedAt: String? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpUpdatedAt)
        }
      }
    }
  }

  /**
   * Emits the book's chapters in ascending chapterNo order, and re-emits after every write to
   * literature_chapters, including writes for other books. Chapters sharing a chapterNo have no
   * fixed order among themselves.
   */
  public override fun getChaptersByBook(bookId: Int): Flow<List<LiteratureChapterEntity>> {
    val _sql: String = "SELECT * FROM literature_chapters WHERE bookId = ? ORDER BY chapterNo ASC"
    // The false argument runs the query outside a transaction; the array lists the table whose
    // writes make the Flow query again.
    return createFlow(__db, false, arrayOf("literature_chapters")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
        val _columnIndexOfChapterNo: Int = getColumnIndexOrThrow(_stmt, "chapterNo")
        val _columnIndexOfChapterTitle: Int = getColumnIndexOrThrow(_stmt, "chapterTitle")
        val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<LiteratureChapterEntity> = mutableListOf()
        // One entity is built per row; a book with no chapters yields an empty list.
        while (_stmt.step()) {
          val _item: LiteratureChapterEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpBookId: Int
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          val _tmpChapterNo: Int
          _tmpChapterNo = _stmt.getLong(_columnIndexOfChapterNo).toInt()
          val _tmpChapterTitle: String?
          if (_stmt.isNull(_columnIndexOfChapterTitle)) {
            _tmpChapterTitle = null
          } else {
            _tmpChapterTitle = _stmt.getText(_columnIndexOfChapterTitle)
          }
          val _tmpSummary: String
          _tmpSummary = _stmt.getText(_columnIndexOfSummary)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _item = LiteratureChapterEntity(_tmpId,_tmpBookId,_tmpChapterNo,_tmpChapterTitle,_tmpSummary,_tmpStatus,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and ordering as getChaptersByBook, run once on a read-only connection, for callers
   * that need the current list without watching it.
   */
  public override suspend fun getChaptersByBookOnce(bookId: Int): List<LiteratureChapterEntity> {
    val _sql: String = "SELECT * FROM literature_chapters WHERE bookId = ? ORDER BY chapterNo ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
        val _columnIndexOfChapterNo: Int = getColumnIndexOrThrow(_stmt, "chapterNo")
        val _columnIndexOfChapterTitle: Int = getColumnIndexOrThrow(_stmt, "chapterTitle")
        val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<LiteratureChapterEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LiteratureChapterEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpBookId: Int
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          val _tmpChapterNo: Int
          _tmpChapterNo = _stmt.getLong(_columnIndexOfChapterNo).toInt()
          val _tmpChapterTitle: String?
          if (_stmt.isNull(_columnIndexOfChapterTitle)) {
            _tmpChapterTitle = null
          } else {
            _tmpChapterTitle = _stmt.getText(_columnIndexOfChapterTitle)
          }
          val _tmpSummary: String
          _tmpSummary = _stmt.getText(_columnIndexOfSummary)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _item = LiteratureChapterEntity(_tmpId,_tmpBookId,_tmpChapterNo,_tmpChapterTitle,_tmpSummary,_tmpStatus,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fetches one chapter by id on a read-only connection, returning null when no row matches; LIMIT
   * 1 stops after the first match.
   */
  public override suspend fun getChapter(chapterId: Int): LiteratureChapterEntity? {
    val _sql: String = "SELECT * FROM literature_chapters WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chapterId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
        val _columnIndexOfChapterNo: Int = getColumnIndexOrThrow(_stmt, "chapterNo")
        val _columnIndexOfChapterTitle: Int = getColumnIndexOrThrow(_stmt, "chapterTitle")
        val _columnIndexOfSummary: Int = getColumnIndexOrThrow(_stmt, "summary")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: LiteratureChapterEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpBookId: Int
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          // Long.toInt keeps the low 32 bits, so a chapterNo beyond the Int range would come back
          // changed.
          val _tmpChapterNo: Int
          _tmpChapterNo = _stmt.getLong(_columnIndexOfChapterNo).toInt()
          val _tmpChapterTitle: String?
          if (_stmt.isNull(_columnIndexOfChapterTitle)) {
            _tmpChapterTitle = null
          } else {
            _tmpChapterTitle = _stmt.getText(_columnIndexOfChapterTitle)
          }
          val _tmpSummary: String
          _tmpSummary = _stmt.getText(_columnIndexOfSummary)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _result = LiteratureChapterEntity(_tmpId,_tmpBookId,_tmpChapterNo,_tmpChapterTitle,_tmpSummary,_tmpStatus,_tmpUpdatedAt)
        } else {
          // step returned false on the first call, so no chapter has this id.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The whole list is written inside one transaction, so a row that throws leaves none of the list
   * stored; an empty list writes nothing.
   */
  public override suspend fun insertAll(chapters: List<LiteratureChapterEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiteratureChapterEntity.insert(_connection, chapters)
  }

  /**
   * Writes a single chapter inside a writable transaction, replacing any row with the same key.
   */
  public override suspend fun insert(chapter: LiteratureChapterEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiteratureChapterEntity.insert(_connection, chapter)
  }

  /**
   * Removes every chapter whose bookId matches; if the book has none, the statement changes
   * nothing. Open getChaptersByBook Flows for that book then emit an empty list.
   */
  public override suspend fun deleteByBook(bookId: Int): Unit {
    val _sql: String = "DELETE FROM literature_chapters WHERE bookId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
        // One step runs the DELETE, which returns no rows.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Columns map only to Int and String, so no type converter classes are required.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
