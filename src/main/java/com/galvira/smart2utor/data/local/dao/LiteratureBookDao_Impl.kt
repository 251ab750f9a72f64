/*
 * Stores and queries literature books, turning each literature_books row into a
 * LiteratureBookEntity and back. One insert adapter, built in init, serves both insert and
 * insertAll, and both replace an existing row that clashes on a key. The list queries and
 * observeBook return Flows from createFlow, which rerun their query and emit a fresh result
 * whenever literature_books is written through this database. getBook and the deletes run once per
 * call. The nullable columns description, coverImage and updatedAt go through bindNull and isNull
 * checks, so SQL NULL and Kotlin null map to each other in both directions.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room data access for the literature_books table. "Active" books are the rows whose status is Active,
 * the value LiteratureBookEntity defaults to.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class LiteratureBookDao_Impl(
  __db: RoomDatabase,
) : LiteratureBookDao {
  /**
   * The database every query, Flow and insert in this class runs against.
   */
  private val __db: RoomDatabase

  /**
   * Created once in init and shared by insert and insertAll, so both write with the same INSERT
   * text and binding order.
   */
  private val __insertAdapterOfLiteratureBookEntity: EntityInsertAdapter<LiteratureBookEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLiteratureBookEntity = object : EntityInsertAdapter<LiteratureBookEntity>() {
      // With OR REPLACE, a book whose key matches a stored row deletes and replaces that row, so
      // reinserting the same book updates it instead of raising a constraint error.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `literature_books` (`id`,`examType`,`title`,`author`,`description`,`coverImage`,`status`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LiteratureBookEntity) {
        // id is an Int stored as an integer column, so it is widened for bindLong and narrowed
        // with toInt on read.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.examType)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.author)
        // description may be null; a null is bound as SQL NULL and a value as text, and the read
        // side checks isNull before calling getText.
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpDescription)
        }
        val _tmpCoverImage: String? = entity.coverImage
        if (_tmpCoverImage == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCoverImage)
        }
        // status is always bound as text; getActiveBooks and getBooksByExamType only return rows
        // whose status equals the literal Active.
        statement.bindText(7, entity.status)
        val _tmpUpdatedAt: String? = entity.updatedAt
        if (_tmpUpdatedAt == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpUpdatedAt)
        }
      }
    }
  }

  /**
   * Writes one book inside a writable transaction; an existing row with the same key is replaced.
   */
  public override suspend fun insert(book: LiteratureBookEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiteratureBookEntity.insert(_connection, book)
  }

  /**
   * The whole list goes in within one transaction, so a failing row that throws leaves none of the
   * list written; an empty list writes nothing.
   */
  public override suspend fun insertAll(books: List<LiteratureBookEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiteratureBookEntity.insert(_connection, books)
  }

  /**
   * Emits the list of books whose status is Active, and emits it again after every write to
   * literature_books, even one that does not change this list. The order of books is not fixed
   * because the query has no ORDER BY.
   */
  public override fun getActiveBooks(): Flow<List<LiteratureBookEntity>> {
    val _sql: String = "SELECT * FROM literature_books WHERE status = ?"
    // The false argument means the query is not wrapped in a transaction; the array names the
    // table whose changes trigger a re-query.
    return createFlow(__db, false, arrayOf("literature_books")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The status value is passed as a bound parameter rather than written into the SQL text,
        // and only an exact match on it counts as active.
        _stmt.bindText(_argIndex, "Active")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCoverImage: Int = getColumnIndexOrThrow(_stmt, "coverImage")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<LiteratureBookEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LiteratureBookEntity
          val _tmpId: Int
          // Long.toInt keeps the low 32 bits, so an id above Int.MAX_VALUE would not round-trip.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpAuthor: String
          _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpCoverImage: String?
          if (_stmt.isNull(_columnIndexOfCoverImage)) {
            _tmpCoverImage = null
          } else {
            _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _item = LiteratureBookEntity(_tmpId,_tmpExamType,_tmpTitle,_tmpAuthor,_tmpDescription,_tmpCoverImage,_tmpStatus,_tmpUpdatedAt)
          _result.add(_item)
        }
        // When no book is active the Flow emits an empty list rather than nothing.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Like getActiveBooks but also narrowed to one examType; both conditions must hold, so an
   * inactive book of that exam type is left out.
   */
  public override fun getBooksByExamType(examType: String): Flow<List<LiteratureBookEntity>> {
    val _sql: String = "SELECT * FROM literature_books WHERE status = ? AND examType = ?"
    return createFlow(__db, false, arrayOf("literature_books")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The first ? takes the status literal and the second the examType argument, matching the
        // order in the WHERE clause.
        _stmt.bindText(_argIndex, "Active")
        _argIndex = 2
        _stmt.bindText(_argIndex, examType)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCoverImage: Int = getColumnIndexOrThrow(_stmt, "coverImage")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<LiteratureBookEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LiteratureBookEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpAuthor: String
          _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpCoverImage: String?
          if (_stmt.isNull(_columnIndexOfCoverImage)) {
            _tmpCoverImage = null
          } else {
            _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _item = LiteratureBookEntity(_tmpId,_tmpExamType,_tmpTitle,_tmpAuthor,_tmpDescription,_tmpCoverImage,_tmpStatus,_tmpUpdatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-off lookup by id that returns null when no row has it; a book of any status is returned,
   * not only active ones.
   */
  public override suspend fun getBook(bookId: Int): LiteratureBookEntity? {
    val _sql: String = "SELECT * FROM literature_books WHERE id = ?"
    // Runs on a read-only connection with no transaction, as a single SELECT needs.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCoverImage: Int = getColumnIndexOrThrow(_stmt, "coverImage")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: LiteratureBookEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpAuthor: String
          _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpCoverImage: String?
          if (_stmt.isNull(_columnIndexOfCoverImage)) {
            _tmpCoverImage = null
          } else {
            _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _result = LiteratureBookEntity(_tmpId,_tmpExamType,_tmpTitle,_tmpAuthor,_tmpDescription,_tmpCoverImage,_tmpStatus,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties literature_books in one statement, and any active Flow from this class then re-queries
   * and emits an empty result.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM literature_books"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Stepping once runs the DELETE; the statement returns no rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Watches one book by id, emitting null while it is missing and the current row once it exists.
   * It re-emits after any write to literature_books, so collectors may see the same book several
   * times in a row.
   */
  public override fun observeBook(bookId: Int): Flow<LiteratureBookEntity?> {
    val _sql: String = "SELECT * FROM literature_books WHERE id = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("literature_books")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int id is widened to Long for binding, matching how the insert adapter stores it.
        _stmt.bindLong(_argIndex, bookId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCoverImage: Int = getColumnIndexOrThrow(_stmt, "coverImage")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: LiteratureBookEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpAuthor: String
          _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpCoverImage: String?
          if (_stmt.isNull(_columnIndexOfCoverImage)) {
            _tmpCoverImage = null
          } else {
            _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpUpdatedAt: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _result = LiteratureBookEntity(_tmpId,_tmpExamType,_tmpTitle,_tmpAuthor,_tmpDescription,_tmpCoverImage,_tmpStatus,_tmpUpdatedAt)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes one book by id; its chapters in literature_chapters are not named by this statement
   * and are removed through LiteratureChapterDao.deleteByBook.
   */
  public override suspend fun deleteBook(bookId: Int): Unit {
    val _sql: String = "DELETE FROM literature_books WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * All columns map to Int or String, so Room needs no type converter classes for this table.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
