/*
 * Reads and writes curriculum subjects and their numbered topics in the local Room database,
 * turning each row into a CurriculumSubjectEntity or CurriculumTopicEntity field by field. Writes
 * go through two insert adapters built once in init and run through performSuspending on a
 * writable connection inside a transaction. Reads take a read-only connection, prepare the SQL,
 * bind arguments, step through rows and close the statement in finally. Topics point at a subject
 * through curriculumSubjectId, so a subject must be written first to get the id its topics carry.
 * Each delete statement here names only one table, so clearing a subject and its topics takes
 * deleteTopics as well as a subject delete.
 */
package com.galvira.smart2utor.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room data access for curriculum_subjects and curriculum_topics. The tables are those of
 * Smart2utorDatabase_Impl (plural names, column curriculumSubjectId).
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CurriculumDao_Impl(
  __db: RoomDatabase,
) : CurriculumDao {
  /**
   * The database all methods run against; every query and insert gets its connection from it
   * through performSuspending.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertSubject call; it holds the INSERT text and knows
   * how to bind one entity's seven fields to it.
   */
  private val __insertAdapterOfCurriculumSubjectEntity: EntityInsertAdapter<CurriculumSubjectEntity>

  /**
   * Shared by every insertTopics call, so a whole list of topics is bound and stepped through the
   * same INSERT text.
   */
  private val __insertAdapterOfCurriculumTopicEntity: EntityInsertAdapter<CurriculumTopicEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfCurriculumSubjectEntity = object : EntityInsertAdapter<CurriculumSubjectEntity>() {
      // OR REPLACE means a new row that clashes with an existing row on a unique key, such as the
      // same id, deletes the old row and inserts this one instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `curriculum_subjects` (`id`,`examType`,`subject`,`title`,`description`,`version`,`updatedAt`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CurriculumSubjectEntity) {
        // The id is bound exactly as given, so an entity with id 0 is stored under id 0 rather
        // than being given a fresh key by this statement.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.examType)
        statement.bindText(3, entity.subject)
        statement.bindText(4, entity.title)
        statement.bindText(5, entity.description)
        // version is an Int widened to the Long that bindLong takes; reads narrow it back with
        // toInt.
        statement.bindLong(6, entity.version.toLong())
        statement.bindText(7, entity.updatedAt)
      }
    }
    this.__insertAdapterOfCurriculumTopicEntity = object : EntityInsertAdapter<CurriculumTopicEntity>() {
      // Same replace-on-conflict rule as for subjects; a topic with an existing id overwrites the
      // stored topic, including its curriculumSubjectId.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `curriculum_topics` (`id`,`curriculumSubjectId`,`topicNumber`,`topic`,`description`,`keyPoints`,`formulas`,`objectives`,`version`) VALUES (?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CurriculumTopicEntity) {
        statement.bindLong(1, entity.id)
        // Links the topic to its subject row; getTopics and deleteTopics select topics by this
        // value.
        statement.bindLong(2, entity.curriculumSubjectId)
        statement.bindLong(3, entity.topicNumber.toLong())
        statement.bindText(4, entity.topic)
        statement.bindText(5, entity.description)
        statement.bindText(6, entity.keyPoints)
        statement.bindText(7, entity.formulas)
        statement.bindText(8, entity.objectives)
        statement.bindLong(9, entity.version.toLong())
      }
    }
  }

  /**
   * Returns the rowid SQLite assigns to the inserted or replacing row, which is the value to put
   * in curriculumSubjectId on that subject's topics.
   */
  public override suspend fun insertSubject(subject: CurriculumSubjectEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfCurriculumSubjectEntity.insertAndReturnId(_connection, subject)
    _result
  }

  /**
   * The whole list is inserted inside one transaction, so if one row fails and the error
   * propagates, none of the list is kept; an empty list writes nothing.
   */
  public override suspend fun insertTopics(topics: List<CurriculumTopicEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCurriculumTopicEntity.insert(_connection, topics)
  }

  /**
   * Looks up one subject by the pair examType and subject, returning null when no row matches.
   * LIMIT 1 without ORDER BY means that if several rows share the pair, which one comes back is
   * not fixed.
   */
  public override suspend fun getSubjectCurriculum(examType: String, subject: String): CurriculumSubjectEntity? {
    val _sql: String = """
        |
        |        SELECT * FROM curriculum_subjects
        |        WHERE examType = ? AND subject = ?
        |        LIMIT 1
        |        
        """.trimMargin()
    // The true, false arguments ask for a read-only connection with no transaction, which is
    // enough for a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameters count from 1, so examType fills the first ? and subject the second.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, examType)
        _argIndex = 2
        _stmt.bindText(_argIndex, subject)
        // Column positions are looked up by name from the result, since SELECT * follows the
        // table's column order; a missing column makes this call throw before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: CurriculumSubjectEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpVersion: Int
          // Long.toInt keeps only the low 32 bits, so a stored version such as 4294967297 would
          // come back as 1.
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          val _tmpUpdatedAt: String
          _tmpUpdatedAt = _stmt.getText(_columnIndexOfUpdatedAt)
          _result = CurriculumSubjectEntity(_tmpId,_tmpExamType,_tmpSubject,_tmpTitle,_tmpDescription,_tmpVersion,_tmpUpdatedAt)
        } else {
          // No matching row: step returned false on the first call, so the caller gets null.
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the prepared statement even when binding, column lookup or
        // reading throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every topic of one subject in ascending topicNumber order, or an empty list when the
   * subject has none; topics with equal topicNumber have no fixed order among themselves.
   */
  public override suspend fun getTopics(curriculumSubjectId: Long): List<CurriculumTopicEntity> {
    val _sql: String = """
        |
        |        SELECT * FROM curriculum_topics
        |        WHERE curriculumSubjectId = ?
        |        ORDER BY topicNumber
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, curriculumSubjectId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCurriculumSubjectId: Int = getColumnIndexOrThrow(_stmt, "curriculumSubjectId")
        val _columnIndexOfTopicNumber: Int = getColumnIndexOrThrow(_stmt, "topicNumber")
        val _columnIndexOfTopic: Int = getColumnIndexOrThrow(_stmt, "topic")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfKeyPoints: Int = getColumnIndexOrThrow(_stmt, "keyPoints")
        val _columnIndexOfFormulas: Int = getColumnIndexOrThrow(_stmt, "formulas")
        val _columnIndexOfObjectives: Int = getColumnIndexOrThrow(_stmt, "objectives")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _result: MutableList<CurriculumTopicEntity> = mutableListOf()
        // Each step moves to the next row and returns false after the last, so the loop builds one
        // entity per matching row.
        while (_stmt.step()) {
          val _item: CurriculumTopicEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpCurriculumSubjectId: Long
          _tmpCurriculumSubjectId = _stmt.getLong(_columnIndexOfCurriculumSubjectId)
          val _tmpTopicNumber: Int
          _tmpTopicNumber = _stmt.getLong(_columnIndexOfTopicNumber).toInt()
          val _tmpTopic: String
          _tmpTopic = _stmt.getText(_columnIndexOfTopic)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpKeyPoints: String
          _tmpKeyPoints = _stmt.getText(_columnIndexOfKeyPoints)
          val _tmpFormulas: String
          _tmpFormulas = _stmt.getText(_columnIndexOfFormulas)
          val _tmpObjectives: String
          _tmpObjectives = _stmt.getText(_columnIndexOfObjectives)
          val _tmpVersion: Int
          _tmpVersion = _stmt.getLong(_columnIndexOfVersion).toInt()
          _item = CurriculumTopicEntity(_tmpId,_tmpCurriculumSubjectId,_tmpTopicNumber,_tmpTopic,_tmpDescription,_tmpKeyPoints,_tmpFormulas,_tmpObjectives,_tmpVersion)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Answers whether a subject row exists for the pair without reading its columns.
   */
  public override suspend fun curriculumExists(examType: String, subject: String): Boolean {
    val _sql: String = """
        |
        |        SELECT EXISTS(
        |            SELECT 1 FROM curriculum_subjects
        |            WHERE examType = ? AND subject = ?
        |        )
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, examType)
        _argIndex = 2
        _stmt.bindText(_argIndex, subject)
        val _result: Boolean
        // EXISTS yields one row holding 1 or 0; a nonzero value maps to true, and a missing row is
        // read as false.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp != 0
        } else {
          _result = false
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every subject row matching the pair, not just the first; topic rows are cleared
   * through deleteTopics.
   */
  public override suspend fun deleteSubjectByExamAndSubject(examType: String, subject: String): Unit {
    val _sql: String = "DELETE FROM curriculum_subjects WHERE examType = ? AND subject = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, examType)
        _argIndex = 2
        _stmt.bindText(_argIndex, subject)
        // One step runs the DELETE; it returns no rows, so the result of step is not needed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes all topics carrying this curriculumSubjectId; when none match, the statement changes
   * nothing and does not fail.
   */
  public override suspend fun deleteTopics(curriculumSubjectId: Long): Unit {
    val _sql: String = "DELETE FROM curriculum_topics WHERE curriculumSubjectId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, curriculumSubjectId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the subject row by its id; topics that carry this id stay in curriculum_topics unless
   * deleteTopics is also called.
   */
  public override suspend fun deleteSubject(curriculumSubjectId: Long): Unit {
    val _sql: String = "DELETE FROM curriculum_subjects WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, curriculumSubjectId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties curriculum_subjects; topics are left for deleteAllTopics.
   */
  public override suspend fun deleteAllSubjects(): Unit {
    val _sql: String = "DELETE FROM curriculum_subjects"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties curriculum_topics without touching curriculum_subjects.
   */
  public override suspend fun deleteAllTopics(): Unit {
    val _sql: String = "DELETE FROM curriculum_topics"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Every column maps to Long, Int or String, which Room binds directly, so no type converter
     * classes are needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
