/*
 * Stores and reads per-student literature test results in the literature_test_results SQLite table
 * through a RoomDatabase. Writes go through two adapters built once in the init block. One binds
 * all fifteen entity fields into an INSERT OR REPLACE, and the other binds only the id into a
 * DELETE. The three observe methods return Flows that re-run their SELECT whenever that table
 * changes. The suspend getters run one query and map a single row or a single aggregate value.
 * Each query prepares its own statement, binds parameters in placeholder order, reads columns and
 * closes the statement in a finally block.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvira.smart2utor.data.local.entity.LiteratureTestResultEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Implements LiteratureTestResultDao against the database passed in. It keeps no state besides
 * that database and the two adapters. Every method gets its connection per call through
 * performSuspending or createFlow rather than holding one.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class LiteratureTestResultDao_Impl(
  __db: RoomDatabase,
) : LiteratureTestResultDao {
  /**
   * Database that every query and flow runs against; the adapters never hold it, because each call
   * hands them a connection.
   */
  private val __db: RoomDatabase

  /**
   * Reused for both single and list inserts; it binds positions 1 to 15 in the same order as the
   * column list in its SQL.
   */
  private val __insertAdapterOfLiteratureTestResultEntity: EntityInsertAdapter<LiteratureTestResultEntity>

  /**
   * Deletes by id alone; every other field of the entity passed in is ignored.
   */
  private val __deleteAdapterOfLiteratureTestResultEntity: EntityDeleteOrUpdateAdapter<LiteratureTestResultEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLiteratureTestResultEntity = object : EntityInsertAdapter<LiteratureTestResultEntity>() {
      // nullif(?, 0) stores an id of 0 as NULL, so an entity that carries 0 is not written under
      // id 0, while a non-zero id is written as given. OR REPLACE removes any existing row that
      // clashes on a unique or primary key column and writes the new row in its place.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `literature_test_results` (`id`,`studentPhone`,`bookId`,`chapterId`,`chapterNo`,`chapterTitle`,`score`,`totalMarks`,`correctCount`,`wrongCount`,`unansweredCount`,`percentage`,`timeTakenSeconds`,`completedAt`,`attemptNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LiteratureTestResultEntity) {
        // Binds the raw id even when it is 0; the SQL, not this code, turns 0 into NULL.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.studentPhone)
        // Int fields widen to Long without loss for binding; the read side narrows them back with
        // toInt.
        statement.bindLong(3, entity.bookId.toLong())
        statement.bindLong(4, entity.chapterId.toLong())
        statement.bindLong(5, entity.chapterNo.toLong())
        // chapterTitle is the only nullable field, so it alone needs a null branch; the other text
        // and number fields are bound directly.
        val _tmpChapterTitle: String? = entity.chapterTitle
        if (_tmpChapterTitle == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpChapterTitle)
        }
        statement.bindLong(7, entity.score.toLong())
        statement.bindLong(8, entity.totalMarks.toLong())
        statement.bindLong(9, entity.correctCount.toLong())
        statement.bindLong(10, entity.wrongCount.toLong())
        statement.bindLong(11, entity.unansweredCount.toLong())
        // Bound as a double, so fractional values such as 66.67 keep their fraction.
        statement.bindDouble(12, entity.percentage)
        statement.bindLong(13, entity.timeTakenSeconds.toLong())
        // completedAt is stored as text, and the SELECTs below sort by it as text.
        statement.bindText(14, entity.completedAt)
        statement.bindLong(15, entity.attemptNumber.toLong())
      }
    }
    this.__deleteAdapterOfLiteratureTestResultEntity = object : EntityDeleteOrUpdateAdapter<LiteratureTestResultEntity>() {
      // Matches on id only; an entity whose id is not in the table deletes nothing and raises no
      // error.
      protected override fun createQuery(): String = "DELETE FROM `literature_test_results` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LiteratureTestResultEntity) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * Runs as a write inside a transaction (read-only false, transaction true). It returns the rowid
   * that insertAndReturnId reports for the written row.
   */
  public override suspend fun insert(result: LiteratureTestResultEntity): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfLiteratureTestResultEntity.insertAndReturnId(_connection, result)
    _result
  }

  /**
   * All rows are written in one transaction, so if one insert throws, the whole list is rolled
   * back. An empty list writes nothing.
   */
  public override suspend fun insertAll(results: List<LiteratureTestResultEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiteratureTestResultEntity.insert(_connection, results)
  }

  /**
   * Runs in a write transaction and returns nothing, so callers cannot tell whether a row matched.
   */
  public override suspend fun delete(result: LiteratureTestResultEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfLiteratureTestResultEntity.handle(_connection, result)
  }

  /**
   * Emits all results of one student, ordered by completedAt descending. It emits again with the
   * full new list whenever literature_test_results is written.
   */
  public override fun observeResults(studentPhone: String): Flow<List<LiteratureTestResultEntity>> {
    // ORDER BY completedAt DESC compares strings character by character: '9' sorts above '10'.
    // Newest-first therefore holds only when every stored completedAt uses one fixed, zero-padded
    // format. trimMargin strips each line up to its '|' marker, and the leftover blank lines are
    // plain whitespace to SQLite.
    val _sql: String = """
        |
        |        SELECT *
        |        FROM literature_test_results
        |        WHERE studentPhone = ?
        |        ORDER BY completedAt DESC
        |        
        """.trimMargin()
    // The table name array is what the flow watches: any insert, replace or delete on that table,
    // for any student, re-runs this block. The second argument false means the query runs outside
    // a transaction.
    return createFlow(__db, false, arrayOf("literature_test_results")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // A new statement is prepared on each re-run and closed in finally, even when a column
      // lookup or row mapping throws.
      try {
        // Placeholders are numbered from 1 in the order they appear in the SQL.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, studentPhone)
        // Columns are found by name because SELECT * returns them in table order. A renamed or
        // dropped column makes getColumnIndexOrThrow throw instead of reading the wrong column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStudentPhone: Int = getColumnIndexOrThrow(_stmt, "studentPhone")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "chapterId")
        val _columnIndexOfChapterNo: Int = getColumnIndexOrThrow(_stmt, "chapterNo")
        val _columnIndexOfChapterTitle: Int = getColumnIndexOrThrow(_stmt, "chapterTitle")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfTotalMarks: Int = getColumnIndexOrThrow(_stmt, "totalMarks")
        val _columnIndexOfCorrectCount: Int = getColumnIndexOrThrow(_stmt, "correctCount")
        val _columnIndexOfWrongCount: Int = getColumnIndexOrThrow(_stmt, "wrongCount")
        val _columnIndexOfUnansweredCount: Int = getColumnIndexOrThrow(_stmt, "unansweredCount")
        val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
        val _columnIndexOfTimeTakenSeconds: Int = getColumnIndexOrThrow(_stmt, "timeTakenSeconds")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfAttemptNumber: Int = getColumnIndexOrThrow(_stmt, "attemptNumber")
        // Stays empty when the student has no rows, so the flow emits an empty list rather than
        // null.
        val _result: MutableList<LiteratureTestResultEntity> = mutableListOf()
        // step advances one row per call and returns false after the last row.
        while (_stmt.step()) {
          val _item: LiteratureTestResultEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpStudentPhone: String
          _tmpStudentPhone = _stmt.getText(_columnIndexOfStudentPhone)
          val _tmpBookId: Int
          // toInt keeps only the low 32 bits, so a stored 4294967297 would come back as 1. Values
          // written by the insert adapter fit because they started as Int.
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          val _tmpChapterId: Int
          _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId).toInt()
          val _tmpChapterNo: Int
          _tmpChapterNo = _stmt.getLong(_columnIndexOfChapterNo).toInt()
          // The title is checked with isNull first, so a NULL column maps to null rather than
          // being read as text.
          val _tmpChapterTitle: String?
          if (_stmt.isNull(_columnIndexOfChapterTitle)) {
            _tmpChapterTitle = null
          } else {
            _tmpChapterTitle = _stmt.getText(_columnIndexOfChapterTitle)
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          val _tmpTotalMarks: Int
          _tmpTotalMarks = _stmt.getLong(_columnIndexOfTotalMarks).toInt()
          val _tmpCorrectCount: Int
          _tmpCorrectCount = _stmt.getLong(_columnIndexOfCorrectCount).toInt()
          val _tmpWrongCount: Int
          _tmpWrongCount = _stmt.getLong(_columnIndexOfWrongCount).toInt()
          val _tmpUnansweredCount: Int
          _tmpUnansweredCount = _stmt.getLong(_columnIndexOfUnansweredCount).toInt()
          val _tmpPercentage: Double
          // Read as a double to match the bindDouble used on insert.
          _tmpPercentage = _stmt.getDouble(_columnIndexOfPercentage)
          val _tmpTimeTakenSeconds: Int
          _tmpTimeTakenSeconds = _stmt.getLong(_columnIndexOfTimeTakenSeconds).toInt()
          val _tmpCompletedAt: String
          _tmpCompletedAt = _stmt.getText(_columnIndexOfCompletedAt)
          val _tmpAttemptNumber: Int
          _tmpAttemptNumber = _stmt.getLong(_columnIndexOfAttemptNumber).toInt()
          // Arguments are positional and must follow the entity constructor's parameter order;
          // swapping two Int columns here would compile and silently mix up fields.
          _item = LiteratureTestResultEntity(_tmpId,_tmpStudentPhone,_tmpBookId,_tmpChapterId,_tmpChapterNo,_tmpChapterTitle,_tmpScore,_tmpTotalMarks,_tmpCorrectCount,_tmpWrongCount,_tmpUnansweredCount,_tmpPercentage,_tmpTimeTakenSeconds,_tmpCompletedAt,_tmpAttemptNumber)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping as observeResults, narrowed to one chapter. The flow still re-runs on writes to
   * any row of the table, including other chapters and students.
   */
  public override fun observeChapterResults(studentPhone: String, chapterId: Int): Flow<List<LiteratureTestResultEntity>> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM literature_test_results
        |        WHERE studentPhone = ?
        |          AND chapterId = ?
        |        ORDER BY completedAt DESC
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("literature_test_results")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, studentPhone)
        // Index 2 binds chapterId, the second placeholder; bind order must follow the order of the
        // conditions in the WHERE clause.
        _argIndex = 2
        _stmt.bindLong(_argIndex, chapterId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStudentPhone: Int = getColumnIndexOrThrow(_stmt, "studentPhone")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "chapterId")
        val _columnIndexOfChapterNo: Int = getColumnIndexOrThrow(_stmt, "chapterNo")
        val _columnIndexOfChapterTitle: Int = getColumnIndexOrThrow(_stmt, "chapterTitle")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfTotalMarks: Int = getColumnIndexOrThrow(_stmt, "totalMarks")
        val _columnIndexOfCorrectCount: Int = getColumnIndexOrThrow(_stmt, "correctCount")
        val _columnIndexOfWrongCount: Int = getColumnIndexOrThrow(_stmt, "wrongCount")
        val _columnIndexOfUnansweredCount: Int = getColumnIndexOrThrow(_stmt, "unansweredCount")
        val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
        val _columnIndexOfTimeTakenSeconds: Int = getColumnIndexOrThrow(_stmt, "timeTakenSeconds")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfAttemptNumber: Int = getColumnIndexOrThrow(_stmt, "attemptNumber")
        val _result: MutableList<LiteratureTestResultEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LiteratureTestResultEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpStudentPhone: String
          _tmpStudentPhone = _stmt.getText(_columnIndexOfStudentPhone)
          val _tmpBookId: Int
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          val _tmpChapterId: Int
          _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId).toInt()
          val _tmpChapterNo: Int
          _tmpChapterNo = _stmt.getLong(_columnIndexOfChapterNo).toInt()
          val _tmpChapterTitle: String?
          if (_stmt.isNull(_columnIndexOfChapterTitle)) {
            _tmpChapterTitle = null
          } else {
            _tmpChapterTitle = _stmt.getText(_columnIndexOfChapterTitle)
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          val _tmpTotalMarks: Int
          _tmpTotalMarks = _stmt.getLong(_columnIndexOfTotalMarks).toInt()
          val _tmpCorrectCount: Int
          _tmpCorrectCount = _stmt.getLong(_columnIndexOfCorrectCount).toInt()
          val _tmpWrongCount: Int
          _tmpWrongCount = _stmt.getLong(_columnIndexOfWrongCount).toInt()
          val _tmpUnansweredCount: Int
          _tmpUnansweredCount = _stmt.getLong(_columnIndexOfUnansweredCount).toInt()
          val _tmpPercentage: Double
          _tmpPercentage = _stmt.getDouble(_columnIndexOfPercentage)
          val _tmpTimeTakenSeconds: Int
          _tmpTimeTakenSeconds = _stmt.getLong(_columnIndexOfTimeTakenSeconds).toInt()
          val _tmpCompletedAt: String
          _tmpCompletedAt = _stmt.getText(_columnIndexOfCompletedAt)
          val _tmpAttemptNumber: Int
          _tmpAttemptNumber = _stmt.getLong(_columnIndexOfAttemptNumber).toInt()
          _item = LiteratureTestResultEntity(_tmpId,_tmpStudentPhone,_tmpBookId,_tmpChapterId,_tmpChapterNo,_tmpChapterTitle,_tmpScore,_tmpTotalMarks,_tmpCorrectCount,_tmpWrongCount,_tmpUnansweredCount,_tmpPercentage,_tmpTimeTakenSeconds,_tmpCompletedAt,_tmpAttemptNumber)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists one student's results for a whole book, filtered by bookId rather than chapterId, in
   * descending completedAt order.
   */
  public override fun observeBookResults(studentPhone: String, bookId: Int): Flow<List<LiteratureTestResultEntity>> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM literature_test_results
        |        WHERE studentPhone = ?
        |          AND bookId = ?
        |        ORDER BY completedAt DESC
        |        
        """.trimMargin()
    // Watches the same table, so writes to results of other books also re-run this query.
    return createFlow(__db, false, arrayOf("literature_test_results")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, studentPhone)
        _argIndex = 2
        // bookId fills the second placeholder, matching the AND bookId condition.
        _stmt.bindLong(_argIndex, bookId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStudentPhone: Int = getColumnIndexOrThrow(_stmt, "studentPhone")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "chapterId")
        val _columnIndexOfChapterNo: Int = getColumnIndexOrThrow(_stmt, "chapterNo")
        val _columnIndexOfChapterTitle: Int = getColumnIndexOrThrow(_stmt, "chapterTitle")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfTotalMarks: Int = getColumnIndexOrThrow(_stmt, "totalMarks")
        val _columnIndexOfCorrectCount: Int = getColumnIndexOrThrow(_stmt, "correctCount")
        val _columnIndexOfWrongCount: Int = getColumnIndexOrThrow(_stmt, "wrongCount")
        val _columnIndexOfUnansweredCount: Int = getColumnIndexOrThrow(_stmt, "unansweredCount")
        val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
        val _columnIndexOfTimeTakenSeconds: Int = getColumnIndexOrThrow(_stmt, "timeTakenSeconds")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfAttemptNumber: Int = getColumnIndexOrThrow(_stmt, "attemptNumber")
        val _result: MutableList<LiteratureTestResultEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LiteratureTestResultEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpStudentPhone: String
          _tmpStudentPhone = _stmt.getText(_columnIndexOfStudentPhone)
          val _tmpBookId: Int
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          val _tmpChapterId: Int
          _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId).toInt()
          val _tmpChapterNo: Int
          _tmpChapterNo = _stmt.getLong(_columnIndexOfChapterNo).toInt()
          val _tmpChapterTitle: String?
          if (_stmt.isNull(_columnIndexOfChapterTitle)) {
            _tmpChapterTitle = null
          } else {
            _tmpChapterTitle = _stmt.getText(_columnIndexOfChapterTitle)
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          val _tmpTotalMarks: Int
          _tmpTotalMarks = _stmt.getLong(_columnIndexOfTotalMarks).toInt()
          val _tmpCorrectCount: Int
          _tmpCorrectCount = _stmt.getLong(_columnIndexOfCorrectCount).toInt()
          val _tmpWrongCount: Int
          _tmpWrongCount = _stmt.getLong(_columnIndexOfWrongCount).toInt()
          val _tmpUnansweredCount: Int
          _tmpUnansweredCount = _stmt.getLong(_columnIndexOfUnansweredCount).toInt()
          val _tmpPercentage: Double
          _tmpPercentage = _stmt.getDouble(_columnIndexOfPercentage)
          val _tmpTimeTakenSeconds: Int
          _tmpTimeTakenSeconds = _stmt.getLong(_columnIndexOfTimeTakenSeconds).toInt()
          val _tmpCompletedAt: String
          _tmpCompletedAt = _stmt.getText(_columnIndexOfCompletedAt)
          val _tmpAttemptNumber: Int
          _tmpAttemptNumber = _stmt.getLong(_columnIndexOfAttemptNumber).toInt()
          _item = LiteratureTestResultEntity(_tmpId,_tmpStudentPhone,_tmpBookId,_tmpChapterId,_tmpChapterNo,_tmpChapterTitle,_tmpScore,_tmpTotalMarks,_tmpCorrectCount,_tmpWrongCount,_tmpUnansweredCount,_tmpPercentage,_tmpTimeTakenSeconds,_tmpCompletedAt,_tmpAttemptNumber)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the attempt with the greatest completedAt for one chapter, or null when the student
   * has none. If two rows share that completedAt, the query does not fix which one LIMIT 1 picks.
   */
  public override suspend fun getLatestResult(studentPhone: String, chapterId: Int): LiteratureTestResultEntity? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM literature_test_results
        |        WHERE studentPhone = ?
        |          AND chapterId = ?
        |        ORDER BY completedAt DESC
        |        LIMIT 1
        |        
        """.trimMargin()
    // Read-only and outside a transaction; unlike the observe methods, it runs once and does not
    // follow later changes.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, studentPhone)
        _argIndex = 2
        _stmt.bindLong(_argIndex, chapterId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfStudentPhone: Int = getColumnIndexOrThrow(_stmt, "studentPhone")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "chapterId")
        val _columnIndexOfChapterNo: Int = getColumnIndexOrThrow(_stmt, "chapterNo")
        val _columnIndexOfChapterTitle: Int = getColumnIndexOrThrow(_stmt, "chapterTitle")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfTotalMarks: Int = getColumnIndexOrThrow(_stmt, "totalMarks")
        val _columnIndexOfCorrectCount: Int = getColumnIndexOrThrow(_stmt, "correctCount")
        val _columnIndexOfWrongCount: Int = getColumnIndexOrThrow(_stmt, "wrongCount")
        val _columnIndexOfUnansweredCount: Int = getColumnIndexOrThrow(_stmt, "unansweredCount")
        val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
        val _columnIndexOfTimeTakenSeconds: Int = getColumnIndexOrThrow(_stmt, "timeTakenSeconds")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfAttemptNumber: Int = getColumnIndexOrThrow(_stmt, "attemptNumber")
        // step is called once, so only the single row allowed by LIMIT 1 is mapped.
        val _result: LiteratureTestResultEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpStudentPhone: String
          _tmpStudentPhone = _stmt.getText(_columnIndexOfStudentPhone)
          val _tmpBookId: Int
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          val _tmpChapterId: Int
          _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId).toInt()
          val _tmpChapterNo: Int
          _tmpChapterNo = _stmt.getLong(_columnIndexOfChapterNo).toInt()
          val _tmpChapterTitle: String?
          if (_stmt.isNull(_columnIndexOfChapterTitle)) {
            _tmpChapterTitle = null
          } else {
            _tmpChapterTitle = _stmt.getText(_columnIndexOfChapterTitle)
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          val _tmpTotalMarks: Int
          _tmpTotalMarks = _stmt.getLong(_columnIndexOfTotalMarks).toInt()
          val _tmpCorrectCount: Int
          _tmpCorrectCount = _stmt.getLong(_columnIndexOfCorrectCount).toInt()
          val _tmpWrongCount: Int
          _tmpWrongCount = _stmt.getLong(_columnIndexOfWrongCount).toInt()
          val _tmpUnansweredCount: Int
          _tmpUnansweredCount = _stmt.getLong(_columnIndexOfUnansweredCount).toInt()
          val _tmpPercentage: Double
          _tmpPercentage = _stmt.getDouble(_columnIndexOfPercentage)
          val _tmpTimeTakenSeconds: Int
          _tmpTimeTakenSeconds = _stmt.getLong(_columnIndexOfTimeTakenSeconds).toInt()
          val _tmpCompletedAt: String
          _tmpCompletedAt = _stmt.getText(_columnIndexOfCompletedAt)
          val _tmpAttemptNumber: Int
          _tmpAttemptNumber = _stmt.getLong(_columnIndexOfAttemptNumber).toInt()
          _result = LiteratureTestResultEntity(_tmpId,_tmpStudentPhone,_tmpBookId,_tmpChapterId,_tmpChapterNo,_tmpChapterTitle,_tmpScore,_tmpTotalMarks,_tmpCorrectCount,_tmpWrongCount,_tmpUnansweredCount,_tmpPercentage,_tmpTimeTakenSeconds,_tmpCompletedAt,_tmpAttemptNumber)
        } else {
          // No matching row leaves the result null.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the highest percentage over all of the student's attempts at one chapter; attempts of
   * 55.0, 72.5 and 60.0 give 72.5.
   */
  public override suspend fun getBestPercentage(studentPhone: String, chapterId: Int): Double? {
    val _sql: String = """
        |
        |        SELECT MAX(percentage)
        |        FROM literature_test_results
        |        WHERE studentPhone = ?
        |          AND chapterId = ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, studentPhone)
        _argIndex = 2
        _stmt.bindLong(_argIndex, chapterId.toLong())
        // MAX yields one row even when nothing matches, holding NULL in that case. The isNull
        // check turns that into a null return, so null means no attempts, not a score of zero.
        val _result: Double?
        if (_stmt.step()) {
          val _tmp: Double?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getDouble(0)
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

  /**
   * Counts the student's rows for one chapter; three saved attempts give 3, none give 0.
   */
  public override suspend fun getAttemptCount(studentPhone: String, chapterId: Int): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*)
        |        FROM literature_test_results
        |        WHERE studentPhone = ?
        |          AND chapterId = ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, studentPhone)
        _argIndex = 2
        _stmt.bindLong(_argIndex, chapterId.toLong())
        val _result: Int
        // COUNT(*) returns one row even for no matches, holding 0. The 0 fallback only covers a
        // step that finds no row at all.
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

  /**
   * Counts every result of the student across all books and chapters, giving 0 when there are
   * none.
   */
  public override suspend fun getTotalTestCount(studentPhone: String): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*)
        |        FROM literature_test_results
        |        WHERE studentPhone = ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, studentPhone)
        val _result: Int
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

  /**
   * Averages percentage over all of the student's results, weighting each attempt equally; 80.0
   * and 90.0 give 85.0.
   */
  public override suspend fun getAveragePercentage(studentPhone: String): Double? {
    val _sql: String = """
        |
        |        SELECT AVG(percentage)
        |        FROM literature_test_results
        |        WHERE studentPhone = ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, studentPhone)
        // AVG over no rows is NULL, and the isNull check below turns that into a null return
        // rather than 0.0.
        val _result: Double?
        if (_stmt.step()) {
          val _tmp: Double?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getDouble(0)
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

  /**
   * Removes every result of one student in a write transaction. Rows of other students stay, and a
   * phone with no rows deletes nothing.
   */
  public override suspend fun deleteStudentResults(studentPhone: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM literature_test_results
        |        WHERE studentPhone = ?
        |        
        """.trimMargin()
    // Here the SQL is built inside the transaction block, but the statement is still prepared,
    // stepped once and closed like the others.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, studentPhone)
      // One step runs the whole DELETE; its returned boolean is not used.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empties the table for every student. Any open observe flow then re-runs and emits an empty
   * list.
   */
  public override suspend fun deleteAll() {
    // No placeholders, so nothing is bound before the step.
    val _sql: String = "DELETE FROM literature_test_results"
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
     * Returns an empty list, as every field is bound and read as a long, double or text value
     * without a converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
