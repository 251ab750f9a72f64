/*
 * Implements the weekly topic query by hand on Room's connection API. It binds the two keys, maps
 * each result row into a WeeklyStudyTopic and returns them in orderIndex order.
 */
package com.galvira.smart2utor.data

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
public class WeeklyStudyTopicDao_Impl(
  private val __db: RoomDatabase,
) : WeeklyStudyTopicDao {
  override suspend fun getTopicsForExamAndWeek(
    examType: String,
    weekKey: String,
  ): List<WeeklyStudyTopic> {
    // trimMargin strips everything up to each leading bar, leaving the same SQL as the DAO
    // annotation.
    val _sql: String = """
        |
        |        SELECT *
        |        FROM weekly_study_topics
        |        WHERE examType = ?
        |          AND weekKey = ?
        |        ORDER BY orderIndex ASC
        |        
        """.trimMargin()
    // Runs the block on a database connection while the caller suspends; the flags mark it as a
    // read-only call outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholders are 1-based, so examType fills the first one and weekKey the second.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, examType)
        _argIndex = 2
        _stmt.bindText(_argIndex, weekKey)
        // Indices are resolved once before the loop, and a missing column throws here instead of
        // failing on every row.
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfWeekKey: Int = getColumnIndexOrThrow(_stmt, "weekKey")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfTopic: Int = getColumnIndexOrThrow(_stmt, "topic")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfOrderIndex: Int = getColumnIndexOrThrow(_stmt, "orderIndex")
        val _result: MutableList<WeeklyStudyTopic> = mutableListOf()
        // step advances one row per call and returns false after the last, so no rows yields an
        // empty list.
        while (_stmt.step()) {
          val _item: WeeklyStudyTopic
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpWeekKey: String
          _tmpWeekKey = _stmt.getText(_columnIndexOfWeekKey)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpTopic: String
          _tmpTopic = _stmt.getText(_columnIndexOfTopic)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpOrderIndex: Int
          // SQLite hands integers back as 64-bit longs, so the value is narrowed to the entity's
          // Int field.
          _tmpOrderIndex = _stmt.getLong(_columnIndexOfOrderIndex).toInt()
          _item = WeeklyStudyTopic(_tmpExamType,_tmpWeekKey,_tmpSubject,_tmpTopic,_tmpDescription,_tmpOrderIndex)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally frees the statement even when binding or reading throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because the entity holds only String and Int fields, which need no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
