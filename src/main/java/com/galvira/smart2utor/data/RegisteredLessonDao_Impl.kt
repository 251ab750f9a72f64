/*
 * Implements RegisteredLessonDao by binding parameters to prepared SQLite statements that run
 * through performSuspending on the RoomDatabase given to the constructor. The insert adapter is
 * built once in init and reused by every insertLesson call. Each query method prepares its SQL,
 * binds arguments by 1-based position, steps the statement and closes it in a finally block. Reads
 * run read-only without a transaction, while the insert and the delete run writable inside a
 * transaction.
 */
package com.galvira.smart2utor.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class RegisteredLessonDao_Impl(
  __db: RoomDatabase,
) : RegisteredLessonDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfRegisteredLesson: EntityInsertAdapter<RegisteredLesson>
  init {
    this.__db = __db
    this.__insertAdapterOfRegisteredLesson = object : EntityInsertAdapter<RegisteredLesson>() {
      // nullif(?, 0) turns a lessonId of 0, the entity default, into NULL, so SQLite assigns the
      // next id; a nonzero id is inserted as given, and a duplicate key aborts the insert.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `registered_lessons` (`lessonId`,`phoneNumber`,`examType`,`subject`,`topic`,`registeredAt`,`progress`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      // Positions 1 to 7 follow the column order of the INSERT; progress is widened to Long
      // because integers are bound as Long.
      protected override fun bind(statement: SQLiteStatement, entity: RegisteredLesson) {
        statement.bindLong(1, entity.lessonId)
        statement.bindText(2, entity.phoneNumber)
        statement.bindText(3, entity.examType)
        statement.bindText(4, entity.subject)
        statement.bindText(5, entity.topic)
        statement.bindLong(6, entity.registeredAt)
        statement.bindLong(7, entity.progress.toLong())
      }
    }
  }

  /**
   * Returns the id of the new row, including one that SQLite generated when lessonId was 0.
   */
  public override suspend fun insertLesson(lesson: RegisteredLesson): Long = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfRegisteredLesson.insertAndReturnId(_connection, lesson)
  }

  public override suspend fun getLessonsForUser(phoneNumber: String): List<RegisteredLesson> {
    val _sql: String = """
        |
        |        SELECT * FROM registered_lessons
        |        WHERE phoneNumber = ?
        |        ORDER BY registeredAt DESC
        |        
        """.trimMargin()
    // The statement is closed in finally even if binding or reading a column throws.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        // Column indexes are looked up by name once before the loop, and a missing column throws
        // instead of reading the wrong slot.
        val _columnIndexOfLessonId: Int = getColumnIndexOrThrow(_stmt, "lessonId")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfTopic: Int = getColumnIndexOrThrow(_stmt, "topic")
        val _columnIndexOfRegisteredAt: Int = getColumnIndexOrThrow(_stmt, "registeredAt")
        val _columnIndexOfProgress: Int = getColumnIndexOrThrow(_stmt, "progress")
        val _result: MutableList<RegisteredLesson> = mutableListOf()
        // Each step() advances one row in registeredAt-descending order; a phone number with no
        // rows yields an empty list.
        while (_stmt.step()) {
          val _item: RegisteredLesson
          val _tmpLessonId: Long
          _tmpLessonId = _stmt.getLong(_columnIndexOfLessonId)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpTopic: String
          _tmpTopic = _stmt.getText(_columnIndexOfTopic)
          val _tmpRegisteredAt: Long
          _tmpRegisteredAt = _stmt.getLong(_columnIndexOfRegisteredAt)
          val _tmpProgress: Int
          // progress is read as Long and narrowed to Int, the reverse of the widening in the
          // insert adapter.
          _tmpProgress = _stmt.getLong(_columnIndexOfProgress).toInt()
          _item = RegisteredLesson(_tmpLessonId,_tmpPhoneNumber,_tmpExamType,_tmpSubject,_tmpTopic,_tmpRegisteredAt,_tmpProgress)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countJambSubjects(phoneNumber: String): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(DISTINCT subject)
        |        FROM registered_lessons
        |        WHERE phoneNumber = ?
        |        AND examType IN (
        |            'JAMB',
        |            'JAMB/UTME',
        |            'JAMB / UTME'
        |        )
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _result: Int
        // COUNT returns a single row even when nothing matches, so a user with no JAMB rows gets 0
        // from the query; the else branch covers a statement that yields no row.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteLessonsForExam(phoneNumber: String, examType: String): Unit {
    val _sql: String = """
        |
        |        DELETE FROM registered_lessons
        |        WHERE phoneNumber = ?
        |        AND (
        |            examType = ?
        |            OR (
        |                ? = 'JAMB / UTME'
        |                AND examType IN (
        |                    'JAMB',
        |                    'JAMB/UTME',
        |                    'JAMB / UTME'
        |                )
        |            )
        |        )
        |        
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        // examType is bound twice because the SQL uses it in two places, the exact match and the
        // 'JAMB / UTME' test. For example, 'JAMB / UTME' also removes rows stored as 'JAMB', while
        // any other value removes only rows with that exact value.
        _argIndex = 2
        _stmt.bindText(_argIndex, examType)
        _argIndex = 3
        _stmt.bindText(_argIndex, examType)
        // A DELETE yields no result rows, so one step() executes it, and the number of removed
        // rows is not returned.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column is a String, Long or Int, so no type converters are
     * involved.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
