/*
 * Maps five local tables (sessions, their subjects, questions, user attempts and per-question
 * answers) to the MySessionDao contract over Room's SQLite driver API. Each write goes through an
 * adapter object built once in init. Insert adapters replace any row with the same key, delete
 * adapters match on id alone, and update adapters rewrite every column of the row whose id
 * matches. One-shot reads run through performSuspending on a read-only connection with no
 * transaction, while writes run inside a write transaction. Observing reads return a Flow from
 * createFlow that re-runs its query whenever the named table changes.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvira.smart2utor.data.local.entity.MySessionAnswerLocal
import com.galvira.smart2utor.data.local.entity.MySessionAttemptLocal
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.local.entity.MySessionQuestionLocal
import com.galvira.smart2utor.data.local.entity.MySessionSubjectLocal
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Holds one RoomDatabase and fifteen prebuilt adapters: an insert, a delete and an update adapter
 * for each of the five entity types. All other statements are fixed strings with ? placeholders,
 * so caller values reach SQLite only as bound parameters and never as part of the SQL text. Every
 * read follows the same steps: prepare the statement, bind arguments by position, resolve column
 * indexes by name, step through rows into entities, and close the statement in finally.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
public class MySessionDao_Impl(
  __db: RoomDatabase,
) : MySessionDao {
  /**
   * The one database that every method passes to performSuspending or createFlow. All reads and
   * writes therefore share its connections, and a write made through it is what lets the observing
   * queries know they must run again.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insertSession and insertSessions. The list form reuses the same statement for every
   * element, binding and stepping it once per session inside the single transaction that
   * performSuspending opens.
   */
  private val __insertAdapterOfMySessionLocal: EntityInsertAdapter<MySessionLocal>

  /**
   * Shared by insertSubject and insertSubjects. Subject rows also carry copied session fields, so
   * this adapter writes more than the subject's own data.
   */
  private val __insertAdapterOfMySessionSubjectLocal: EntityInsertAdapter<MySessionSubjectLocal>

  /**
   * Shared by insertQuestion and insertQuestions. Its statement has the widest column list in the
   * class, at 22 columns.
   */
  private val __insertAdapterOfMySessionQuestionLocal: EntityInsertAdapter<MySessionQuestionLocal>

  /**
   * Used only by insertAttempt, which asks it for the row id of the new row instead of returning
   * nothing.
   */
  private val __insertAdapterOfMySessionAttemptLocal: EntityInsertAdapter<MySessionAttemptLocal>

  /**
   * Used by insertAnswer, which returns the new row id, and by insertAnswers, which returns
   * nothing.
   */
  private val __insertAdapterOfMySessionAnswerLocal: EntityInsertAdapter<MySessionAnswerLocal>

  /**
   * Backs deleteSession. Only the entity's id is bound, so the values in every other field of the
   * passed object make no difference to which row is removed.
   */
  private val __deleteAdapterOfMySessionLocal: EntityDeleteOrUpdateAdapter<MySessionLocal>

  /**
   * Backs deleteSubject. It matches by subject id only, so the subject's questions are not touched
   * by this delete.
   */
  private val __deleteAdapterOfMySessionSubjectLocal: EntityDeleteOrUpdateAdapter<MySessionSubjectLocal>

  /**
   * Backs deleteQuestion. It removes a single question row by id, and any answer rows that point
   * to that question id stay in their own table.
   */
  private val __deleteAdapterOfMySessionQuestionLocal: EntityDeleteOrUpdateAdapter<MySessionQuestionLocal>

  /**
   * Backs deleteAttempt. It matches on the Long attempt id, and the attempt's answer rows are not
   * named by its statement.
   */
  private val __deleteAdapterOfMySessionAttemptLocal: EntityDeleteOrUpdateAdapter<MySessionAttemptLocal>

  /**
   * Backs deleteAnswer. It matches on the answer's Long id only, so two answers that share an
   * attemptId and questionId are deleted one at a time.
   */
  private val __deleteAdapterOfMySessionAnswerLocal: EntityDeleteOrUpdateAdapter<MySessionAnswerLocal>

  /**
   * Backs updateSession. The entity's id both supplies the SET value and selects the row in WHERE,
   * so an update can never move a session to a different key.
   */
  private val __updateAdapterOfMySessionLocal: EntityDeleteOrUpdateAdapter<MySessionLocal>

  /**
   * Backs updateSubject. All fifteen columns are rewritten from the passed object, including the
   * copied session fields.
   */
  private val __updateAdapterOfMySessionSubjectLocal: EntityDeleteOrUpdateAdapter<MySessionSubjectLocal>

  /**
   * Backs updateQuestion. It rewrites all 22 columns of the matching question from the passed
   * object.
   */
  private val __updateAdapterOfMySessionQuestionLocal: EntityDeleteOrUpdateAdapter<MySessionQuestionLocal>

  /**
   * Backs updateAttempt. Because every column is overwritten, the object passed in must hold
   * current values for all fields, not only for the ones being changed.
   */
  private val __updateAdapterOfMySessionAttemptLocal: EntityDeleteOrUpdateAdapter<MySessionAttemptLocal>

  /**
   * Backs updateAnswer. It rewrites the whole answer row, including isCorrect and marksObtained,
   * from the passed object.
   */
  private val __updateAdapterOfMySessionAnswerLocal: EntityDeleteOrUpdateAdapter<MySessionAnswerLocal>
  /**
   * Builds every adapter once, and their SQL text never changes after this point. When a column is
   * added to an entity, the column list in createQuery and every bind position after it must
   * change together in both the insert and the update adapter for that entity. Otherwise values
   * land in the wrong columns without any error.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfMySessionLocal = object : EntityInsertAdapter<MySessionLocal>() {
      // INSERT OR REPLACE removes any existing row whose key collides and writes the new values in
      // its place. Inserting a session that has an id already stored therefore overwrites that
      // session instead of raising a conflict.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `my_sessions_local` (`id`,`examType`,`sessionName`,`sessionNumber`,`title`,`instructions`,`durationMinutes`,`status`,`sortOrder`,`downloadedAt`) VALUES (?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 10 follow the column list of createQuery one to one. Title and instructions
      // are the only nullable session columns, so they are the only ones that may take bindNull.
      // For example, a session with a null title binds NULL at position 5 and its instructions
      // text at position 6.
      protected override fun bind(statement: SQLiteStatement, entity: MySessionLocal) {
        // The Int id is widened to Long because bindLong is the only call this statement uses for
        // whole numbers. The same widening applies to every Int field bound below.
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.examType)
        statement.bindText(3, entity.sessionName)
        statement.bindLong(4, entity.sessionNumber.toLong())
        // The nullable field is read into a local once, so the null check and the bind both use
        // the same value.
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTitle)
        }
        val _tmpInstructions: String? = entity.instructions
        if (_tmpInstructions == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpInstructions)
        }
        statement.bindLong(7, entity.durationMinutes.toLong())
        statement.bindText(8, entity.status)
        statement.bindLong(9, entity.sortOrder.toLong())
        // downloadedAt is already a Long and is bound without conversion. The read paths get it
        // back with getLong and do not truncate it.
        statement.bindLong(10, entity.downloadedAt)
      }
    }
    // Subject rows hold their own copy of the parent session's exam type, name, number, title,
    // instructions and duration, and all of these are taken from this entity. Nothing in this
    // class keeps those copies in step when the row in my_sessions_local changes.
    this.__insertAdapterOfMySessionSubjectLocal = object :
        EntityInsertAdapter<MySessionSubjectLocal>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `my_session_subjects_local` (`id`,`sessionId`,`subject`,`subjectCode`,`questionCount`,`durationMinutes`,`status`,`sortOrder`,`examType`,`sessionName`,`sessionNumber`,`sessionTitle`,`sessionInstructions`,`sessionDurationMinutes`,`downloadedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // There are 15 positions. The nullable ones are subjectCode at 4, durationMinutes at 6,
      // sessionTitle at 12 and sessionInstructions at 13. A subject with no duration of its own
      // stores NULL at position 6, while sessionDurationMinutes at position 14 always holds a
      // number.
      protected override fun bind(statement: SQLiteStatement, entity: MySessionSubjectLocal) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.sessionId.toLong())
        statement.bindText(3, entity.subject)
        val _tmpSubjectCode: String? = entity.subjectCode
        if (_tmpSubjectCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpSubjectCode)
        }
        statement.bindLong(5, entity.questionCount.toLong())
        // durationMinutes is Int? on the subject entity but non-null on the session entity. Here a
        // null is stored as NULL rather than 0, and every subject read turns it back into null.
        val _tmpDurationMinutes: Int? = entity.durationMinutes
        if (_tmpDurationMinutes == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpDurationMinutes.toLong())
        }
        statement.bindText(7, entity.status)
        statement.bindLong(8, entity.sortOrder.toLong())
        statement.bindText(9, entity.examType)
        statement.bindText(10, entity.sessionName)
        statement.bindLong(11, entity.sessionNumber.toLong())
        val _tmpSessionTitle: String? = entity.sessionTitle
        if (_tmpSessionTitle == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSessionTitle)
        }
        val _tmpSessionInstructions: String? = entity.sessionInstructions
        if (_tmpSessionInstructions == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSessionInstructions)
        }
        statement.bindLong(14, entity.sessionDurationMinutes.toLong())
        statement.bindLong(15, entity.downloadedAt)
      }
    }
    // Question rows copy subject fields as well as session fields. Because of that, a question can
    // be shown with its subject and session labels after a single-table read.
    this.__insertAdapterOfMySessionQuestionLocal = object :
        EntityInsertAdapter<MySessionQuestionLocal>() {
      // The 22 ? marks must stay equal in number to the listed columns. One missing mark makes
      // SQLite reject the statement when it is prepared.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `my_session_questions_local` (`id`,`sessionId`,`sessionSubjectId`,`subject`,`subjectCode`,`examType`,`sessionName`,`sessionNumber`,`sessionTitle`,`sessionDurationMinutes`,`questionNumber`,`question`,`optionA`,`optionB`,`optionC`,`optionD`,`correctAnswer`,`explanation`,`marks`,`status`,`sortOrder`,`downloadedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // The nullable positions are subjectCode at 5, sessionTitle at 9 and explanation at 18. The
      // four options and correctAnswer must be text. marks is bound as a double, so a fractional
      // mark such as 0.5 comes back unchanged.
      protected override fun bind(statement: SQLiteStatement, entity: MySessionQuestionLocal) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.sessionId.toLong())
        statement.bindLong(3, entity.sessionSubjectId.toLong())
        statement.bindText(4, entity.subject)
        val _tmpSubjectCode: String? = entity.subjectCode
        if (_tmpSubjectCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSubjectCode)
        }
        statement.bindText(6, entity.examType)
        statement.bindText(7, entity.sessionName)
        statement.bindLong(8, entity.sessionNumber.toLong())
        val _tmpSessionTitle: String? = entity.sessionTitle
        if (_tmpSessionTitle == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpSessionTitle)
        }
        statement.bindLong(10, entity.sessionDurationMinutes.toLong())
        statement.bindLong(11, entity.questionNumber.toLong())
        statement.bindText(12, entity.question)
        statement.bindText(13, entity.optionA)
        statement.bindText(14, entity.optionB)
        statement.bindText(15, entity.optionC)
        statement.bindText(16, entity.optionD)
        statement.bindText(17, entity.correctAnswer)
        val _tmpExplanation: String? = entity.explanation
        if (_tmpExplanation == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpExplanation)
        }
        // marks is stored as a REAL value and is later read with getDouble. Whole marks such as 2
        // are kept as 2.0.
        statement.bindDouble(19, entity.marks)
        statement.bindText(20, entity.status)
        statement.bindLong(21, entity.sortOrder.toLong())
        statement.bindLong(22, entity.downloadedAt)
      }
    }
    this.__insertAdapterOfMySessionAttemptLocal = object :
        EntityInsertAdapter<MySessionAttemptLocal>() {
      // nullif(?, 0) turns an id of 0 into NULL, which lets the database assign the key for an
      // attempt built with id 0. Any other id is written as given. Through OR REPLACE, such an id
      // overwrites the attempt that already holds it.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `my_session_attempts_local` (`id`,`phoneNumber`,`sessionId`,`sessionSubjectId`,`examType`,`status`,`answeredCount`,`totalQuestions`,`score`,`percentage`,`startedAt`,`completedAt`,`answersJson`,`remainingSeconds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // The nullable positions are sessionSubjectId at 4, score at 9, percentage at 10 and
      // completedAt at 12. The attempt queries below test sessionSubjectId with IS NULL, so
      // writing 0 here instead of null would hide a session-wide attempt from getJambAttempt and
      // the related checks.
      protected override fun bind(statement: SQLiteStatement, entity: MySessionAttemptLocal) {
        // The raw id is bound here because the check for 0 happens in the SQL through nullif, not
        // in Kotlin.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.phoneNumber)
        statement.bindLong(3, entity.sessionId.toLong())
        // A null subject id stands for an attempt tied to the session without a subject. That is
        // the case the Jamb queries select.
        val _tmpSessionSubjectId: Int? = entity.sessionSubjectId
        if (_tmpSessionSubjectId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpSessionSubjectId.toLong())
        }
        statement.bindText(5, entity.examType)
        statement.bindText(6, entity.status)
        statement.bindLong(7, entity.answeredCount.toLong())
        statement.bindLong(8, entity.totalQuestions.toLong())
        val _tmpScore: Double? = entity.score
        if (_tmpScore == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpScore)
        }
        val _tmpPercentage: Double? = entity.percentage
        if (_tmpPercentage == null) {
          statement.bindNull(10)
        } else {
          statement.bindDouble(10, _tmpPercentage)
        }
        statement.bindLong(11, entity.startedAt)
        val _tmpCompletedAt: Long? = entity.completedAt
        if (_tmpCompletedAt == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpCompletedAt)
        }
        // answersJson is bound as plain text. No query in this class looks inside it.
        statement.bindText(13, entity.answersJson)
        // remainingSeconds is widened from Int and read back with toInt, so values within Int
        // range make the round trip unchanged.
        statement.bindLong(14, entity.remainingSeconds.toLong())
      }
    }
    // The key is assigned the same way as for attempts: an id of 0 becomes NULL through nullif.
    // This statement does not look for an existing answer to the same question; getAnswer and
    // hasAnswer are the lookups for that.
    this.__insertAdapterOfMySessionAnswerLocal = object :
        EntityInsertAdapter<MySessionAnswerLocal>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `my_session_answers_local` (`id`,`attemptId`,`questionId`,`sessionSubjectId`,`questionNumber`,`selectedAnswer`,`correctAnswer`,`isCorrect`,`marksObtained`,`answeredAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // selectedAnswer at position 6 and answeredAt at position 10 may be NULL. A NULL
      // selectedAnswer is what getAnsweredCount, getWrongAnswerCount and getUnansweredCount use to
      // tell a skipped question from an answered one.
      protected override fun bind(statement: SQLiteStatement, entity: MySessionAnswerLocal) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.attemptId)
        statement.bindLong(3, entity.questionId.toLong())
        statement.bindLong(4, entity.sessionSubjectId.toLong())
        statement.bindLong(5, entity.questionNumber.toLong())
        // A null selection is stored as NULL and not as empty text. An empty string would count as
        // answered in every count query.
        val _tmpSelectedAnswer: String? = entity.selectedAnswer
        if (_tmpSelectedAnswer == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSelectedAnswer)
        }
        statement.bindText(7, entity.correctAnswer)
        // The Boolean is stored as 1 or 0. getCorrectAnswerCount and getWrongAnswerCount match
        // isCorrect = 1 and isCorrect = 0 exactly, and this mapping guarantees one of those two
        // values for every row written here.
        val _tmp: Int = if (entity.isCorrect) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        // marksObtained is bound as a double. getMarksObtained sums these values over all answer
        // rows of an attempt.
        statement.bindDouble(9, entity.marksObtained)
        val _tmpAnsweredAt: Long? = entity.answeredAt
        if (_tmpAnsweredAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpAnsweredAt)
        }
      }
    }
    // Deletes by primary key only. The statement names my_sessions_local alone; subjects,
    // questions and attempts of the session are removed by their own delete methods.
    this.__deleteAdapterOfMySessionLocal = object : EntityDeleteOrUpdateAdapter<MySessionLocal>() {
      protected override fun createQuery(): String = "DELETE FROM `my_sessions_local` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MySessionLocal) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // Removes a single subject row by id and leaves its question rows in place.
    this.__deleteAdapterOfMySessionSubjectLocal = object :
        EntityDeleteOrUpdateAdapter<MySessionSubjectLocal>() {
      protected override fun createQuery(): String = "DELETE FROM `my_session_subjects_local` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MySessionSubjectLocal) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // Removes a single question row by id. Answer rows referring to that question id are kept.
    this.__deleteAdapterOfMySessionQuestionLocal = object :
        EntityDeleteOrUpdateAdapter<MySessionQuestionLocal>() {
      protected override fun createQuery(): String = "DELETE FROM `my_session_questions_local` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MySessionQuestionLocal) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    // The Long id is bound directly. An attempt object that still carries id 0 from before
    // insertion matches no row unless a row with key 0 exists. The id returned by insertAttempt
    // therefore has to be copied into the object before it is deleted.
    this.__deleteAdapterOfMySessionAttemptLocal = object :
        EntityDeleteOrUpdateAdapter<MySessionAttemptLocal>() {
      protected override fun createQuery(): String = "DELETE FROM `my_session_attempts_local` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MySessionAttemptLocal) {
        statement.bindLong(1, entity.id)
      }
    }
    // An answer is matched by its own id only, not by the attempt and question pair it belongs to.
    this.__deleteAdapterOfMySessionAnswerLocal = object :
        EntityDeleteOrUpdateAdapter<MySessionAnswerLocal>() {
      protected override fun createQuery(): String = "DELETE FROM `my_session_answers_local` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MySessionAnswerLocal) {
        statement.bindLong(1, entity.id)
      }
    }
    // With UPDATE OR ABORT, a constraint failure stops the statement and undoes its change, and
    // the failure reaches the caller as an exception. When no row has the id, nothing changes and
    // no error is raised.
    this.__updateAdapterOfMySessionLocal = object : EntityDeleteOrUpdateAdapter<MySessionLocal>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `my_sessions_local` SET `id` = ?,`examType` = ?,`sessionName` = ?,`sessionNumber` = ?,`title` = ?,`instructions` = ?,`durationMinutes` = ?,`status` = ?,`sortOrder` = ?,`downloadedAt` = ? WHERE `id` = ?"

      // There are eleven positions: the ten SET values in column order, then the id again at
      // position 11 for the WHERE clause. Because the id is both set and matched, the same value
      // is written back and the key stays where it is.
      protected override fun bind(statement: SQLiteStatement, entity: MySessionLocal) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.examType)
        statement.bindText(3, entity.sessionName)
        statement.bindLong(4, entity.sessionNumber.toLong())
        val _tmpTitle: String? = entity.title
        if (_tmpTitle == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpTitle)
        }
        val _tmpInstructions: String? = entity.instructions
        if (_tmpInstructions == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpInstructions)
        }
        statement.bindLong(7, entity.durationMinutes.toLong())
        statement.bindText(8, entity.status)
        statement.bindLong(9, entity.sortOrder.toLong())
        statement.bindLong(10, entity.downloadedAt)
        // Position 11 feeds WHERE id = ?. If it were left out, SQLite would treat the unbound
        // parameter as NULL and no row would match.
        statement.bindLong(11, entity.id.toLong())
      }
    }
    // Rewrites all 15 subject columns, including the copied session fields, from this one entity.
    this.__updateAdapterOfMySessionSubjectLocal = object :
        EntityDeleteOrUpdateAdapter<MySessionSubjectLocal>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `my_session_subjects_local` SET `id` = ?,`sessionId` = ?,`subject` = ?,`subjectCode` = ?,`questionCount` = ?,`durationMinutes` = ?,`status` = ?,`sortOrder` = ?,`examType` = ?,`sessionName` = ?,`sessionNumber` = ?,`sessionTitle` = ?,`sessionInstructions` = ?,`sessionDurationMinutes` = ?,`downloadedAt` = ? WHERE `id` = ?"

      // The same order as the subject insert, plus the id repeated at position 16 for the WHERE
      // clause.
      protected override fun bind(statement: SQLiteStatement, entity: MySessionSubjectLocal) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.sessionId.toLong())
        statement.bindText(3, entity.subject)
        val _tmpSubjectCode: String? = entity.subjectCode
        if (_tmpSubjectCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpSubjectCode)
        }
        statement.bindLong(5, entity.questionCount.toLong())
        val _tmpDurationMinutes: Int? = entity.durationMinutes
        if (_tmpDurationMinutes == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpDurationMinutes.toLong())
        }
        statement.bindText(7, entity.status)
        statement.bindLong(8, entity.sortOrder.toLong())
        statement.bindText(9, entity.examType)
        statement.bindText(10, entity.sessionName)
        statement.bindLong(11, entity.sessionNumber.toLong())
        val _tmpSessionTitle: String? = entity.sessionTitle
        if (_tmpSessionTitle == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpSessionTitle)
        }
        val _tmpSessionInstructions: String? = entity.sessionInstructions
        if (_tmpSessionInstructions == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpSessionInstructions)
        }
        statement.bindLong(14, entity.sessionDurationMinutes.toLong())
        statement.bindLong(15, entity.downloadedAt)
        // The trailing id bind that selects the subject to update.
        statement.bindLong(16, entity.id.toLong())
      }
    }
    // Rewrites all 22 question columns. The question's status, which the ACTIVE filters below
    // depend on, changes only through this method or an insert that replaces the row.
    this.__updateAdapterOfMySessionQuestionLocal = object :
        EntityDeleteOrUpdateAdapter<MySessionQuestionLocal>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `my_session_questions_local` SET `id` = ?,`sessionId` = ?,`sessionSubjectId` = ?,`subject` = ?,`subjectCode` = ?,`examType` = ?,`sessionName` = ?,`sessionNumber` = ?,`sessionTitle` = ?,`sessionDurationMinutes` = ?,`questionNumber` = ?,`question` = ?,`optionA` = ?,`optionB` = ?,`optionC` = ?,`optionD` = ?,`correctAnswer` = ?,`explanation` = ?,`marks` = ?,`status` = ?,`sortOrder` = ?,`downloadedAt` = ? WHERE `id` = ?"

      // There are 23 positions: the 22 SET values in the same order as the insert, then the id for
      // WHERE.
      protected override fun bind(statement: SQLiteStatement, entity: MySessionQuestionLocal) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.sessionId.toLong())
        statement.bindLong(3, entity.sessionSubjectId.toLong())
        statement.bindText(4, entity.subject)
        val _tmpSubjectCode: String? = entity.subjectCode
        if (_tmpSubjectCode == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSubjectCode)
        }
        statement.bindText(6, entity.examType)
        statement.bindText(7, entity.sessionName)
        statement.bindLong(8, entity.sessionNumber.toLong())
        val _tmpSessionTitle: String? = entity.sessionTitle
        if (_tmpSessionTitle == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpSessionTitle)
        }
        statement.bindLong(10, entity.sessionDurationMinutes.toLong())
        statement.bindLong(11, entity.questionNumber.toLong())
        statement.bindText(12, entity.question)
        statement.bindText(13, entity.optionA)
        statement.bindText(14, entity.optionB)
        statement.bindText(15, entity.optionC)
        statement.bindText(16, entity.optionD)
        statement.bindText(17, entity.correctAnswer)
        val _tmpExplanation: String? = entity.explanation
        if (_tmpExplanation == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpExplanation)
        }
        statement.bindDouble(19, entity.marks)
        statement.bindText(20, entity.status)
        statement.bindLong(21, entity.sortOrder.toLong())
        statement.bindLong(22, entity.downloadedAt)
        // Position 23 selects the row by the question's own id.
        statement.bindLong(23, entity.id.toLong())
      }
    }
    // Unlike the insert, this statement has no nullif. An attempt with id 0 updates only a row
    // whose key is actually 0.
    this.__updateAdapterOfMySessionAttemptLocal = object :
        EntityDeleteOrUpdateAdapter<MySessionAttemptLocal>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `my_session_attempts_local` SET `id` = ?,`phoneNumber` = ?,`sessionId` = ?,`sessionSubjectId` = ?,`examType` = ?,`status` = ?,`answeredCount` = ?,`totalQuestions` = ?,`score` = ?,`percentage` = ?,`startedAt` = ?,`completedAt` = ?,`answersJson` = ?,`remainingSeconds` = ? WHERE `id` = ?"

      // Status, counts, score, percentage, completedAt, answersJson and remainingSeconds are all
      // overwritten by this call. A value left stale in the passed object replaces the stored one.
      protected override fun bind(statement: SQLiteStatement, entity: MySessionAttemptLocal) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.phoneNumber)
        statement.bindLong(3, entity.sessionId.toLong())
        val _tmpSessionSubjectId: Int? = entity.sessionSubjectId
        if (_tmpSessionSubjectId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpSessionSubjectId.toLong())
        }
        statement.bindText(5, entity.examType)
        statement.bindText(6, entity.status)
        statement.bindLong(7, entity.answeredCount.toLong())
        statement.bindLong(8, entity.totalQuestions.toLong())
        val _tmpScore: Double? = entity.score
        if (_tmpScore == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpScore)
        }
        val _tmpPercentage: Double? = entity.percentage
        if (_tmpPercentage == null) {
          statement.bindNull(10)
        } else {
          statement.bindDouble(10, _tmpPercentage)
        }
        statement.bindLong(11, entity.startedAt)
        val _tmpCompletedAt: Long? = entity.completedAt
        if (_tmpCompletedAt == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpCompletedAt)
        }
        statement.bindText(13, entity.answersJson)
        statement.bindLong(14, entity.remainingSeconds.toLong())
        // Position 15 repeats the Long id for the WHERE clause.
        statement.bindLong(15, entity.id)
      }
    }
    // Rewrites a full answer row. A change of selection must also update isCorrect and
    // marksObtained in the same object, or the count and sum queries will read values that
    // disagree with each other.
    this.__updateAdapterOfMySessionAnswerLocal = object :
        EntityDeleteOrUpdateAdapter<MySessionAnswerLocal>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `my_session_answers_local` SET `id` = ?,`attemptId` = ?,`questionId` = ?,`sessionSubjectId` = ?,`questionNumber` = ?,`selectedAnswer` = ?,`correctAnswer` = ?,`isCorrect` = ?,`marksObtained` = ?,`answeredAt` = ? WHERE `id` = ?"

      // The same order as the answer insert, with the id repeated at position 11.
      protected override fun bind(statement: SQLiteStatement, entity: MySessionAnswerLocal) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.attemptId)
        statement.bindLong(3, entity.questionId.toLong())
        statement.bindLong(4, entity.sessionSubjectId.toLong())
        statement.bindLong(5, entity.questionNumber.toLong())
        val _tmpSelectedAnswer: String? = entity.selectedAnswer
        if (_tmpSelectedAnswer == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpSelectedAnswer)
        }
        statement.bindText(7, entity.correctAnswer)
        val _tmp: Int = if (entity.isCorrect) 1 else 0
        statement.bindLong(8, _tmp.toLong())
        statement.bindDouble(9, entity.marksObtained)
        val _tmpAnsweredAt: Long? = entity.answeredAt
        if (_tmpAnsweredAt == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpAnsweredAt)
        }
        // The trailing id bind that picks the answer to update.
        statement.bindLong(11, entity.id)
      }
    }
  }

  /**
   * performSuspending(__db, false, true) runs the block on a writable connection inside a
   * transaction. The insert is therefore atomic, and flows watching my_sessions_local re-run their
   * query after it commits.
   */
  public override suspend fun insertSession(session: MySessionLocal): Unit = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfMySessionLocal.insert(_connection, session)
  }

  /**
   * All sessions go in under one transaction, so if any row fails, none of them are kept. An empty
   * list writes nothing.
   */
  public override suspend fun insertSessions(sessions: List<MySessionLocal>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMySessionLocal.insert(_connection, sessions)
  }

  /**
   * Writes one subject, replacing any subject that has the same id.
   */
  public override suspend fun insertSubject(subject: MySessionSubjectLocal): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMySessionSubjectLocal.insert(_connection, subject)
  }

  /**
   * Writes the subjects in list order within one transaction. Subjects already stored but missing
   * from the list are kept as they are.
   */
  public override suspend fun insertSubjects(subjects: List<MySessionSubjectLocal>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMySessionSubjectLocal.insert(_connection, subjects)
  }

  /**
   * Writes one question, replacing any question that has the same id.
   */
  public override suspend fun insertQuestion(question: MySessionQuestionLocal): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMySessionQuestionLocal.insert(_connection, question)
  }

  /**
   * Rows whose ids are already present replace the old ones and the other rows are added. Stored
   * questions absent from the list are not removed; clearQuestionsForSession does that.
   */
  public override suspend fun insertQuestions(questions: List<MySessionQuestionLocal>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMySessionQuestionLocal.insert(_connection, questions)
  }

  /**
   * Returns the row id from insertAndReturnId. When the attempt has id 0, this is the key the
   * database picked, and it is the value later calls need for updateAttempt, deleteAttempt and the
   * attemptId of answer rows.
   */
  public override suspend fun insertAttempt(attempt: MySessionAttemptLocal): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfMySessionAttemptLocal.insertAndReturnId(_connection,
        attempt)
    _result
  }

  /**
   * Returns the new answer's row id. It is needed later to update or delete that answer through
   * the adapters.
   */
  public override suspend fun insertAnswer(answer: MySessionAnswerLocal): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfMySessionAnswerLocal.insertAndReturnId(_connection, answer)
    _result
  }

  /**
   * Saves a batch of answers in one transaction and returns no ids. Rows inserted with id 0 can
   * only be found again through getAnswersForAttempt or getAnswer.
   */
  public override suspend fun insertAnswers(answers: List<MySessionAnswerLocal>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMySessionAnswerLocal.insert(_connection, answers)
  }

  /**
   * handle returns the number of rows removed, but this method returns Unit. Callers cannot tell a
   * missing row from a deleted one.
   */
  public override suspend fun deleteSession(session: MySessionLocal): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMySessionLocal.handle(_connection, session)
  }

  /**
   * Removes a subject by id inside a write transaction.
   */
  public override suspend fun deleteSubject(subject: MySessionSubjectLocal): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMySessionSubjectLocal.handle(_connection, subject)
  }

  /**
   * Removes a question by id inside a write transaction.
   */
  public override suspend fun deleteQuestion(question: MySessionQuestionLocal): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMySessionQuestionLocal.handle(_connection, question)
  }

  /**
   * Removes an attempt row. Its answers stay until deleteAnswersForAttempt runs for the same id.
   */
  public override suspend fun deleteAttempt(attempt: MySessionAttemptLocal): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMySessionAttemptLocal.handle(_connection, attempt)
  }

  /**
   * Removes a single answer by id inside a write transaction.
   */
  public override suspend fun deleteAnswer(answer: MySessionAnswerLocal): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMySessionAnswerLocal.handle(_connection, answer)
  }

  /**
   * Writes only to my_sessions_local. The session copies held in subject and question rows keep
   * their old values until those rows are rewritten.
   */
  public override suspend fun updateSession(session: MySessionLocal): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMySessionLocal.handle(_connection, session)
  }

  /**
   * Updates a subject by id. A subject changed away from 'ACTIVE' drops out of
   * getSubjectsBySession but can still be found by getSubjectById.
   */
  public override suspend fun updateSubject(subject: MySessionSubjectLocal): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMySessionSubjectLocal.handle(_connection, subject)
  }

  /**
   * Updates a question by id. A question changed away from 'ACTIVE' leaves the session and subject
   * lists and the counts, but can still be found by getQuestionById.
   */
  public override suspend fun updateQuestion(question: MySessionQuestionLocal): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMySessionQuestionLocal.handle(_connection, question)
  }

  /**
   * Updates an attempt by id inside a write transaction. Flows over my_session_attempts_local
   * re-run after the commit.
   */
  public override suspend fun updateAttempt(attempt: MySessionAttemptLocal): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMySessionAttemptLocal.handle(_connection, attempt)
  }

  /**
   * Updates an answer by id. getAnswersForAttempt and the count queries see the new values once
   * the transaction commits.
   */
  public override suspend fun updateAnswer(answer: MySessionAnswerLocal): Unit =
      performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMySessionAnswerLocal.handle(_connection, answer)
  }

  /**
   * The Flow re-runs its query whenever my_sessions_local changes; the false passed to createFlow
   * means the query runs without a wrapping transaction. There is no status filter, so every
   * stored session is listed. Ordering example: the rows (sortOrder 1, sessionNumber 2, id 5), (1,
   * 1, 9) and (0, 3, 2) come out as id 2, then 9, then 5.
   */
  public override fun getAllSessions(): Flow<List<MySessionLocal>> {
    // trimMargin strips each line up to its | margin. The query keeps a blank first line, which
    // SQLite treats as whitespace.
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_sessions_local
        |        ORDER BY sortOrder ASC, sessionNumber ASC, id ASC
        |    
        """.trimMargin()
    // Only my_sessions_local is watched, so writes to the subject or question tables do not make
    // this Flow run again.
    return createFlow(__db, false, arrayOf("my_sessions_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a column lookup or a getter throws, so a
      // failing read does not leave the prepared statement open.
      try {
        // Column positions are looked up by name on each run instead of being assumed from SELECT
        // *. A missing column throws here, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfDurationMinutes: Int = getColumnIndexOrThrow(_stmt, "durationMinutes")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MutableList<MySessionLocal> = mutableListOf()
        // step() moves to the next row and returns false after the last one. Zero matching rows
        // give an empty list, never null.
        while (_stmt.step()) {
          val _item: MySessionLocal
          val _tmpId: Int
          // Long.toInt keeps only the low 32 bits, so a stored value outside the Int range would
          // come back changed. This holds for every toInt read in this class.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          // A nullable column is checked with isNull before it is read. An absent title therefore
          // comes back as null instead of text read from a NULL column.
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpInstructions: String?
          if (_stmt.isNull(_columnIndexOfInstructions)) {
            _tmpInstructions = null
          } else {
            _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          }
          val _tmpDurationMinutes: Int
          _tmpDurationMinutes = _stmt.getLong(_columnIndexOfDurationMinutes).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          // The constructor arguments are positional, so their order must match the parameter
          // order of MySessionLocal exactly. A swap between two String fields would still compile.
          _item =
              MySessionLocal(_tmpId,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpTitle,_tmpInstructions,_tmpDurationMinutes,_tmpStatus,_tmpSortOrder,_tmpDownloadedAt)
          _result.add(_item)
        }
        // The list is the value of the block, and createFlow emits it as the Flow's next element.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * examType has to match exactly: with SQLite's default collation, = on text is case-sensitive,
   * so 'abc' and 'ABC' select different sessions. The ordering is the same as in getAllSessions.
   */
  public override fun getSessionsByExam(examType: String): Flow<List<MySessionLocal>> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_sessions_local
        |        WHERE examType = ?
        |        ORDER BY sortOrder ASC, sessionNumber ASC, id ASC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("my_sessions_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Bound as text at position 1, matching the single ? in the WHERE clause.
        _stmt.bindText(_argIndex, examType)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfDurationMinutes: Int = getColumnIndexOrThrow(_stmt, "durationMinutes")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MutableList<MySessionLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionLocal
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpInstructions: String?
          if (_stmt.isNull(_columnIndexOfInstructions)) {
            _tmpInstructions = null
          } else {
            _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          }
          val _tmpDurationMinutes: Int
          _tmpDurationMinutes = _stmt.getLong(_columnIndexOfDurationMinutes).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          _item =
              MySessionLocal(_tmpId,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpTitle,_tmpInstructions,_tmpDurationMinutes,_tmpStatus,_tmpSortOrder,_tmpDownloadedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot read. performSuspending(__db, true, false) takes a read-only connection with no
   * transaction. It returns null when no session has this id.
   */
  public override suspend fun getSessionById(sessionId: Int): MySessionLocal? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_sessions_local
        |        WHERE id = ?
        |        LIMIT 1
        |    
        """.trimMargin()
    // The true passed here marks the block as read-only. A write statement placed in this block
    // would not be valid.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfDurationMinutes: Int = getColumnIndexOrThrow(_stmt, "durationMinutes")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        // The result is a single row or null. LIMIT 1 stops the query after the first match, and
        // the primary key allows only one match in any case.
        val _result: MySessionLocal?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpInstructions: String?
          if (_stmt.isNull(_columnIndexOfInstructions)) {
            _tmpInstructions = null
          } else {
            _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          }
          val _tmpDurationMinutes: Int
          _tmpDurationMinutes = _stmt.getLong(_columnIndexOfDurationMinutes).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          _result =
              MySessionLocal(_tmpId,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpTitle,_tmpInstructions,_tmpDurationMinutes,_tmpStatus,_tmpSortOrder,_tmpDownloadedAt)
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
   * Emits null while no row has this id and emits again once one is written, because any change to
   * my_sessions_local re-runs the query. Changes to other sessions also re-run it.
   */
  public override fun observeSessionById(sessionId: Int): Flow<MySessionLocal?> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_sessions_local
        |        WHERE id = ?
        |        LIMIT 1
        |    
        """.trimMargin()
    // Observes the whole sessions table, not just this id.
    return createFlow(__db, false, arrayOf("my_sessions_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfDurationMinutes: Int = getColumnIndexOrThrow(_stmt, "durationMinutes")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MySessionLocal?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpInstructions: String?
          if (_stmt.isNull(_columnIndexOfInstructions)) {
            _tmpInstructions = null
          } else {
            _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          }
          val _tmpDurationMinutes: Int
          _tmpDurationMinutes = _stmt.getLong(_columnIndexOfDurationMinutes).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          _result =
              MySessionLocal(_tmpId,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpTitle,_tmpInstructions,_tmpDurationMinutes,_tmpStatus,_tmpSortOrder,_tmpDownloadedAt)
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
   * Lists only rows whose status is exactly 'ACTIVE'. Subjects under any other status stay stored
   * but are hidden here, while getSubjectById still finds them. The order is sortOrder, then id:
   * two subjects with sortOrder 0 and ids 12 and 4 list 4 first.
   */
  public override fun getSubjectsBySession(sessionId: Int): Flow<List<MySessionSubjectLocal>> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_subjects_local
        |        WHERE sessionId = ?
        |        AND status = 'ACTIVE'
        |        ORDER BY sortOrder ASC, id ASC
        |    
        """.trimMargin()
    // Only my_session_subjects_local is watched. Changing the parent session row does not make
    // this query run again.
    return createFlow(__db, false, arrayOf("my_session_subjects_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSubjectCode: Int = getColumnIndexOrThrow(_stmt, "subjectCode")
        val _columnIndexOfQuestionCount: Int = getColumnIndexOrThrow(_stmt, "questionCount")
        val _columnIndexOfDurationMinutes: Int = getColumnIndexOrThrow(_stmt, "durationMinutes")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_stmt, "sessionTitle")
        val _columnIndexOfSessionInstructions: Int = getColumnIndexOrThrow(_stmt,
            "sessionInstructions")
        val _columnIndexOfSessionDurationMinutes: Int = getColumnIndexOrThrow(_stmt,
            "sessionDurationMinutes")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MutableList<MySessionSubjectLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionSubjectLocal
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpSubjectCode: String?
          if (_stmt.isNull(_columnIndexOfSubjectCode)) {
            _tmpSubjectCode = null
          } else {
            _tmpSubjectCode = _stmt.getText(_columnIndexOfSubjectCode)
          }
          val _tmpQuestionCount: Int
          _tmpQuestionCount = _stmt.getLong(_columnIndexOfQuestionCount).toInt()
          // The subject's own duration is nullable and is checked with isNull first, so an absent
          // value becomes null rather than 0.
          val _tmpDurationMinutes: Int?
          if (_stmt.isNull(_columnIndexOfDurationMinutes)) {
            _tmpDurationMinutes = null
          } else {
            _tmpDurationMinutes = _stmt.getLong(_columnIndexOfDurationMinutes).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpSessionTitle: String?
          if (_stmt.isNull(_columnIndexOfSessionTitle)) {
            _tmpSessionTitle = null
          } else {
            _tmpSessionTitle = _stmt.getText(_columnIndexOfSessionTitle)
          }
          val _tmpSessionInstructions: String?
          if (_stmt.isNull(_columnIndexOfSessionInstructions)) {
            _tmpSessionInstructions = null
          } else {
            _tmpSessionInstructions = _stmt.getText(_columnIndexOfSessionInstructions)
          }
          val _tmpSessionDurationMinutes: Int
          _tmpSessionDurationMinutes = _stmt.getLong(_columnIndexOfSessionDurationMinutes).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          // Fifteen positional arguments in the column order of the subject table. They must line
          // up with the MySessionSubjectLocal constructor.
          _item =
              MySessionSubjectLocal(_tmpId,_tmpSessionId,_tmpSubject,_tmpSubjectCode,_tmpQuestionCount,_tmpDurationMinutes,_tmpStatus,_tmpSortOrder,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpSessionTitle,_tmpSessionInstructions,_tmpSessionDurationMinutes,_tmpDownloadedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The same query and mapping as getSubjectsBySession, run once on a read-only connection. The
   * list reflects the table at the time of the call and is not updated afterwards.
   */
  public override suspend fun getSubjectsBySessionOnce(sessionId: Int): List<MySessionSubjectLocal> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_subjects_local
        |        WHERE sessionId = ?
        |        AND status = 'ACTIVE'
        |        ORDER BY sortOrder ASC, id ASC
        |    
        """.trimMargin()
    // Read-only with no transaction. Between two separate calls, another writer may change the
    // table.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSubjectCode: Int = getColumnIndexOrThrow(_stmt, "subjectCode")
        val _columnIndexOfQuestionCount: Int = getColumnIndexOrThrow(_stmt, "questionCount")
        val _columnIndexOfDurationMinutes: Int = getColumnIndexOrThrow(_stmt, "durationMinutes")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_stmt, "sessionTitle")
        val _columnIndexOfSessionInstructions: Int = getColumnIndexOrThrow(_stmt,
            "sessionInstructions")
        val _columnIndexOfSessionDurationMinutes: Int = getColumnIndexOrThrow(_stmt,
            "sessionDurationMinutes")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MutableList<MySessionSubjectLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionSubjectLocal
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpSubjectCode: String?
          if (_stmt.isNull(_columnIndexOfSubjectCode)) {
            _tmpSubjectCode = null
          } else {
            _tmpSubjectCode = _stmt.getText(_columnIndexOfSubjectCode)
          }
          val _tmpQuestionCount: Int
          _tmpQuestionCount = _stmt.getLong(_columnIndexOfQuestionCount).toInt()
          val _tmpDurationMinutes: Int?
          if (_stmt.isNull(_columnIndexOfDurationMinutes)) {
            _tmpDurationMinutes = null
          } else {
            _tmpDurationMinutes = _stmt.getLong(_columnIndexOfDurationMinutes).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpSessionTitle: String?
          if (_stmt.isNull(_columnIndexOfSessionTitle)) {
            _tmpSessionTitle = null
          } else {
            _tmpSessionTitle = _stmt.getText(_columnIndexOfSessionTitle)
          }
          val _tmpSessionInstructions: String?
          if (_stmt.isNull(_columnIndexOfSessionInstructions)) {
            _tmpSessionInstructions = null
          } else {
            _tmpSessionInstructions = _stmt.getText(_columnIndexOfSessionInstructions)
          }
          val _tmpSessionDurationMinutes: Int
          _tmpSessionDurationMinutes = _stmt.getLong(_columnIndexOfSessionDurationMinutes).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          _item =
              MySessionSubjectLocal(_tmpId,_tmpSessionId,_tmpSubject,_tmpSubjectCode,_tmpQuestionCount,_tmpDurationMinutes,_tmpStatus,_tmpSortOrder,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpSessionTitle,_tmpSessionInstructions,_tmpSessionDurationMinutes,_tmpDownloadedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike the session-wide lists, this lookup has no status filter, so a subject with a status
   * other than 'ACTIVE' is still returned. It returns null when no row has the id.
   */
  public override suspend fun getSubjectById(sessionSubjectId: Int): MySessionSubjectLocal? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_subjects_local
        |        WHERE id = ?
        |        LIMIT 1
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionSubjectId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSubjectCode: Int = getColumnIndexOrThrow(_stmt, "subjectCode")
        val _columnIndexOfQuestionCount: Int = getColumnIndexOrThrow(_stmt, "questionCount")
        val _columnIndexOfDurationMinutes: Int = getColumnIndexOrThrow(_stmt, "durationMinutes")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_stmt, "sessionTitle")
        val _columnIndexOfSessionInstructions: Int = getColumnIndexOrThrow(_stmt,
            "sessionInstructions")
        val _columnIndexOfSessionDurationMinutes: Int = getColumnIndexOrThrow(_stmt,
            "sessionDurationMinutes")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MySessionSubjectLocal?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpSubjectCode: String?
          if (_stmt.isNull(_columnIndexOfSubjectCode)) {
            _tmpSubjectCode = null
          } else {
            _tmpSubjectCode = _stmt.getText(_columnIndexOfSubjectCode)
          }
          val _tmpQuestionCount: Int
          _tmpQuestionCount = _stmt.getLong(_columnIndexOfQuestionCount).toInt()
          val _tmpDurationMinutes: Int?
          if (_stmt.isNull(_columnIndexOfDurationMinutes)) {
            _tmpDurationMinutes = null
          } else {
            _tmpDurationMinutes = _stmt.getLong(_columnIndexOfDurationMinutes).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpSessionTitle: String?
          if (_stmt.isNull(_columnIndexOfSessionTitle)) {
            _tmpSessionTitle = null
          } else {
            _tmpSessionTitle = _stmt.getText(_columnIndexOfSessionTitle)
          }
          val _tmpSessionInstructions: String?
          if (_stmt.isNull(_columnIndexOfSessionInstructions)) {
            _tmpSessionInstructions = null
          } else {
            _tmpSessionInstructions = _stmt.getText(_columnIndexOfSessionInstructions)
          }
          val _tmpSessionDurationMinutes: Int
          _tmpSessionDurationMinutes = _stmt.getLong(_columnIndexOfSessionDurationMinutes).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          _result =
              MySessionSubjectLocal(_tmpId,_tmpSessionId,_tmpSubject,_tmpSubjectCode,_tmpQuestionCount,_tmpDurationMinutes,_tmpStatus,_tmpSortOrder,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpSessionTitle,_tmpSessionInstructions,_tmpSessionDurationMinutes,_tmpDownloadedAt)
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
   * Observing form of getSubjectById. It also has no status filter, so it emits a subject even
   * after that subject leaves 'ACTIVE'.
   */
  public override fun observeSubjectById(sessionSubjectId: Int): Flow<MySessionSubjectLocal?> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_subjects_local
        |        WHERE id = ?
        |        LIMIT 1
        |    
        """.trimMargin()
    // Re-runs on any write to the subjects table, including writes to other subjects.
    return createFlow(__db, false, arrayOf("my_session_subjects_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionSubjectId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSubjectCode: Int = getColumnIndexOrThrow(_stmt, "subjectCode")
        val _columnIndexOfQuestionCount: Int = getColumnIndexOrThrow(_stmt, "questionCount")
        val _columnIndexOfDurationMinutes: Int = getColumnIndexOrThrow(_stmt, "durationMinutes")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_stmt, "sessionTitle")
        val _columnIndexOfSessionInstructions: Int = getColumnIndexOrThrow(_stmt,
            "sessionInstructions")
        val _columnIndexOfSessionDurationMinutes: Int = getColumnIndexOrThrow(_stmt,
            "sessionDurationMinutes")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MySessionSubjectLocal?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpSubjectCode: String?
          if (_stmt.isNull(_columnIndexOfSubjectCode)) {
            _tmpSubjectCode = null
          } else {
            _tmpSubjectCode = _stmt.getText(_columnIndexOfSubjectCode)
          }
          val _tmpQuestionCount: Int
          _tmpQuestionCount = _stmt.getLong(_columnIndexOfQuestionCount).toInt()
          val _tmpDurationMinutes: Int?
          if (_stmt.isNull(_columnIndexOfDurationMinutes)) {
            _tmpDurationMinutes = null
          } else {
            _tmpDurationMinutes = _stmt.getLong(_columnIndexOfDurationMinutes).toInt()
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpSessionTitle: String?
          if (_stmt.isNull(_columnIndexOfSessionTitle)) {
            _tmpSessionTitle = null
          } else {
            _tmpSessionTitle = _stmt.getText(_columnIndexOfSessionTitle)
          }
          val _tmpSessionInstructions: String?
          if (_stmt.isNull(_columnIndexOfSessionInstructions)) {
            _tmpSessionInstructions = null
          } else {
            _tmpSessionInstructions = _stmt.getText(_columnIndexOfSessionInstructions)
          }
          val _tmpSessionDurationMinutes: Int
          _tmpSessionDurationMinutes = _stmt.getLong(_columnIndexOfSessionDurationMinutes).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          _result =
              MySessionSubjectLocal(_tmpId,_tmpSessionId,_tmpSubject,_tmpSubjectCode,_tmpQuestionCount,_tmpDurationMinutes,_tmpStatus,_tmpSortOrder,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpSessionTitle,_tmpSessionInstructions,_tmpSessionDurationMinutes,_tmpDownloadedAt)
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
   * ORDER BY sessionSubjectId first keeps each subject's questions together, then sorts by
   * sortOrder, questionNumber and id. For example, (subject 3, sort 1, number 2), (subject 2, sort
   * 5, number 1) and (subject 3, sort 1, number 1) come back as the subject-2 question, then
   * subject 3's number 1, then its number 2. Subjects follow their ids here, not their own
   * sortOrder.
   */
  public override suspend fun getQuestionsBySession(sessionId: Int): List<MySessionQuestionLocal> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_questions_local
        |        WHERE sessionId = ?
        |        AND status = 'ACTIVE'
        |        ORDER BY sessionSubjectId ASC,
        |                 sortOrder ASC,
        |                 questionNumber ASC,
        |                 id ASC
        |    
        """.trimMargin()
    // One-shot read of the whole question list. With large sessions, every column of every ACTIVE
    // question is loaded at once.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSubjectCode: Int = getColumnIndexOrThrow(_stmt, "subjectCode")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_stmt, "sessionTitle")
        val _columnIndexOfSessionDurationMinutes: Int = getColumnIndexOrThrow(_stmt,
            "sessionDurationMinutes")
        val _columnIndexOfQuestionNumber: Int = getColumnIndexOrThrow(_stmt, "questionNumber")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfOptionA: Int = getColumnIndexOrThrow(_stmt, "optionA")
        val _columnIndexOfOptionB: Int = getColumnIndexOrThrow(_stmt, "optionB")
        val _columnIndexOfOptionC: Int = getColumnIndexOrThrow(_stmt, "optionC")
        val _columnIndexOfOptionD: Int = getColumnIndexOrThrow(_stmt, "optionD")
        val _columnIndexOfCorrectAnswer: Int = getColumnIndexOrThrow(_stmt, "correctAnswer")
        val _columnIndexOfExplanation: Int = getColumnIndexOrThrow(_stmt, "explanation")
        val _columnIndexOfMarks: Int = getColumnIndexOrThrow(_stmt, "marks")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MutableList<MySessionQuestionLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionQuestionLocal
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          // The subject id is read as a plain Int because question rows always belong to a
          // subject.
          val _tmpSessionSubjectId: Int
          _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpSubjectCode: String?
          if (_stmt.isNull(_columnIndexOfSubjectCode)) {
            _tmpSubjectCode = null
          } else {
            _tmpSubjectCode = _stmt.getText(_columnIndexOfSubjectCode)
          }
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpSessionTitle: String?
          if (_stmt.isNull(_columnIndexOfSessionTitle)) {
            _tmpSessionTitle = null
          } else {
            _tmpSessionTitle = _stmt.getText(_columnIndexOfSessionTitle)
          }
          val _tmpSessionDurationMinutes: Int
          _tmpSessionDurationMinutes = _stmt.getLong(_columnIndexOfSessionDurationMinutes).toInt()
          val _tmpQuestionNumber: Int
          _tmpQuestionNumber = _stmt.getLong(_columnIndexOfQuestionNumber).toInt()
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
          val _tmpCorrectAnswer: String
          _tmpCorrectAnswer = _stmt.getText(_columnIndexOfCorrectAnswer)
          val _tmpExplanation: String?
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation)
          }
          // marks comes back through getDouble, matching how the adapters bind it.
          val _tmpMarks: Double
          _tmpMarks = _stmt.getDouble(_columnIndexOfMarks)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          _item =
              MySessionQuestionLocal(_tmpId,_tmpSessionId,_tmpSessionSubjectId,_tmpSubject,_tmpSubjectCode,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpSessionTitle,_tmpSessionDurationMinutes,_tmpQuestionNumber,_tmpQuestion,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpCorrectAnswer,_tmpExplanation,_tmpMarks,_tmpStatus,_tmpSortOrder,_tmpDownloadedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Only the question's own status is filtered. A subject switched away from 'ACTIVE' does not
   * remove its questions from this list, and edits to the subjects table do not make it run again.
   */
  public override fun observeQuestionsBySession(sessionId: Int): Flow<List<MySessionQuestionLocal>>
      {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_questions_local
        |        WHERE sessionId = ?
        |        AND status = 'ACTIVE'
        |        ORDER BY sessionSubjectId ASC,
        |                 sortOrder ASC,
        |                 questionNumber ASC,
        |                 id ASC
        |    
        """.trimMargin()
    // Watches my_session_questions_local, so writes to questions of other sessions also re-run
    // this query.
    return createFlow(__db, false, arrayOf("my_session_questions_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSubjectCode: Int = getColumnIndexOrThrow(_stmt, "subjectCode")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_stmt, "sessionTitle")
        val _columnIndexOfSessionDurationMinutes: Int = getColumnIndexOrThrow(_stmt,
            "sessionDurationMinutes")
        val _columnIndexOfQuestionNumber: Int = getColumnIndexOrThrow(_stmt, "questionNumber")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfOptionA: Int = getColumnIndexOrThrow(_stmt, "optionA")
        val _columnIndexOfOptionB: Int = getColumnIndexOrThrow(_stmt, "optionB")
        val _columnIndexOfOptionC: Int = getColumnIndexOrThrow(_stmt, "optionC")
        val _columnIndexOfOptionD: Int = getColumnIndexOrThrow(_stmt, "optionD")
        val _columnIndexOfCorrectAnswer: Int = getColumnIndexOrThrow(_stmt, "correctAnswer")
        val _columnIndexOfExplanation: Int = getColumnIndexOrThrow(_stmt, "explanation")
        val _columnIndexOfMarks: Int = getColumnIndexOrThrow(_stmt, "marks")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MutableList<MySessionQuestionLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionQuestionLocal
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSessionSubjectId: Int
          _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpSubjectCode: String?
          if (_stmt.isNull(_columnIndexOfSubjectCode)) {
            _tmpSubjectCode = null
          } else {
            _tmpSubjectCode = _stmt.getText(_columnIndexOfSubjectCode)
          }
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpSessionTitle: String?
          if (_stmt.isNull(_columnIndexOfSessionTitle)) {
            _tmpSessionTitle = null
          } else {
            _tmpSessionTitle = _stmt.getText(_columnIndexOfSessionTitle)
          }
          val _tmpSessionDurationMinutes: Int
          _tmpSessionDurationMinutes = _stmt.getLong(_columnIndexOfSessionDurationMinutes).toInt()
          val _tmpQuestionNumber: Int
          _tmpQuestionNumber = _stmt.getLong(_columnIndexOfQuestionNumber).toInt()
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
          val _tmpCorrectAnswer: String
          _tmpCorrectAnswer = _stmt.getText(_columnIndexOfCorrectAnswer)
          val _tmpExplanation: String?
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation)
          }
          val _tmpMarks: Double
          _tmpMarks = _stmt.getDouble(_columnIndexOfMarks)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          _item =
              MySessionQuestionLocal(_tmpId,_tmpSessionId,_tmpSessionSubjectId,_tmpSubject,_tmpSubjectCode,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpSessionTitle,_tmpSessionDurationMinutes,_tmpQuestionNumber,_tmpQuestion,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpCorrectAnswer,_tmpExplanation,_tmpMarks,_tmpStatus,_tmpSortOrder,_tmpDownloadedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All rows share one sessionSubjectId, so the ordering starts at sortOrder, followed by
   * questionNumber and then id.
   */
  public override suspend fun getQuestionsBySubject(sessionSubjectId: Int):
      List<MySessionQuestionLocal> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_questions_local
        |        WHERE sessionSubjectId = ?
        |        AND status = 'ACTIVE'
        |        ORDER BY sortOrder ASC,
        |                 questionNumber ASC,
        |                 id ASC
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionSubjectId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSubjectCode: Int = getColumnIndexOrThrow(_stmt, "subjectCode")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_stmt, "sessionTitle")
        val _columnIndexOfSessionDurationMinutes: Int = getColumnIndexOrThrow(_stmt,
            "sessionDurationMinutes")
        val _columnIndexOfQuestionNumber: Int = getColumnIndexOrThrow(_stmt, "questionNumber")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfOptionA: Int = getColumnIndexOrThrow(_stmt, "optionA")
        val _columnIndexOfOptionB: Int = getColumnIndexOrThrow(_stmt, "optionB")
        val _columnIndexOfOptionC: Int = getColumnIndexOrThrow(_stmt, "optionC")
        val _columnIndexOfOptionD: Int = getColumnIndexOrThrow(_stmt, "optionD")
        val _columnIndexOfCorrectAnswer: Int = getColumnIndexOrThrow(_stmt, "correctAnswer")
        val _columnIndexOfExplanation: Int = getColumnIndexOrThrow(_stmt, "explanation")
        val _columnIndexOfMarks: Int = getColumnIndexOrThrow(_stmt, "marks")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MutableList<MySessionQuestionLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionQuestionLocal
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSessionSubjectId: Int
          _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpSubjectCode: String?
          if (_stmt.isNull(_columnIndexOfSubjectCode)) {
            _tmpSubjectCode = null
          } else {
            _tmpSubjectCode = _stmt.getText(_columnIndexOfSubjectCode)
          }
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpSessionTitle: String?
          if (_stmt.isNull(_columnIndexOfSessionTitle)) {
            _tmpSessionTitle = null
          } else {
            _tmpSessionTitle = _stmt.getText(_columnIndexOfSessionTitle)
          }
          val _tmpSessionDurationMinutes: Int
          _tmpSessionDurationMinutes = _stmt.getLong(_columnIndexOfSessionDurationMinutes).toInt()
          val _tmpQuestionNumber: Int
          _tmpQuestionNumber = _stmt.getLong(_columnIndexOfQuestionNumber).toInt()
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
          val _tmpCorrectAnswer: String
          _tmpCorrectAnswer = _stmt.getText(_columnIndexOfCorrectAnswer)
          val _tmpExplanation: String?
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation)
          }
          val _tmpMarks: Double
          _tmpMarks = _stmt.getDouble(_columnIndexOfMarks)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          _item =
              MySessionQuestionLocal(_tmpId,_tmpSessionId,_tmpSessionSubjectId,_tmpSubject,_tmpSubjectCode,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpSessionTitle,_tmpSessionDurationMinutes,_tmpQuestionNumber,_tmpQuestion,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpCorrectAnswer,_tmpExplanation,_tmpMarks,_tmpStatus,_tmpSortOrder,_tmpDownloadedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Observing form of getQuestionsBySubject, with the same ACTIVE filter and ordering. It re-runs
   * on any write to the questions table.
   */
  public override fun observeQuestionsBySubject(sessionSubjectId: Int):
      Flow<List<MySessionQuestionLocal>> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_questions_local
        |        WHERE sessionSubjectId = ?
        |        AND status = 'ACTIVE'
        |        ORDER BY sortOrder ASC,
        |                 questionNumber ASC,
        |                 id ASC
        |    
        """.trimMargin()
    // Only the questions table is tracked here.
    return createFlow(__db, false, arrayOf("my_session_questions_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionSubjectId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSubjectCode: Int = getColumnIndexOrThrow(_stmt, "subjectCode")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_stmt, "sessionTitle")
        val _columnIndexOfSessionDurationMinutes: Int = getColumnIndexOrThrow(_stmt,
            "sessionDurationMinutes")
        val _columnIndexOfQuestionNumber: Int = getColumnIndexOrThrow(_stmt, "questionNumber")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfOptionA: Int = getColumnIndexOrThrow(_stmt, "optionA")
        val _columnIndexOfOptionB: Int = getColumnIndexOrThrow(_stmt, "optionB")
        val _columnIndexOfOptionC: Int = getColumnIndexOrThrow(_stmt, "optionC")
        val _columnIndexOfOptionD: Int = getColumnIndexOrThrow(_stmt, "optionD")
        val _columnIndexOfCorrectAnswer: Int = getColumnIndexOrThrow(_stmt, "correctAnswer")
        val _columnIndexOfExplanation: Int = getColumnIndexOrThrow(_stmt, "explanation")
        val _columnIndexOfMarks: Int = getColumnIndexOrThrow(_stmt, "marks")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MutableList<MySessionQuestionLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionQuestionLocal
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSessionSubjectId: Int
          _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpSubjectCode: String?
          if (_stmt.isNull(_columnIndexOfSubjectCode)) {
            _tmpSubjectCode = null
          } else {
            _tmpSubjectCode = _stmt.getText(_columnIndexOfSubjectCode)
          }
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpSessionTitle: String?
          if (_stmt.isNull(_columnIndexOfSessionTitle)) {
            _tmpSessionTitle = null
          } else {
            _tmpSessionTitle = _stmt.getText(_columnIndexOfSessionTitle)
          }
          val _tmpSessionDurationMinutes: Int
          _tmpSessionDurationMinutes = _stmt.getLong(_columnIndexOfSessionDurationMinutes).toInt()
          val _tmpQuestionNumber: Int
          _tmpQuestionNumber = _stmt.getLong(_columnIndexOfQuestionNumber).toInt()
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
          val _tmpCorrectAnswer: String
          _tmpCorrectAnswer = _stmt.getText(_columnIndexOfCorrectAnswer)
          val _tmpExplanation: String?
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation)
          }
          val _tmpMarks: Double
          _tmpMarks = _stmt.getDouble(_columnIndexOfMarks)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          _item =
              MySessionQuestionLocal(_tmpId,_tmpSessionId,_tmpSessionSubjectId,_tmpSubject,_tmpSubjectCode,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpSessionTitle,_tmpSessionDurationMinutes,_tmpQuestionNumber,_tmpQuestion,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpCorrectAnswer,_tmpExplanation,_tmpMarks,_tmpStatus,_tmpSortOrder,_tmpDownloadedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No status filter, so a question that is not 'ACTIVE' is still returned by id. It returns null
   * when no question has the id.
   */
  public override suspend fun getQuestionById(questionId: Int): MySessionQuestionLocal? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_questions_local
        |        WHERE id = ?
        |        LIMIT 1
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, questionId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfSubject: Int = getColumnIndexOrThrow(_stmt, "subject")
        val _columnIndexOfSubjectCode: Int = getColumnIndexOrThrow(_stmt, "subjectCode")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfSessionTitle: Int = getColumnIndexOrThrow(_stmt, "sessionTitle")
        val _columnIndexOfSessionDurationMinutes: Int = getColumnIndexOrThrow(_stmt,
            "sessionDurationMinutes")
        val _columnIndexOfQuestionNumber: Int = getColumnIndexOrThrow(_stmt, "questionNumber")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfOptionA: Int = getColumnIndexOrThrow(_stmt, "optionA")
        val _columnIndexOfOptionB: Int = getColumnIndexOrThrow(_stmt, "optionB")
        val _columnIndexOfOptionC: Int = getColumnIndexOrThrow(_stmt, "optionC")
        val _columnIndexOfOptionD: Int = getColumnIndexOrThrow(_stmt, "optionD")
        val _columnIndexOfCorrectAnswer: Int = getColumnIndexOrThrow(_stmt, "correctAnswer")
        val _columnIndexOfExplanation: Int = getColumnIndexOrThrow(_stmt, "explanation")
        val _columnIndexOfMarks: Int = getColumnIndexOrThrow(_stmt, "marks")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MySessionQuestionLocal?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSessionSubjectId: Int
          _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          val _tmpSubject: String
          _tmpSubject = _stmt.getText(_columnIndexOfSubject)
          val _tmpSubjectCode: String?
          if (_stmt.isNull(_columnIndexOfSubjectCode)) {
            _tmpSubjectCode = null
          } else {
            _tmpSubjectCode = _stmt.getText(_columnIndexOfSubjectCode)
          }
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpSessionTitle: String?
          if (_stmt.isNull(_columnIndexOfSessionTitle)) {
            _tmpSessionTitle = null
          } else {
            _tmpSessionTitle = _stmt.getText(_columnIndexOfSessionTitle)
          }
          val _tmpSessionDurationMinutes: Int
          _tmpSessionDurationMinutes = _stmt.getLong(_columnIndexOfSessionDurationMinutes).toInt()
          val _tmpQuestionNumber: Int
          _tmpQuestionNumber = _stmt.getLong(_columnIndexOfQuestionNumber).toInt()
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
          val _tmpCorrectAnswer: String
          _tmpCorrectAnswer = _stmt.getText(_columnIndexOfCorrectAnswer)
          val _tmpExplanation: String?
          if (_stmt.isNull(_columnIndexOfExplanation)) {
            _tmpExplanation = null
          } else {
            _tmpExplanation = _stmt.getText(_columnIndexOfExplanation)
          }
          val _tmpMarks: Double
          _tmpMarks = _stmt.getDouble(_columnIndexOfMarks)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          _result =
              MySessionQuestionLocal(_tmpId,_tmpSessionId,_tmpSessionSubjectId,_tmpSubject,_tmpSubjectCode,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpSessionTitle,_tmpSessionDurationMinutes,_tmpQuestionNumber,_tmpQuestion,_tmpOptionA,_tmpOptionB,_tmpOptionC,_tmpOptionD,_tmpCorrectAnswer,_tmpExplanation,_tmpMarks,_tmpStatus,_tmpSortOrder,_tmpDownloadedAt)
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
   * COUNT(*) always yields exactly one row, so an unknown session gives 0 through the count
   * itself; the else branch only covers a step that finds no row. Only ACTIVE questions are
   * counted, matching getQuestionsBySession, so the count equals that list's size when read at the
   * same moment.
   */
  public override suspend fun getQuestionCount(sessionId: Int): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*)
        |        FROM my_session_questions_local
        |        WHERE sessionId = ?
        |        AND status = 'ACTIVE'
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionId.toLong())
        // The counted value is read from the first row.
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          // Column 0 is the only result column, so no lookup by name is needed.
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
   * Counts the ACTIVE questions stored for one subject. The questionCount field on the subject row
   * is not consulted, so the two values can differ.
   */
  public override suspend fun getSubjectQuestionCount(sessionSubjectId: Int): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*)
        |        FROM my_session_questions_local
        |        WHERE sessionSubjectId = ?
        |        AND status = 'ACTIVE'
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sessionSubjectId.toLong())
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
   * Looks up an attempt by its Long key, normally the value returned by insertAttempt. It returns
   * null when no such attempt exists.
   */
  public override suspend fun getAttemptById(attemptId: Long): MySessionAttemptLocal? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_attempts_local
        |        WHERE id = ?
        |        LIMIT 1
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // attemptId is already a Long and is bound without conversion, matching the Long key of
        // the attempts table.
        _stmt.bindLong(_argIndex, attemptId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfAnsweredCount: Int = getColumnIndexOrThrow(_stmt, "answeredCount")
        val _columnIndexOfTotalQuestions: Int = getColumnIndexOrThrow(_stmt, "totalQuestions")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        val _columnIndexOfRemainingSeconds: Int = getColumnIndexOrThrow(_stmt, "remainingSeconds")
        val _result: MySessionAttemptLocal?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          // Null here marks an attempt with no subject, which is the kind the Jamb queries select.
          // Any other value is the id of the subject the attempt belongs to.
          val _tmpSessionSubjectId: Int?
          if (_stmt.isNull(_columnIndexOfSessionSubjectId)) {
            _tmpSessionSubjectId = null
          } else {
            _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          }
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpAnsweredCount: Int
          _tmpAnsweredCount = _stmt.getLong(_columnIndexOfAnsweredCount).toInt()
          val _tmpTotalQuestions: Int
          _tmpTotalQuestions = _stmt.getLong(_columnIndexOfTotalQuestions).toInt()
          val _tmpScore: Double?
          if (_stmt.isNull(_columnIndexOfScore)) {
            _tmpScore = null
          } else {
            _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          }
          val _tmpPercentage: Double?
          if (_stmt.isNull(_columnIndexOfPercentage)) {
            _tmpPercentage = null
          } else {
            _tmpPercentage = _stmt.getDouble(_columnIndexOfPercentage)
          }
          val _tmpStartedAt: Long
          _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          // answersJson is returned as raw text. Parsing it is left to the caller.
          val _tmpAnswersJson: String
          _tmpAnswersJson = _stmt.getText(_columnIndexOfAnswersJson)
          val _tmpRemainingSeconds: Int
          _tmpRemainingSeconds = _stmt.getLong(_columnIndexOfRemainingSeconds).toInt()
          _result =
              MySessionAttemptLocal(_tmpId,_tmpPhoneNumber,_tmpSessionId,_tmpSessionSubjectId,_tmpExamType,_tmpStatus,_tmpAnsweredCount,_tmpTotalQuestions,_tmpScore,_tmpPercentage,_tmpStartedAt,_tmpCompletedAt,_tmpAnswersJson,_tmpRemainingSeconds)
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
   * Matches on phoneNumber, sessionId and a NULL sessionSubjectId, so attempts tied to a subject
   * are excluded. The query has no ORDER BY, so when several rows match, it does not fix which one
   * LIMIT 1 returns.
   */
  public override suspend fun getJambAttempt(phoneNumber: String, sessionId: Int):
      MySessionAttemptLocal? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_attempts_local
        |        WHERE phoneNumber = ?
        |        AND sessionId = ?
        |        AND sessionSubjectId IS NULL
        |        LIMIT 1
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters are bound in the order their ? marks appear: phoneNumber at 1 as text,
        // sessionId at 2 as a number.
        _stmt.bindText(_argIndex, phoneNumber)
        _argIndex = 2
        _stmt.bindLong(_argIndex, sessionId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfAnsweredCount: Int = getColumnIndexOrThrow(_stmt, "answeredCount")
        val _columnIndexOfTotalQuestions: Int = getColumnIndexOrThrow(_stmt, "totalQuestions")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        val _columnIndexOfRemainingSeconds: Int = getColumnIndexOrThrow(_stmt, "remainingSeconds")
        val _result: MySessionAttemptLocal?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSessionSubjectId: Int?
          if (_stmt.isNull(_columnIndexOfSessionSubjectId)) {
            _tmpSessionSubjectId = null
          } else {
            _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          }
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpAnsweredCount: Int
          _tmpAnsweredCount = _stmt.getLong(_columnIndexOfAnsweredCount).toInt()
          val _tmpTotalQuestions: Int
          _tmpTotalQuestions = _stmt.getLong(_columnIndexOfTotalQuestions).toInt()
          val _tmpScore: Double?
          if (_stmt.isNull(_columnIndexOfScore)) {
            _tmpScore = null
          } else {
            _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          }
          val _tmpPercentage: Double?
          if (_stmt.isNull(_columnIndexOfPercentage)) {
            _tmpPercentage = null
          } else {
            _tmpPercentage = _stmt.getDouble(_columnIndexOfPercentage)
          }
          val _tmpStartedAt: Long
          _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          val _tmpAnswersJson: String
          _tmpAnswersJson = _stmt.getText(_columnIndexOfAnswersJson)
          val _tmpRemainingSeconds: Int
          _tmpRemainingSeconds = _stmt.getLong(_columnIndexOfRemainingSeconds).toInt()
          _result =
              MySessionAttemptLocal(_tmpId,_tmpPhoneNumber,_tmpSessionId,_tmpSessionSubjectId,_tmpExamType,_tmpStatus,_tmpAnsweredCount,_tmpTotalQuestions,_tmpScore,_tmpPercentage,_tmpStartedAt,_tmpCompletedAt,_tmpAnswersJson,_tmpRemainingSeconds)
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
   * = ? with a bound value never matches NULL, so attempts without a subject are never returned
   * here, even when their user and session match.
   */
  public override suspend fun getSubjectAttempt(
    phoneNumber: String,
    sessionId: Int,
    sessionSubjectId: Int,
  ): MySessionAttemptLocal? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_attempts_local
        |        WHERE phoneNumber = ?
        |        AND sessionId = ?
        |        AND sessionSubjectId = ?
        |        LIMIT 1
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Three parameters, bound in the order they appear: phoneNumber, sessionId, then
        // sessionSubjectId.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        _argIndex = 2
        _stmt.bindLong(_argIndex, sessionId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, sessionSubjectId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfAnsweredCount: Int = getColumnIndexOrThrow(_stmt, "answeredCount")
        val _columnIndexOfTotalQuestions: Int = getColumnIndexOrThrow(_stmt, "totalQuestions")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        val _columnIndexOfRemainingSeconds: Int = getColumnIndexOrThrow(_stmt, "remainingSeconds")
        val _result: MySessionAttemptLocal?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSessionSubjectId: Int?
          if (_stmt.isNull(_columnIndexOfSessionSubjectId)) {
            _tmpSessionSubjectId = null
          } else {
            _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          }
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpAnsweredCount: Int
          _tmpAnsweredCount = _stmt.getLong(_columnIndexOfAnsweredCount).toInt()
          val _tmpTotalQuestions: Int
          _tmpTotalQuestions = _stmt.getLong(_columnIndexOfTotalQuestions).toInt()
          val _tmpScore: Double?
          if (_stmt.isNull(_columnIndexOfScore)) {
            _tmpScore = null
          } else {
            _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          }
          val _tmpPercentage: Double?
          if (_stmt.isNull(_columnIndexOfPercentage)) {
            _tmpPercentage = null
          } else {
            _tmpPercentage = _stmt.getDouble(_columnIndexOfPercentage)
          }
          val _tmpStartedAt: Long
          _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          val _tmpAnswersJson: String
          _tmpAnswersJson = _stmt.getText(_columnIndexOfAnswersJson)
          val _tmpRemainingSeconds: Int
          _tmpRemainingSeconds = _stmt.getLong(_columnIndexOfRemainingSeconds).toInt()
          _result =
              MySessionAttemptLocal(_tmpId,_tmpPhoneNumber,_tmpSessionId,_tmpSessionSubjectId,_tmpExamType,_tmpStatus,_tmpAnsweredCount,_tmpTotalQuestions,_tmpScore,_tmpPercentage,_tmpStartedAt,_tmpCompletedAt,_tmpAnswersJson,_tmpRemainingSeconds)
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
   * EXISTS yields a single row holding 1 or 0, which is read as a Long and compared with 0. The
   * status must be exactly 'COMPLETED'; any other status gives false. Example: one attempt for the
   * session with no subject and status 'COMPLETED' gives 1, and so true.
   */
  public override suspend fun hasCompletedJambSession(phoneNumber: String, sessionId: Int):
      Boolean {
    val _sql: String = """
        |
        |        SELECT EXISTS(
        |            SELECT 1
        |            FROM my_session_attempts_local
        |            WHERE phoneNumber = ?
        |            AND sessionId = ?
        |            AND sessionSubjectId IS NULL
        |            AND status = 'COMPLETED'
        |        )
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        _argIndex = 2
        _stmt.bindLong(_argIndex, sessionId.toLong())
        val _result: Boolean
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          // Any nonzero value means a matching attempt exists.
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
   * The same completion check as hasCompletedJambSession, limited to one subject. Attempts with no
   * subject never match the = comparison.
   */
  public override suspend fun hasCompletedSubject(
    phoneNumber: String,
    sessionId: Int,
    sessionSubjectId: Int,
  ): Boolean {
    val _sql: String = """
        |
        |        SELECT EXISTS(
        |            SELECT 1
        |            FROM my_session_attempts_local
        |            WHERE phoneNumber = ?
        |            AND sessionId = ?
        |            AND sessionSubjectId = ?
        |            AND status = 'COMPLETED'
        |        )
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        _argIndex = 2
        _stmt.bindLong(_argIndex, sessionId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, sessionSubjectId.toLong())
        val _result: Boolean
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
   * Any status counts, so true can also mean an attempt that has started but not finished.
   * hasCompletedJambSession adds the status check.
   */
  public override suspend fun hasJambAttempt(phoneNumber: String, sessionId: Int): Boolean {
    val _sql: String = """
        |
        |        SELECT EXISTS(
        |            SELECT 1
        |            FROM my_session_attempts_local
        |            WHERE phoneNumber = ?
        |            AND sessionId = ?
        |            AND sessionSubjectId IS NULL
        |        )
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        _argIndex = 2
        _stmt.bindLong(_argIndex, sessionId.toLong())
        val _result: Boolean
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
   * True for an attempt on this subject in any status. Use hasCompletedSubject when only finished
   * ones should count.
   */
  public override suspend fun hasSubjectAttempt(
    phoneNumber: String,
    sessionId: Int,
    sessionSubjectId: Int,
  ): Boolean {
    val _sql: String = """
        |
        |        SELECT EXISTS(
        |            SELECT 1
        |            FROM my_session_attempts_local
        |            WHERE phoneNumber = ?
        |            AND sessionId = ?
        |            AND sessionSubjectId = ?
        |        )
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        _argIndex = 2
        _stmt.bindLong(_argIndex, sessionId.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, sessionSubjectId.toLong())
        val _result: Boolean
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
   * Newest first by startedAt. It includes attempts with a subject, attempts without one, and
   * attempts in every status.
   */
  public override fun getAttemptsForUser(phoneNumber: String):
      Flow<List<MySessionAttemptLocal>> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_attempts_local
        |        WHERE phoneNumber = ?
        |        ORDER BY startedAt DESC
        |    
        """.trimMargin()
    // Re-runs on any change to my_session_attempts_local, including changes to rows of other
    // users.
    return createFlow(__db, false, arrayOf("my_session_attempts_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfAnsweredCount: Int = getColumnIndexOrThrow(_stmt, "answeredCount")
        val _columnIndexOfTotalQuestions: Int = getColumnIndexOrThrow(_stmt, "totalQuestions")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        val _columnIndexOfRemainingSeconds: Int = getColumnIndexOrThrow(_stmt, "remainingSeconds")
        val _result: MutableList<MySessionAttemptLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionAttemptLocal
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSessionSubjectId: Int?
          if (_stmt.isNull(_columnIndexOfSessionSubjectId)) {
            _tmpSessionSubjectId = null
          } else {
            _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          }
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpAnsweredCount: Int
          _tmpAnsweredCount = _stmt.getLong(_columnIndexOfAnsweredCount).toInt()
          val _tmpTotalQuestions: Int
          _tmpTotalQuestions = _stmt.getLong(_columnIndexOfTotalQuestions).toInt()
          val _tmpScore: Double?
          if (_stmt.isNull(_columnIndexOfScore)) {
            _tmpScore = null
          } else {
            _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          }
          val _tmpPercentage: Double?
          if (_stmt.isNull(_columnIndexOfPercentage)) {
            _tmpPercentage = null
          } else {
            _tmpPercentage = _stmt.getDouble(_columnIndexOfPercentage)
          }
          val _tmpStartedAt: Long
          _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          val _tmpAnswersJson: String
          _tmpAnswersJson = _stmt.getText(_columnIndexOfAnswersJson)
          val _tmpRemainingSeconds: Int
          _tmpRemainingSeconds = _stmt.getLong(_columnIndexOfRemainingSeconds).toInt()
          _item =
              MySessionAttemptLocal(_tmpId,_tmpPhoneNumber,_tmpSessionId,_tmpSessionSubjectId,_tmpExamType,_tmpStatus,_tmpAnsweredCount,_tmpTotalQuestions,_tmpScore,_tmpPercentage,_tmpStartedAt,_tmpCompletedAt,_tmpAnswersJson,_tmpRemainingSeconds)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sorted by completedAt, descending. SQLite sorts NULL below every value, so in descending order
   * a completed attempt with no completedAt lands at the end.
   */
  public override fun getCompletedAttemptsForUser(phoneNumber: String):
      Flow<List<MySessionAttemptLocal>> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_attempts_local
        |        WHERE phoneNumber = ?
        |        AND status = 'COMPLETED'
        |        ORDER BY completedAt DESC
        |    
        """.trimMargin()
    return createFlow(__db, false, arrayOf("my_session_attempts_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfAnsweredCount: Int = getColumnIndexOrThrow(_stmt, "answeredCount")
        val _columnIndexOfTotalQuestions: Int = getColumnIndexOrThrow(_stmt, "totalQuestions")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        val _columnIndexOfRemainingSeconds: Int = getColumnIndexOrThrow(_stmt, "remainingSeconds")
        val _result: MutableList<MySessionAttemptLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionAttemptLocal
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSessionSubjectId: Int?
          if (_stmt.isNull(_columnIndexOfSessionSubjectId)) {
            _tmpSessionSubjectId = null
          } else {
            _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          }
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpAnsweredCount: Int
          _tmpAnsweredCount = _stmt.getLong(_columnIndexOfAnsweredCount).toInt()
          val _tmpTotalQuestions: Int
          _tmpTotalQuestions = _stmt.getLong(_columnIndexOfTotalQuestions).toInt()
          val _tmpScore: Double?
          if (_stmt.isNull(_columnIndexOfScore)) {
            _tmpScore = null
          } else {
            _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          }
          val _tmpPercentage: Double?
          if (_stmt.isNull(_columnIndexOfPercentage)) {
            _tmpPercentage = null
          } else {
            _tmpPercentage = _stmt.getDouble(_columnIndexOfPercentage)
          }
          val _tmpStartedAt: Long
          _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          val _tmpAnswersJson: String
          _tmpAnswersJson = _stmt.getText(_columnIndexOfAnswersJson)
          val _tmpRemainingSeconds: Int
          _tmpRemainingSeconds = _stmt.getLong(_columnIndexOfRemainingSeconds).toInt()
          _item =
              MySessionAttemptLocal(_tmpId,_tmpPhoneNumber,_tmpSessionId,_tmpSessionSubjectId,_tmpExamType,_tmpStatus,_tmpAnsweredCount,_tmpTotalQuestions,_tmpScore,_tmpPercentage,_tmpStartedAt,_tmpCompletedAt,_tmpAnswersJson,_tmpRemainingSeconds)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every attempt this user made on one session, with a subject or without one, newest first by
   * startedAt.
   */
  public override fun getAttemptsForSession(phoneNumber: String, sessionId: Int):
      Flow<List<MySessionAttemptLocal>> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_attempts_local
        |        WHERE phoneNumber = ?
        |        AND sessionId = ?
        |        ORDER BY startedAt DESC
        |    
        """.trimMargin()
    // Watches the attempts table as a whole, not just this user's rows.
    return createFlow(__db, false, arrayOf("my_session_attempts_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        _argIndex = 2
        _stmt.bindLong(_argIndex, sessionId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfSessionId: Int = getColumnIndexOrThrow(_stmt, "sessionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfAnsweredCount: Int = getColumnIndexOrThrow(_stmt, "answeredCount")
        val _columnIndexOfTotalQuestions: Int = getColumnIndexOrThrow(_stmt, "totalQuestions")
        val _columnIndexOfScore: Int = getColumnIndexOrThrow(_stmt, "score")
        val _columnIndexOfPercentage: Int = getColumnIndexOrThrow(_stmt, "percentage")
        val _columnIndexOfStartedAt: Int = getColumnIndexOrThrow(_stmt, "startedAt")
        val _columnIndexOfCompletedAt: Int = getColumnIndexOrThrow(_stmt, "completedAt")
        val _columnIndexOfAnswersJson: Int = getColumnIndexOrThrow(_stmt, "answersJson")
        val _columnIndexOfRemainingSeconds: Int = getColumnIndexOrThrow(_stmt, "remainingSeconds")
        val _result: MutableList<MySessionAttemptLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionAttemptLocal
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpSessionId: Int
          _tmpSessionId = _stmt.getLong(_columnIndexOfSessionId).toInt()
          val _tmpSessionSubjectId: Int?
          if (_stmt.isNull(_columnIndexOfSessionSubjectId)) {
            _tmpSessionSubjectId = null
          } else {
            _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          }
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpAnsweredCount: Int
          _tmpAnsweredCount = _stmt.getLong(_columnIndexOfAnsweredCount).toInt()
          val _tmpTotalQuestions: Int
          _tmpTotalQuestions = _stmt.getLong(_columnIndexOfTotalQuestions).toInt()
          val _tmpScore: Double?
          if (_stmt.isNull(_columnIndexOfScore)) {
            _tmpScore = null
          } else {
            _tmpScore = _stmt.getDouble(_columnIndexOfScore)
          }
          val _tmpPercentage: Double?
          if (_stmt.isNull(_columnIndexOfPercentage)) {
            _tmpPercentage = null
          } else {
            _tmpPercentage = _stmt.getDouble(_columnIndexOfPercentage)
          }
          val _tmpStartedAt: Long
          _tmpStartedAt = _stmt.getLong(_columnIndexOfStartedAt)
          val _tmpCompletedAt: Long?
          if (_stmt.isNull(_columnIndexOfCompletedAt)) {
            _tmpCompletedAt = null
          } else {
            _tmpCompletedAt = _stmt.getLong(_columnIndexOfCompletedAt)
          }
          val _tmpAnswersJson: String
          _tmpAnswersJson = _stmt.getText(_columnIndexOfAnswersJson)
          val _tmpRemainingSeconds: Int
          _tmpRemainingSeconds = _stmt.getLong(_columnIndexOfRemainingSeconds).toInt()
          _item =
              MySessionAttemptLocal(_tmpId,_tmpPhoneNumber,_tmpSessionId,_tmpSessionSubjectId,_tmpExamType,_tmpStatus,_tmpAnsweredCount,_tmpTotalQuestions,_tmpScore,_tmpPercentage,_tmpStartedAt,_tmpCompletedAt,_tmpAnswersJson,_tmpRemainingSeconds)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sorted by questionNumber, then id. questionNumber comes from the answer row, so answers from
   * different subjects that share a number sit side by side: subject 2's question 1 and subject
   * 3's question 1 are adjacent, ordered by id.
   */
  public override suspend fun getAnswersForAttempt(attemptId: Long): List<MySessionAnswerLocal> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_answers_local
        |        WHERE attemptId = ?
        |        ORDER BY questionNumber ASC, id ASC
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, attemptId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAttemptId: Int = getColumnIndexOrThrow(_stmt, "attemptId")
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "questionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfQuestionNumber: Int = getColumnIndexOrThrow(_stmt, "questionNumber")
        val _columnIndexOfSelectedAnswer: Int = getColumnIndexOrThrow(_stmt, "selectedAnswer")
        val _columnIndexOfCorrectAnswer: Int = getColumnIndexOrThrow(_stmt, "correctAnswer")
        val _columnIndexOfIsCorrect: Int = getColumnIndexOrThrow(_stmt, "isCorrect")
        val _columnIndexOfMarksObtained: Int = getColumnIndexOrThrow(_stmt, "marksObtained")
        val _columnIndexOfAnsweredAt: Int = getColumnIndexOrThrow(_stmt, "answeredAt")
        val _result: MutableList<MySessionAnswerLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionAnswerLocal
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAttemptId: Long
          _tmpAttemptId = _stmt.getLong(_columnIndexOfAttemptId)
          val _tmpQuestionId: Int
          _tmpQuestionId = _stmt.getLong(_columnIndexOfQuestionId).toInt()
          val _tmpSessionSubjectId: Int
          _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          val _tmpQuestionNumber: Int
          _tmpQuestionNumber = _stmt.getLong(_columnIndexOfQuestionNumber).toInt()
          val _tmpSelectedAnswer: String?
          if (_stmt.isNull(_columnIndexOfSelectedAnswer)) {
            _tmpSelectedAnswer = null
          } else {
            _tmpSelectedAnswer = _stmt.getText(_columnIndexOfSelectedAnswer)
          }
          val _tmpCorrectAnswer: String
          _tmpCorrectAnswer = _stmt.getText(_columnIndexOfCorrectAnswer)
          // Any nonzero stored value reads as true. The adapters in this class only ever write 0
          // or 1.
          val _tmpIsCorrect: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCorrect).toInt()
          _tmpIsCorrect = _tmp != 0
          val _tmpMarksObtained: Double
          _tmpMarksObtained = _stmt.getDouble(_columnIndexOfMarksObtained)
          val _tmpAnsweredAt: Long?
          if (_stmt.isNull(_columnIndexOfAnsweredAt)) {
            _tmpAnsweredAt = null
          } else {
            _tmpAnsweredAt = _stmt.getLong(_columnIndexOfAnsweredAt)
          }
          _item =
              MySessionAnswerLocal(_tmpId,_tmpAttemptId,_tmpQuestionId,_tmpSessionSubjectId,_tmpQuestionNumber,_tmpSelectedAnswer,_tmpCorrectAnswer,_tmpIsCorrect,_tmpMarksObtained,_tmpAnsweredAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Watches my_session_answers_local only. Changes to the attempt row itself, such as its status,
   * do not make it run again.
   */
  public override fun observeAnswersForAttempt(attemptId: Long): Flow<List<MySessionAnswerLocal>> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_answers_local
        |        WHERE attemptId = ?
        |        ORDER BY questionNumber ASC, id ASC
        |    
        """.trimMargin()
    // Re-runs on any answer write, whatever attempt that answer belongs to.
    return createFlow(__db, false, arrayOf("my_session_answers_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, attemptId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAttemptId: Int = getColumnIndexOrThrow(_stmt, "attemptId")
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "questionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfQuestionNumber: Int = getColumnIndexOrThrow(_stmt, "questionNumber")
        val _columnIndexOfSelectedAnswer: Int = getColumnIndexOrThrow(_stmt, "selectedAnswer")
        val _columnIndexOfCorrectAnswer: Int = getColumnIndexOrThrow(_stmt, "correctAnswer")
        val _columnIndexOfIsCorrect: Int = getColumnIndexOrThrow(_stmt, "isCorrect")
        val _columnIndexOfMarksObtained: Int = getColumnIndexOrThrow(_stmt, "marksObtained")
        val _columnIndexOfAnsweredAt: Int = getColumnIndexOrThrow(_stmt, "answeredAt")
        val _result: MutableList<MySessionAnswerLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionAnswerLocal
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAttemptId: Long
          _tmpAttemptId = _stmt.getLong(_columnIndexOfAttemptId)
          val _tmpQuestionId: Int
          _tmpQuestionId = _stmt.getLong(_columnIndexOfQuestionId).toInt()
          val _tmpSessionSubjectId: Int
          _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          val _tmpQuestionNumber: Int
          _tmpQuestionNumber = _stmt.getLong(_columnIndexOfQuestionNumber).toInt()
          val _tmpSelectedAnswer: String?
          if (_stmt.isNull(_columnIndexOfSelectedAnswer)) {
            _tmpSelectedAnswer = null
          } else {
            _tmpSelectedAnswer = _stmt.getText(_columnIndexOfSelectedAnswer)
          }
          val _tmpCorrectAnswer: String
          _tmpCorrectAnswer = _stmt.getText(_columnIndexOfCorrectAnswer)
          val _tmpIsCorrect: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCorrect).toInt()
          _tmpIsCorrect = _tmp != 0
          val _tmpMarksObtained: Double
          _tmpMarksObtained = _stmt.getDouble(_columnIndexOfMarksObtained)
          val _tmpAnsweredAt: Long?
          if (_stmt.isNull(_columnIndexOfAnsweredAt)) {
            _tmpAnsweredAt = null
          } else {
            _tmpAnsweredAt = _stmt.getLong(_columnIndexOfAnsweredAt)
          }
          _item =
              MySessionAnswerLocal(_tmpId,_tmpAttemptId,_tmpQuestionId,_tmpSessionSubjectId,_tmpQuestionNumber,_tmpSelectedAnswer,_tmpCorrectAnswer,_tmpIsCorrect,_tmpMarksObtained,_tmpAnsweredAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up the answer for one question within an attempt. With no ORDER BY, if the table holds
   * more than one such row, the query does not fix which one LIMIT 1 returns.
   */
  public override suspend fun getAnswer(attemptId: Long, questionId: Int): MySessionAnswerLocal? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM my_session_answers_local
        |        WHERE attemptId = ?
        |        AND questionId = ?
        |        LIMIT 1
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // attemptId is bound as a Long at position 1. questionId is widened from Int and bound at
        // position 2.
        _stmt.bindLong(_argIndex, attemptId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, questionId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfAttemptId: Int = getColumnIndexOrThrow(_stmt, "attemptId")
        val _columnIndexOfQuestionId: Int = getColumnIndexOrThrow(_stmt, "questionId")
        val _columnIndexOfSessionSubjectId: Int = getColumnIndexOrThrow(_stmt, "sessionSubjectId")
        val _columnIndexOfQuestionNumber: Int = getColumnIndexOrThrow(_stmt, "questionNumber")
        val _columnIndexOfSelectedAnswer: Int = getColumnIndexOrThrow(_stmt, "selectedAnswer")
        val _columnIndexOfCorrectAnswer: Int = getColumnIndexOrThrow(_stmt, "correctAnswer")
        val _columnIndexOfIsCorrect: Int = getColumnIndexOrThrow(_stmt, "isCorrect")
        val _columnIndexOfMarksObtained: Int = getColumnIndexOrThrow(_stmt, "marksObtained")
        val _columnIndexOfAnsweredAt: Int = getColumnIndexOrThrow(_stmt, "answeredAt")
        val _result: MySessionAnswerLocal?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAttemptId: Long
          _tmpAttemptId = _stmt.getLong(_columnIndexOfAttemptId)
          val _tmpQuestionId: Int
          _tmpQuestionId = _stmt.getLong(_columnIndexOfQuestionId).toInt()
          val _tmpSessionSubjectId: Int
          _tmpSessionSubjectId = _stmt.getLong(_columnIndexOfSessionSubjectId).toInt()
          val _tmpQuestionNumber: Int
          _tmpQuestionNumber = _stmt.getLong(_columnIndexOfQuestionNumber).toInt()
          val _tmpSelectedAnswer: String?
          if (_stmt.isNull(_columnIndexOfSelectedAnswer)) {
            _tmpSelectedAnswer = null
          } else {
            _tmpSelectedAnswer = _stmt.getText(_columnIndexOfSelectedAnswer)
          }
          val _tmpCorrectAnswer: String
          _tmpCorrectAnswer = _stmt.getText(_columnIndexOfCorrectAnswer)
          val _tmpIsCorrect: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsCorrect).toInt()
          _tmpIsCorrect = _tmp != 0
          val _tmpMarksObtained: Double
          _tmpMarksObtained = _stmt.getDouble(_columnIndexOfMarksObtained)
          val _tmpAnsweredAt: Long?
          if (_stmt.isNull(_columnIndexOfAnsweredAt)) {
            _tmpAnsweredAt = null
          } else {
            _tmpAnsweredAt = _stmt.getLong(_columnIndexOfAnsweredAt)
          }
          _result =
              MySessionAnswerLocal(_tmpId,_tmpAttemptId,_tmpQuestionId,_tmpSessionSubjectId,_tmpQuestionNumber,_tmpSelectedAnswer,_tmpCorrectAnswer,_tmpIsCorrect,_tmpMarksObtained,_tmpAnsweredAt)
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
   * True for any stored answer row, including one whose selectedAnswer is NULL. A question saved
   * as skipped therefore still counts as answered by this check.
   */
  public override suspend fun hasAnswer(attemptId: Long, questionId: Int): Boolean {
    val _sql: String = """
        |
        |        SELECT EXISTS(
        |            SELECT 1
        |            FROM my_session_answers_local
        |            WHERE attemptId = ?
        |            AND questionId = ?
        |        )
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, attemptId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, questionId.toLong())
        val _result: Boolean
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
   * Counts rows whose selectedAnswer is not NULL. Example: for an attempt with rows selecting 'A',
   * 'C' and NULL, this returns 2, while getUnansweredCount returns 1.
   */
  public override suspend fun getAnsweredCount(attemptId: Long): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*)
        |        FROM my_session_answers_local
        |        WHERE attemptId = ?
        |        AND selectedAnswer IS NOT NULL
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, attemptId)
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
   * Counts rows whose isCorrect is exactly 1. Continuing the example: if 'A' is right and 'C' is
   * wrong, this returns 1.
   */
  public override suspend fun getCorrectAnswerCount(attemptId: Long): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*)
        |        FROM my_session_answers_local
        |        WHERE attemptId = ?
        |        AND isCorrect = 1
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, attemptId)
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
   * Skipped rows are excluded because a selection is required, so with 'A' right, 'C' wrong and
   * one NULL, this returns 1, not 2. Correct, wrong and unanswered counts then add up to the
   * number of answer rows for the attempt.
   */
  public override suspend fun getWrongAnswerCount(attemptId: Long): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*)
        |        FROM my_session_answers_local
        |        WHERE attemptId = ?
        |        AND selectedAnswer IS NOT NULL
        |        AND isCorrect = 0
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, attemptId)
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
   * Counts only stored rows with a NULL selectedAnswer. Questions that have no answer row at all
   * are not counted, so this can be lower than totalQuestions minus the answered count.
   */
  public override suspend fun getUnansweredCount(attemptId: Long): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*)
        |        FROM my_session_answers_local
        |        WHERE attemptId = ?
        |        AND selectedAnswer IS NULL
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, attemptId)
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
   * SUM over no rows is NULL, and COALESCE turns it into 0.0, so an attempt with no answers gives
   * 0.0. Example: marksObtained values of 1.0, 0.0 and 2.5 sum to 3.5. Every row is added in,
   * whatever its isCorrect value.
   */
  public override suspend fun getMarksObtained(attemptId: Long): Double {
    val _sql: String = """
        |
        |        SELECT COALESCE(SUM(marksObtained), 0.0)
        |        FROM my_session_answers_local
        |        WHERE attemptId = ?
        |    
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, attemptId)
        val _result: Double
        if (_stmt.step()) {
          val _tmp: Double
          // The sum is read as a double from the only column.
          _tmp = _stmt.getDouble(0)
          _result = _tmp
        } else {
          _result = 0.0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-shot form of getAllSessions with the same ordering and the same lack of a status filter.
   */
  public override suspend fun getAllSessionsOnce(): List<MySessionLocal> {
    val _sql: String = """
        |
        |    SELECT *
        |    FROM my_sessions_local
        |    ORDER BY sortOrder ASC, sessionNumber ASC, id ASC
        |
        """.trimMargin()
    // Runs on a read-only connection. The list is a snapshot and does not update afterwards.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSessionName: Int = getColumnIndexOrThrow(_stmt, "sessionName")
        val _columnIndexOfSessionNumber: Int = getColumnIndexOrThrow(_stmt, "sessionNumber")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfInstructions: Int = getColumnIndexOrThrow(_stmt, "instructions")
        val _columnIndexOfDurationMinutes: Int = getColumnIndexOrThrow(_stmt, "durationMinutes")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
        val _columnIndexOfDownloadedAt: Int = getColumnIndexOrThrow(_stmt, "downloadedAt")
        val _result: MutableList<MySessionLocal> = mutableListOf()
        while (_stmt.step()) {
          val _item: MySessionLocal
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSessionName: String
          _tmpSessionName = _stmt.getText(_columnIndexOfSessionName)
          val _tmpSessionNumber: Int
          _tmpSessionNumber = _stmt.getLong(_columnIndexOfSessionNumber).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpInstructions: String?
          if (_stmt.isNull(_columnIndexOfInstructions)) {
            _tmpInstructions = null
          } else {
            _tmpInstructions = _stmt.getText(_columnIndexOfInstructions)
          }
          val _tmpDurationMinutes: Int
          _tmpDurationMinutes = _stmt.getLong(_columnIndexOfDurationMinutes).toInt()
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSortOrder: Int
          _tmpSortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt()
          val _tmpDownloadedAt: Long
          _tmpDownloadedAt = _stmt.getLong(_columnIndexOfDownloadedAt)
          _item =
              MySessionLocal(_tmpId,_tmpExamType,_tmpSessionName,_tmpSessionNumber,_tmpTitle,_tmpInstructions,_tmpDurationMinutes,_tmpStatus,_tmpSortOrder,_tmpDownloadedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs inside a write transaction. A missing id removes nothing, and the statement touches only
   * my_sessions_local.
   */
  public override suspend fun deleteSessionById(sessionId: Int): Unit = performSuspending(__db,
      false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM my_sessions_local
        |        WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, sessionId.toLong())
      // step() executes the DELETE. Its Boolean result is not used because a DELETE returns no
      // rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every subject row of the session whatever its status, unlike the reads, which see only
   * ACTIVE rows.
   */
  public override suspend fun deleteSubjectsBySession(sessionId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM my_session_subjects_local
        |        WHERE sessionId = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, sessionId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes all question rows of the session, in every status, in one statement.
   */
  public override suspend fun deleteQuestionsBySession(sessionId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM my_session_questions_local
        |        WHERE sessionId = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, sessionId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes this user's attempts for the session, with or without a subject and in any status.
   * Answer rows live in another table that this statement does not name; deleteAnswersForAttempt
   * removes them per attempt id.
   */
  public override suspend fun deleteAttemptsForSession(phoneNumber: String, sessionId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM my_session_attempts_local
        |        WHERE phoneNumber = ?
        |        AND sessionId = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, phoneNumber)
      _argIndex = 2
      _stmt.bindLong(_argIndex, sessionId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every answer of one attempt. Unlike getAnsweredCount, it does not distinguish skipped
   * answers from selected ones.
   */
  public override suspend fun deleteAnswersForAttempt(attemptId: Long): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM my_session_answers_local
        |        WHERE attemptId = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, attemptId)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the same DELETE as deleteQuestionsBySession. Each call is its own transaction, so
   * clearing the questions, subjects and session through three calls is not atomic as a group
   * unless a caller wraps them in an outer transaction.
   */
  public override suspend fun clearQuestionsForSession(sessionId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM my_session_questions_local
        |        WHERE sessionId = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, sessionId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the same DELETE as deleteSubjectsBySession, in its own write transaction.
   */
  public override suspend fun clearSubjectsForSession(sessionId: Int): Unit =
      performSuspending(__db, false, true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM my_session_subjects_local
        |        WHERE sessionId = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, sessionId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes the session row by id. Subjects and questions are cleared by their own calls.
   */
  public override suspend fun clearSession(sessionId: Int): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM my_sessions_local
        |        WHERE id = ?
        |    
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, sessionId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports that no type converter classes are needed, since every column maps directly to a
   * number or to text.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
