/*
 * Implements the question DAO with hand-run SQL on connections from the RoomDatabase. The three
 * list queries share one pattern. Each binds the id to the lone placeholder, resolves the thirteen
 * column positions by name, and steps through every row to build one entity per row. The resulting
 * mutable list is empty when nothing matches. The counts step once and read column 0, insertAll
 * pushes the whole list through the prebuilt adapter, and deleteByBook steps a DELETE once.
 * Statements are always closed in finally, including when mapping throws.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvira.smart2utor.data.local.entity.LiteratureQuestionEntity
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Room data access for the literature_questions table. The entity's answer and lastUpdated are the
 * correctAnswer and updatedAt columns.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class LiteratureQuestionDao_Impl(
  __db: RoomDatabase,
) : LiteratureQuestionDao {
  private val __db: RoomDatabase

  /**
   * Created once in init; the same adapter binds every question for each insertAll call.
   */
  private val __insertAdapterOfLiteratureQuestionEntity: EntityInsertAdapter<LiteratureQuestionEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfLiteratureQuestionEntity = object : EntityInsertAdapter<LiteratureQuestionEntity>() {
      // Thirteen columns in the same order as the bind indices below. The answer field goes into
      // correctAnswer and lastUpdated into updatedAt.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `literature_questions` (`id`,`bookId`,`chapterId`,`question`,`optionA`,`optionB`,`optionC`,`optionD`,`correctAnswer`,`explanation`,`marks`,`status`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LiteratureQuestionEntity) {
        // Integer fields are bound as Long; marks at index 11 follows the same rule.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.bookId.toLong())
        statement.bindLong(3, entity.chapterId.toLong())
        statement.bindText(4, entity.question)
        statement.bindText(5, entity.optionA)
        statement.bindText(6, entity.optionB)
        statement.bindText(7, entity.optionC)
        statement.bindText(8, entity.optionD)
        // Index 9 is correctAnswer, so any change to the column list above must move this index
        // with it.
        statement.bindText(9, entity.answer)
        val _tmpExplanation: String? = entity.explanation
        // explanation and updatedAt are the nullable columns, so they are the only ones that get
        // bindNull.
        if (_tmpExplanation == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpExplanation)
        }
        statement.bindLong(11, entity.marks.toLong())
        statement.bindText(12, entity.status)
        val _tmpLastUpdated: String? = entity.lastUpdated
        if (_tmpLastUpdated == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpLastUpdated)
        }
      }
    }
  }

  /**
   * Returns a Flow rather than suspending. It runs the query when collected and again whenever
   * literature_questions is written, so an insertAll or deleteByBook for any book makes it query
   * again.
   */
  public override fun getQuestionsByChapter(chapterId: Int): Flow<List<LiteratureQuestionEntity>> {
    val _sql: String = "SELECT * FROM literature_questions WHERE chapterId = ? ORDER BY id ASC"
    // The false flag keeps each re-query out of a transaction; the table name array is what the
    // invalidation tracker watches.
    return createFlow(__db, false, arrayOf("literature_questions")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chapterId.toLong())
        // Resolved by name on each run because SELECT * orders columns by the table definition. A
        // missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "chapterId")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfOptionA: Int = getColumnIndexOrThrow(_stmt, "optionA")
        val _columnIndexOfOptionB: Int = getColumnIndexOrThrow(_stmt, "optionB")
        val _columnIndexOfOptionC: Int = getColumnIndexOrThrow(_stmt, "optionC")
        val _columnIndexOfOptionD: Int = getColumnIndexOrThrow(_stmt, "optionD")
        val _columnIndexOfCorrectAnswer: Int = getColumnIndexOrThrow(_stmt, "correctAnswer")
        val _columnIndexOfExplanation: Int = getColumnIndexOrThrow(_stmt, "explanation")
        val _columnIndexOfMarks: Int = getColumnIndexOrThrow(_stmt, "marks")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<LiteratureQuestionEntity> = mutableListOf()
        // Each successful step is one row and the loop ends when step returns false. A chapter
        // with no questions therefore yields an empty list, not null.
        while (_stmt.step()) {
          val _item: LiteratureQuestionEntity
          val _tmpId: Int
          // Stored integers are narrowed with toInt, so a value outside Int range would wrap.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpBookId: Int
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          val _tmpChapterId: Int
          _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId).toInt()
          val _tmpQuestion: String
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          val _tmpOptionA: String
          _tmpOptionA = _stmt.getText(_columnIndexOfOptionA)
          val _tmpOptionB: String
          _tmpOptionB = _stmt.getText(_columnIndexOfOptionB)
          val _tmpOptionC: String
          _tmpOptionC = _stmt.getText(_columnIndexOfOptionC)
          val _tmpOptionD: String
          _tmpOptionD = _stmt.getText(_columnIndexOfOptionD)
          val _tmpAnswer: String
          // The correctAnswer column fills the entity's answer field.
          _tmpAnswer = _stmt.getText(_columnIndexOfCorrectAnswer)
          val _tmpExplanation: String?
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation)
          }
          val _tmpMarks: Int
          _tmpMarks = _stmt.getLong(_columnIndexOfMarks).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpLastUpdated: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpLastUpdated = null
          } else {
            _tmpLastUpdated = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          // Arguments are positional and must follow the order of the entity's constructor.
          _item = LiteratureQuestionEntity(_tmpId,_tmpBookId,_tmpChapterId,_tmpQuestion,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpAnswer,_tmpExplanation,_tmpMarks,_tmpStatus,_tmpLastUpdated)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same SQL and mapping as getQuestionsByChapter, but a one-shot suspending read that returns a
   * single snapshot.
   */
  public override suspend fun getQuestionsByChapterOnce(chapterId: Int): List<LiteratureQuestionEntity> {
    val _sql: String = "SELECT * FROM literature_questions WHERE chapterId = ? ORDER BY id ASC"
    // Read-only and outside a transaction, like the other reads.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chapterId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "chapterId")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfOptionA: Int = getColumnIndexOrThrow(_stmt, "optionA")
        val _columnIndexOfOptionB: Int = getColumnIndexOrThrow(_stmt, "optionB")
        val _columnIndexOfOptionC: Int = getColumnIndexOrThrow(_stmt, "optionC")
        val _columnIndexOfOptionD: Int = getColumnIndexOrThrow(_stmt, "optionD")
        val _columnIndexOfCorrectAnswer: Int = getColumnIndexOrThrow(_stmt, "correctAnswer")
        val _columnIndexOfExplanation: Int = getColumnIndexOrThrow(_stmt, "explanation")
        val _columnIndexOfMarks: Int = getColumnIndexOrThrow(_stmt, "marks")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<LiteratureQuestionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LiteratureQuestionEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpBookId: Int
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          val _tmpChapterId: Int
          _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId).toInt()
          val _tmpQuestion: String
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          val _tmpOptionA: String
          _tmpOptionA = _stmt.getText(_columnIndexOfOptionA)
          val _tmpOptionB: String
          _tmpOptionB = _stmt.getText(_columnIndexOfOptionB)
          val _tmpOptionC: String
          _tmpOptionC = _stmt.getText(_columnIndexOfOptionC)
          val _tmpOptionD: String
          _tmpOptionD = _stmt.getText(_columnIndexOfOptionD)
          val _tmpAnswer: String
          _tmpAnswer = _stmt.getText(_columnIndexOfCorrectAnswer)
          val _tmpExplanation: String?
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation)
          }
          val _tmpMarks: Int
          _tmpMarks = _stmt.getLong(_columnIndexOfMarks).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpLastUpdated: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpLastUpdated = null
          } else {
            _tmpLastUpdated = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _item = LiteratureQuestionEntity(_tmpId,_tmpBookId,_tmpChapterId,_tmpQuestion,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpAnswer,_tmpExplanation,_tmpMarks,_tmpStatus,_tmpLastUpdated)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getQuestionsByBook(bookId: Int): List<LiteratureQuestionEntity> {
    // Ordering by chapterId and then id groups a book's questions by chapter. For example, rows
    // (chapter 2, id 5), (chapter 1, id 9) and (chapter 1, id 3) come back as chapter 1 id 3,
    // chapter 1 id 9, then chapter 2 id 5.
    val _sql: String = "SELECT * FROM literature_questions WHERE bookId = ? ORDER BY chapterId ASC, id ASC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfBookId: Int = getColumnIndexOrThrow(_stmt, "bookId")
        val _columnIndexOfChapterId: Int = getColumnIndexOrThrow(_stmt, "chapterId")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfOptionA: Int = getColumnIndexOrThrow(_stmt, "optionA")
        val _columnIndexOfOptionB: Int = getColumnIndexOrThrow(_stmt, "optionB")
        val _columnIndexOfOptionC: Int = getColumnIndexOrThrow(_stmt, "optionC")
        val _columnIndexOfOptionD: Int = getColumnIndexOrThrow(_stmt, "optionD")
        val _columnIndexOfCorrectAnswer: Int = getColumnIndexOrThrow(_stmt, "correctAnswer")
        val _columnIndexOfExplanation: Int = getColumnIndexOrThrow(_stmt, "explanation")
        val _columnIndexOfMarks: Int = getColumnIndexOrThrow(_stmt, "marks")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<LiteratureQuestionEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: LiteratureQuestionEntity
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpBookId: Int
          _tmpBookId = _stmt.getLong(_columnIndexOfBookId).toInt()
          val _tmpChapterId: Int
          _tmpChapterId = _stmt.getLong(_columnIndexOfChapterId).toInt()
          val _tmpQuestion: String
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          val _tmpOptionA: String
          _tmpOptionA = _stmt.getText(_columnIndexOfOptionA)
          val _tmpOptionB: String
          _tmpOptionB = _stmt.getText(_columnIndexOfOptionB)
          val _tmpOptionC: String
          _tmpOptionC = _stmt.getText(_columnIndexOfOptionC)
          val _tmpOptionD: String
          _tmpOptionD = _stmt.getText(_columnIndexOfOptionD)
          val _tmpAnswer: String
          _tmpAnswer = _stmt.getText(_columnIndexOfCorrectAnswer)
          val _tmpExplanation: String?
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation)
          }
          val _tmpMarks: Int
          _tmpMarks = _stmt.getLong(_columnIndexOfMarks).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpLastUpdated: String?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpLastUpdated = null
          } else {
            _tmpLastUpdated = _stmt.getText(_columnIndexOfUpdatedAt)
          }
          _item = LiteratureQuestionEntity(_tmpId,_tmpBookId,_tmpChapterId,_tmpQuestion,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpAnswer,_tmpExplanation,_tmpMarks,_tmpStatus,_tmpLastUpdated)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getQuestionCount(chapterId: Int): Int {
    val _sql: String = "SELECT COUNT(*) FROM literature_questions WHERE chapterId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, chapterId.toLong())
        val _result: Int
        // An aggregate query always yields one row, so the else branch returning 0 is only a
        // fallback.
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 holds the count itself, narrowed from Long to Int.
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
   * Same shape as getQuestionCount but filtered by bookId, so it counts questions across all of
   * the book's chapters.
   */
  public override suspend fun getBookQuestionCount(bookId: Int): Int {
    val _sql: String = "SELECT COUNT(*) FROM literature_questions WHERE bookId = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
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
   * Writable and wrapped in one transaction, so the whole list is committed together. Rows whose
   * id already exists are replaced, and an empty list writes nothing.
   */
  public override suspend fun insertAll(questions: List<LiteratureQuestionEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfLiteratureQuestionEntity.insert(_connection, questions)
  }

  /**
   * Removes every question of the book, across all chapters, in one statement run inside a
   * transaction.
   */
  public override suspend fun deleteByBook(bookId: Int): Unit {
    val _sql: String = "DELETE FROM literature_questions WHERE bookId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, bookId.toLong())
        // One step runs the DELETE; for a book with no questions it removes nothing.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty because all columns are Int or String and need no TypeConverter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
