/*
 * Maps rows of the lesson_enrollments table to LessonEnrollment objects and back, implementing
 * LessonEnrollmentDao on a Room database. Each write (the insert, two updates and the delete) runs
 * in its own transaction through performSuspending. The one-shot reads use a read-only connection.
 * The two observe methods wrap the same queries in createFlow, so they run again whenever
 * lesson_enrollments changes. Every query except the insert filters by phoneNumber, and all but
 * the per-user lists also filter by examType, so that pair acts as the lookup key. Each read block
 * maps the ten columns by name, so a new entity field needs changes in the insert adapter and in
 * all four read blocks.
 */
package com.galvira.smart2utor.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * Holds only the database handle. Every method prepares its statement on the connection it is
 * handed and closes it in a finally block, so no statement outlives one call.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class LessonEnrollmentDao_Impl(
  __db: RoomDatabase,
) : LessonEnrollmentDao {
  /**
   * Database that all methods run against; every call goes through performSuspending or createFlow
   * instead of opening connections here.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * Binds one LessonEnrollment to the INSERT OR REPLACE statement. On a primary-key or other
   * uniqueness conflict, SQLite deletes the existing row and inserts this one, so inserting again
   * overwrites instead of failing.
   */
  private val __insertAdapterOfLessonEnrollment: EntityInsertAdapter<LessonEnrollment> = object :
      EntityInsertAdapter<LessonEnrollment>() {
    // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new rowid; any other id is
    // written as given. Example: id 0 inserts a fresh row, while id 7 replaces row 7.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `lesson_enrollments` (`id`,`phoneNumber`,`examType`,`subjects`,`amountNaira`,`paymentStatus`,`enrollmentStatus`,`paystackReference`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

    // Parameter positions 1 to 10 must follow the column order in createQuery. amountNaira is
    // widened from Int to Long for bindLong and narrowed back with toInt when read.
    protected override fun bind(statement: SQLiteStatement, entity: LessonEnrollment) {
      statement.bindLong(index = 1, value = entity.id)
      statement.bindText(index = 2, value = entity.phoneNumber)
      statement.bindText(index = 3, value = entity.examType)
      statement.bindText(index = 4, value = entity.subjects)
      statement.bindLong(index = 5, value = entity.amountNaira.toLong())
      statement.bindText(index = 6, value = entity.paymentStatus)
      statement.bindText(index = 7, value = entity.enrollmentStatus)
      statement.bindText(index = 8, value = entity.paystackReference)
      statement.bindLong(index = 9, value = entity.createdAt)
      statement.bindLong(index = 10, value = entity.updatedAt)
    }
  }

  /**
   * Runs the insert in a write transaction and returns the rowid SQLite reports, which for id 0 is
   * the newly assigned id.
   */
  public override suspend fun insertEnrollment(enrollment: LessonEnrollment): Long = performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
    __insertAdapterOfLessonEnrollment.insertAndReturnId(_connection, enrollment)
  }

  /**
   * Returns the first row matching both phoneNumber and examType, or null when none match. With no
   * ORDER BY, SQLite decides which row comes first when several match.
   */
  public override suspend fun getEnrollment(phoneNumber: String, examType: String): LessonEnrollment? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM lesson_enrollments
        |        WHERE phoneNumber = ?
        |        AND examType = ?
        |        LIMIT 1
        |        
        """.trimMargin()
    // Uses a read-only connection outside a transaction, which is enough for a single SELECT.
    return performSuspending(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameters are bound by position: 1 is phoneNumber and 2 is examType, matching the order
        // of the ? marks in _sql.
        _stmt.bindText(_argIndex, phoneNumber)
        _argIndex = 2
        _stmt.bindText(_argIndex, examType)
        // Columns are looked up by name on the prepared statement. getColumnIndexOrThrow throws if
        // SELECT * does not return one of these names, for example after a schema change.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSubjects: Int = getColumnIndexOrThrow(_stmt, "subjects")
        val _columnIndexOfAmountNaira: Int = getColumnIndexOrThrow(_stmt, "amountNaira")
        val _columnIndexOfPaymentStatus: Int = getColumnIndexOrThrow(_stmt, "paymentStatus")
        val _columnIndexOfEnrollmentStatus: Int = getColumnIndexOrThrow(_stmt, "enrollmentStatus")
        val _columnIndexOfPaystackReference: Int = getColumnIndexOrThrow(_stmt, "paystackReference")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: LessonEnrollment?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSubjects: String
          _tmpSubjects = _stmt.getText(_columnIndexOfSubjects)
          val _tmpAmountNaira: Int
          // The stored integer is read as Long and converted with toInt to fit the entity's Int
          // field.
          _tmpAmountNaira = _stmt.getLong(_columnIndexOfAmountNaira).toInt()
          val _tmpPaymentStatus: String
          _tmpPaymentStatus = _stmt.getText(_columnIndexOfPaymentStatus)
          val _tmpEnrollmentStatus: String
          _tmpEnrollmentStatus = _stmt.getText(_columnIndexOfEnrollmentStatus)
          val _tmpPaystackReference: String
          _tmpPaystackReference = _stmt.getText(_columnIndexOfPaystackReference)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = LessonEnrollment(id = _tmpId, phoneNumber = _tmpPhoneNumber, examType = _tmpExamType, subjects = _tmpSubjects, amountNaira = _tmpAmountNaira, paymentStatus = _tmpPaymentStatus, enrollmentStatus = _tmpEnrollmentStatus, paystackReference = _tmpPaystackReference, createdAt = _tmpCreatedAt, updatedAt = _tmpUpdatedAt)
        } else {
          _result = null
        }
        return@performSuspending _result
      } finally {
        // Closing in finally releases the statement whether mapping succeeds or a column lookup or
        // getter throws.
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query and mapping as getEnrollment inside createFlow. The block runs once on
   * collection and again after each write to lesson_enrollments, emitting null while no row
   * matches.
   */
  public override fun observeEnrollment(phoneNumber: String, examType: String): Flow<LessonEnrollment?> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM lesson_enrollments
        |        WHERE phoneNumber = ?
        |        AND examType = ?
        |        LIMIT 1
        |        
        """.trimMargin()
    // tableNames lists the only table whose changes re-run the query; writes to other tables cause
    // no new emission.
    return createFlow(db = __db, inTransaction = false, tableNames = arrayOf("lesson_enrollments")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        _argIndex = 2
        _stmt.bindText(_argIndex, examType)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSubjects: Int = getColumnIndexOrThrow(_stmt, "subjects")
        val _columnIndexOfAmountNaira: Int = getColumnIndexOrThrow(_stmt, "amountNaira")
        val _columnIndexOfPaymentStatus: Int = getColumnIndexOrThrow(_stmt, "paymentStatus")
        val _columnIndexOfEnrollmentStatus: Int = getColumnIndexOrThrow(_stmt, "enrollmentStatus")
        val _columnIndexOfPaystackReference: Int = getColumnIndexOrThrow(_stmt, "paystackReference")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: LessonEnrollment?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSubjects: String
          _tmpSubjects = _stmt.getText(_columnIndexOfSubjects)
          val _tmpAmountNaira: Int
          _tmpAmountNaira = _stmt.getLong(_columnIndexOfAmountNaira).toInt()
          val _tmpPaymentStatus: String
          _tmpPaymentStatus = _stmt.getText(_columnIndexOfPaymentStatus)
          val _tmpEnrollmentStatus: String
          _tmpEnrollmentStatus = _stmt.getText(_columnIndexOfEnrollmentStatus)
          val _tmpPaystackReference: String
          _tmpPaystackReference = _stmt.getText(_columnIndexOfPaystackReference)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _result = LessonEnrollment(id = _tmpId, phoneNumber = _tmpPhoneNumber, examType = _tmpExamType, subjects = _tmpSubjects, amountNaira = _tmpAmountNaira, paymentStatus = _tmpPaymentStatus, enrollmentStatus = _tmpEnrollmentStatus, paystackReference = _tmpPaystackReference, createdAt = _tmpCreatedAt, updatedAt = _tmpUpdatedAt)
        } else {
          _result = null
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every enrollment for the phone number with the newest createdAt first, or an empty
   * list when there are none.
   */
  public override suspend fun getEnrollmentsForUser(phoneNumber: String): List<LessonEnrollment> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM lesson_enrollments
        |        WHERE phoneNumber = ?
        |        ORDER BY createdAt DESC
        |        
        """.trimMargin()
    return performSuspending(db = __db, isReadOnly = true, inTransaction = false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSubjects: Int = getColumnIndexOrThrow(_stmt, "subjects")
        val _columnIndexOfAmountNaira: Int = getColumnIndexOrThrow(_stmt, "amountNaira")
        val _columnIndexOfPaymentStatus: Int = getColumnIndexOrThrow(_stmt, "paymentStatus")
        val _columnIndexOfEnrollmentStatus: Int = getColumnIndexOrThrow(_stmt, "enrollmentStatus")
        val _columnIndexOfPaystackReference: Int = getColumnIndexOrThrow(_stmt, "paystackReference")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<LessonEnrollment> = mutableListOf()
        // Each step() moves to the next row until none remain. Every row becomes one entity
        // appended in query order, so the list keeps the createdAt DESC order.
        while (_stmt.step()) {
          val _item: LessonEnrollment
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSubjects: String
          _tmpSubjects = _stmt.getText(_columnIndexOfSubjects)
          val _tmpAmountNaira: Int
          _tmpAmountNaira = _stmt.getLong(_columnIndexOfAmountNaira).toInt()
          val _tmpPaymentStatus: String
          _tmpPaymentStatus = _stmt.getText(_columnIndexOfPaymentStatus)
          val _tmpEnrollmentStatus: String
          _tmpEnrollmentStatus = _stmt.getText(_columnIndexOfEnrollmentStatus)
          val _tmpPaystackReference: String
          _tmpPaystackReference = _stmt.getText(_columnIndexOfPaystackReference)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = LessonEnrollment(id = _tmpId, phoneNumber = _tmpPhoneNumber, examType = _tmpExamType, subjects = _tmpSubjects, amountNaira = _tmpAmountNaira, paymentStatus = _tmpPaymentStatus, enrollmentStatus = _tmpEnrollmentStatus, paystackReference = _tmpPaystackReference, createdAt = _tmpCreatedAt, updatedAt = _tmpUpdatedAt)
          _result.add(_item)
        }
        return@performSuspending _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Flow form of getEnrollmentsForUser that emits the whole re-sorted list after each change to
   * lesson_enrollments, including an empty list once all the user's rows are deleted.
   */
  public override fun observeEnrollmentsForUser(phoneNumber: String): Flow<List<LessonEnrollment>> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM lesson_enrollments
        |        WHERE phoneNumber = ?
        |        ORDER BY createdAt DESC
        |        
        """.trimMargin()
    return createFlow(db = __db, inTransaction = false, tableNames = arrayOf("lesson_enrollments")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfSubjects: Int = getColumnIndexOrThrow(_stmt, "subjects")
        val _columnIndexOfAmountNaira: Int = getColumnIndexOrThrow(_stmt, "amountNaira")
        val _columnIndexOfPaymentStatus: Int = getColumnIndexOrThrow(_stmt, "paymentStatus")
        val _columnIndexOfEnrollmentStatus: Int = getColumnIndexOrThrow(_stmt, "enrollmentStatus")
        val _columnIndexOfPaystackReference: Int = getColumnIndexOrThrow(_stmt, "paystackReference")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
        val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
        val _result: MutableList<LessonEnrollment> = mutableListOf()
        while (_stmt.step()) {
          val _item: LessonEnrollment
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpSubjects: String
          _tmpSubjects = _stmt.getText(_columnIndexOfSubjects)
          val _tmpAmountNaira: Int
          _tmpAmountNaira = _stmt.getLong(_columnIndexOfAmountNaira).toInt()
          val _tmpPaymentStatus: String
          _tmpPaymentStatus = _stmt.getText(_columnIndexOfPaymentStatus)
          val _tmpEnrollmentStatus: String
          _tmpEnrollmentStatus = _stmt.getText(_columnIndexOfEnrollmentStatus)
          val _tmpPaystackReference: String
          _tmpPaystackReference = _stmt.getText(_columnIndexOfPaystackReference)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt: Long
          _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          _item = LessonEnrollment(id = _tmpId, phoneNumber = _tmpPhoneNumber, examType = _tmpExamType, subjects = _tmpSubjects, amountNaira = _tmpAmountNaira, paymentStatus = _tmpPaymentStatus, enrollmentStatus = _tmpEnrollmentStatus, paystackReference = _tmpPaystackReference, createdAt = _tmpCreatedAt, updatedAt = _tmpUpdatedAt)
          _result.add(_item)
        }
        return@createFlow _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Overwrites paymentStatus, paystackReference and updatedAt on every row matching the phone
   * number and exam, and leaves enrollmentStatus untouched. If no row matches, nothing changes and
   * nothing is reported, since the Unit result carries no row count.
   */
  public override suspend fun updatePaymentStatus(
    phoneNumber: String,
    examType: String,
    paymentStatus: String,
    paystackReference: String,
    updatedAt: Long,
  ): Unit = performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE lesson_enrollments
        |        SET
        |            paymentStatus = ?,
        |            paystackReference = ?,
        |            updatedAt = ?
        |        WHERE phoneNumber = ?
        |        AND examType = ?
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Bind order follows the SQL: the three SET values go at positions 1 to 3, then phoneNumber
      // at 4 and examType at 5. Swapping them would write the wrong fields or match no row.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, paymentStatus)
      _argIndex = 2
      _stmt.bindText(_argIndex, paystackReference)
      _argIndex = 3
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 4
      _stmt.bindText(_argIndex, phoneNumber)
      _argIndex = 5
      _stmt.bindText(_argIndex, examType)
      // One step() executes the UPDATE; it returns no rows to read.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Works like updatePaymentStatus, but the SQL itself fixes paymentStatus to 'PAID' and
   * enrollmentStatus to 'ENROLLED', so callers pass only the reference and the timestamp.
   */
  public override suspend fun markAsEnrolled(
    phoneNumber: String,
    examType: String,
    paystackReference: String,
    updatedAt: Long,
  ): Unit = performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
    val _sql: String = """
        |
        |        UPDATE lesson_enrollments
        |        SET
        |            paymentStatus = 'PAID',
        |            enrollmentStatus = 'ENROLLED',
        |            paystackReference = ?,
        |            updatedAt = ?
        |        WHERE phoneNumber = ?
        |        AND examType = ?
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Because the two statuses are literals, only four parameters remain: the reference at 1,
      // updatedAt at 2, phoneNumber at 3 and examType at 4.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, paystackReference)
      _argIndex = 2
      _stmt.bindLong(_argIndex, updatedAt)
      _argIndex = 3
      _stmt.bindText(_argIndex, phoneNumber)
      _argIndex = 4
      _stmt.bindText(_argIndex, examType)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every row matching the phone number and exam in one write transaction. If none match,
   * the DELETE removes nothing and raises no error.
   */
  public override suspend fun deleteEnrollment(phoneNumber: String, examType: String): Unit = performSuspending(db = __db, isReadOnly = false, inTransaction = true) { _connection ->
    val _sql: String = """
        |
        |        DELETE FROM lesson_enrollments
        |        WHERE phoneNumber = ?
        |        AND examType = ?
        |        
        """.trimMargin()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, phoneNumber)
      _argIndex = 2
      _stmt.bindText(_argIndex, examType)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Reports no type converters, since every column is bound and read as a plain Long or text
     * value.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
