/*
 * Implements the version DAO by running each query by hand on a connection lent by the
 * RoomDatabase. Each read prepares a statement and binds bookId to the single placeholder. It then
 * steps once and maps the row into an entity, or returns null when there is no row. The insert
 * goes through a prebuilt adapter that binds every field. Every path closes its statement in a
 * finally block, so a failure while reading still releases it. The Flow variant uses the same
 * mapping as getVersion but runs again whenever literature_content_versions is written.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvira.smart2utor.data.local.entity.LiteratureContentVersionEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room data access for the literature_content_versions table: one row per book (unique bookId), so
 * REPLACE swaps the book's old version row for the new one.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class LiteratureContentVersionDao_Impl(
  __db: RoomDatabase,
) : LiteratureContentVersionDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert call; it holds the SQL text and the binding from
   * fields to placeholders.
   */
  private val __insertAdapterOfLiteratureContentVersionEntity: EntityInsertAdapter<LiteratureContentVersionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLiteratureContentVersionEntity = object : EntityInsertAdapter<LiteratureContentVersionEntity>() {
      // Column order here must match the bind indices below, from id at 1 to updatedAt at 7. The
      // entity's releaseNotes and lastUpdated land in the notes and updatedAt columns.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `literature_content_versions` (`id`,`bookId`,`versionCode`,`versionName`,`notes`,`status`,`updatedAt`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LiteratureContentVersionEntity) {
        // Int fields are widened to Long because the statement binds integers only as Long.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.bookId.toLong())
        statement.bindLong(3, entity.versionCode.toLong())
        statement.bindText(4, entity.versionName)
        val _tmpReleaseNotes: String? = entity.releaseNotes
        // Nullable fields need an explicit bindNull, because bindText takes a non-null String.
        if (_tmpReleaseNotes == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpReleaseNotes)
        }
        statement.bindText(6, entity.status)
        val _tmpLastUpdated: String? = entity.lastUpdated
        if (_tmpLastUpdated == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpLastUpdated)
        }
      }
    }
  }

  public override suspend fun getVersion(bookId: Int): LiteratureContentVersionEntity? {
    val _sql: String = "SELECT * FROM literature_content_versions WHERE bookId = ? LIMIT 1"
    // The flags make this a read-only call outside a transaction; the writes below pass the
    // opposite pair.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
        // Column positions are looked up by name because SELECT * returns them in table order. A
        // missing column throws here rather than reading the wrong field.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
        val _columnIndexOfVersionCode: Int = getColumnIndexOrThrow(_stmt, "versionCode")
        val _columnIndexOfVersionName: Int = getColumnIndexOrThrow(_stmt, "versionName")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: LiteratureContentVersionEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          // Stored integers are narrowed with toInt, so a value beyond Int range would wrap rather
          // than fail.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpBookId: Int
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          val _tmpVersionCode: Int
          _tmpVersionCode = _stmt.getLong(_columnIndexOfVersionCode).toInt()
          val _tmpVersionName: String
          _tmpVersionName = _stmt.getText(_columnIndexOfVersionName)
          val _tmpReleaseNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpReleaseNotes = null
          } else {
            _tmpReleaseNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpLastUpdated: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpLastUpdated = null
          } else {
            _tmpLastUpdated = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _result = LiteratureContentVersionEntity(_tmpId,_tmpBookId,_tmpVersionCode,_tmpVersionName,_tmpReleaseNotes,_tmpStatus,_tmpLastUpdated)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getVersionCode(bookId: Int): Int? {
    val _sql: String = "SELECT versionCode FROM literature_content_versions WHERE bookId = ? LIMIT 1"
    // Only one column is selected, so it is always at index 0 and needs no name lookup.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun observeVersion(bookId: Int): Flow<LiteratureContentVersionEntity?> {
    val _sql: String = "SELECT * FROM literature_content_versions WHERE bookId = ? LIMIT 1"
    // Unlike getVersion, this does not suspend. The Flow runs the query when collected and again
    // each time a write invalidates the listed table, and it emits null while the book has no row.
    return createFlow(__db, false, arrayOf("literature_content_versions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
        val _columnIndexOfVersionCode: Int = getColumnIndexOrThrow(_stmt, "versionCode")
        val _columnIndexOfVersionName: Int = getColumnIndexOrThrow(_stmt, "versionName")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: LiteratureContentVersionEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpBookId: Int
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          val _tmpVersionCode: Int
          _tmpVersionCode = _stmt.getLong(_columnIndexOfVersionCode).toInt()
          val _tmpVersionName: String
          _tmpVersionName = _stmt.getText(_columnIndexOfVersionName)
          val _tmpReleaseNotes: String?
          if (_stmt.isNull(_columnIndexOfNotes)) {
            _tmpReleaseNotes = null
          } else {
            _tmpReleaseNotes = _stmt.getText(_columnIndexOfNotes)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpLastUpdated: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpLastUpdated = null
          } else {
            _tmpLastUpdated = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _result = LiteratureContentVersionEntity(_tmpId,_tmpBookId,_tmpVersionCode,_tmpVersionName,_tmpReleaseNotes,_tmpStatus,_tmpLastUpdated)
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
   * Runs writable and inside a transaction. Because of REPLACE, inserting a version whose id
   * already exists also overwrites that row.
   */
  public override suspend fun insert(version: LiteratureContentVersionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiteratureContentVersionEntity.insert(_connection, version)
  }

  public override suspend fun deleteByBook(bookId: Int): Unit {
    val _sql: String = "DELETE FROM literature_content_versions WHERE bookId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
        // A single step executes the DELETE; when no row matches, nothing changes and no error is
        // raised.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because every column maps to Int or String, which need no TypeConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
