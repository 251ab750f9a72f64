/*
 * Stores, reads and removes payment records in the payment_history_local SQLite table through
 * Room's connection API, mapping each row to PaymentHistoryLocal. The constructor builds three
 * statement adapters (insert-or-replace, delete by id, update by id), and every suspend write runs
 * one of them inside performSuspending as a write transaction. Reads either return once through
 * performSuspending on a read-only connection without a transaction, or return a Flow from
 * createFlow that re-runs its query whenever payment_history_local is written. Every query
 * prepares a fresh statement, binds its single argument at index 1, reads columns by name and
 * closes the statement in a finally block. The only state kept between calls is the database and
 * the three adapters.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.galvira.smart2utor.data.local.entity.PaymentHistoryLocal
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(
  "NAME_SHADOWING",
  "UNCHECKED_CAST",
  "LocalVariableName",
  "REDUNDANT_PROJECTION"
)
/**
 * Every method goes through the RoomDatabase passed in, which supplies connections and the table
 * invalidation that drives the Flow queries, so it must be the database whose schema holds
 * payment_history_local.
 */
public class PaymentHistoryDao_Impl(
  __db: RoomDatabase,
) : PaymentHistoryDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and shared by insertPayment and insertPayments, so both use the same SQL
   * text and bind order.
   */
  private val __insertAdapterOfPaymentHistoryLocal: EntityInsertAdapter<PaymentHistoryLocal>

  /**
   * Matches rows by id alone; every other field of the entity passed to deletePayment is ignored.
   */
  private val __deleteAdapterOfPaymentHistoryLocal: EntityDeleteOrUpdateAdapter<PaymentHistoryLocal>

  /**
   * Rewrites every column of the row whose id equals the entity's id; the row is found by that id,
   * not by reference.
   */
  private val __updateAdapterOfPaymentHistoryLocal: EntityDeleteOrUpdateAdapter<PaymentHistoryLocal>
  init {
    this.__db = __db
    this.__insertAdapterOfPaymentHistoryLocal = object : EntityInsertAdapter<PaymentHistoryLocal>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid key instead of
      // storing 0; any other id is kept as given. OR REPLACE means a row that conflicts on a
      // unique constraint, such as an existing row with id 5 when inserting id 5, is deleted and
      // the new row written in its place.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `payment_history_local` (`id`,`reference`,`phoneNumber`,`email`,`serviceName`,`examType`,`amount`,`status`,`subjects`,`paymentDate`,`paymentCategory`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Indices 1 to 12 follow the column order in createQuery exactly; adding, removing or
      // reordering a column in the SQL means shifting every index after it. Only id and
      // paymentDate are bound as longs and amount as a double; the rest are text.
      protected override fun bind(statement: SQLiteStatement, entity: PaymentHistoryLocal) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.reference)
        statement.bindText(3, entity.phoneNumber)
        statement.bindText(4, entity.email)
        statement.bindText(5, entity.serviceName)
        statement.bindText(6, entity.examType)
        statement.bindDouble(7, entity.amount)
        statement.bindText(8, entity.status)
        statement.bindText(9, entity.subjects)
        statement.bindLong(10, entity.paymentDate)
        statement.bindText(11, entity.paymentCategory)
        statement.bindText(12, entity.description)
      }
    }
    this.__deleteAdapterOfPaymentHistoryLocal = object :
        EntityDeleteOrUpdateAdapter<PaymentHistoryLocal>() {
      // Deleting an entity whose id matches no row changes nothing and raises no error.
      protected override fun createQuery(): String = "DELETE FROM `payment_history_local` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PaymentHistoryLocal) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfPaymentHistoryLocal = object :
        EntityDeleteOrUpdateAdapter<PaymentHistoryLocal>() {
      // OR ABORT makes a constraint violation fail this statement and undo its own changes; the
      // SET list includes id itself, so the WHERE value at the last index decides which row is
      // touched.
      protected override fun createQuery(): String = "UPDATE OR ABORT `payment_history_local` SET `id` = ?,`reference` = ?,`phoneNumber` = ?,`email` = ?,`serviceName` = ?,`examType` = ?,`amount` = ?,`status` = ?,`subjects` = ?,`paymentDate` = ?,`paymentCategory` = ?,`description` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: PaymentHistoryLocal) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.reference)
        statement.bindText(3, entity.phoneNumber)
        statement.bindText(4, entity.email)
        statement.bindText(5, entity.serviceName)
        statement.bindText(6, entity.examType)
        statement.bindDouble(7, entity.amount)
        statement.bindText(8, entity.status)
        statement.bindText(9, entity.subjects)
        statement.bindLong(10, entity.paymentDate)
        statement.bindText(11, entity.paymentCategory)
        statement.bindText(12, entity.description)
        // Index 13 binds the WHERE id with the same value as index 1, so the row keeps its key; an
        // id that matches no row updates nothing.
        statement.bindLong(13, entity.id)
      }
    }
  }

  /**
   * Runs in a write transaction and returns the rowid of the row just written: for id 0 that is
   * the newly assigned key, and for a replaced id such as 5 it is 5 again.
   */
  public override suspend fun insertPayment(payment: PaymentHistoryLocal): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfPaymentHistoryLocal.insertAndReturnId(_connection, payment)
    _result
  }

  /**
   * The whole list is written inside one transaction, so if one row fails the rows already
   * inserted by this call are rolled back; an empty list writes nothing.
   */
  public override suspend fun insertPayments(payments: List<PaymentHistoryLocal>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfPaymentHistoryLocal.insert(_connection, payments)
  }

  /**
   * Runs as a write transaction; the count of deleted rows from handle is not returned.
   */
  public override suspend fun deletePayment(payment: PaymentHistoryLocal): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfPaymentHistoryLocal.handle(_connection, payment)
  }

  /**
   * Runs as a write transaction; callers get no signal whether a row matched.
   */
  public override suspend fun updatePayment(payment: PaymentHistoryLocal): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfPaymentHistoryLocal.handle(_connection, payment)
  }

  /**
   * Emits the full list of payments for one phone number, newest first, and emits again after each
   * write to the table.
   */
  public override fun getPaymentHistory(phoneNumber: String): Flow<List<PaymentHistoryLocal>> {
    // Rows tied on paymentDate fall back to id, highest first: two rows both dated 1000 with ids 3
    // and 7 come out as 7 then 3. This SQL is repeated in getPaymentHistoryOnce and both should
    // stay in step.
    val _sql: String = """
        |
        |        SELECT *
        |        FROM payment_history_local
        |        WHERE phoneNumber = ?
        |        ORDER BY paymentDate DESC, id DESC
        |        
        """.trimMargin()
    // The table name array is what ties the Flow to invalidation: any insert, update or delete on
    // payment_history_local re-runs this block, including writes for other phone numbers.
    return createFlow(__db, false, arrayOf("payment_history_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        // Columns are looked up by name, so the order SELECT * returns them in does not matter; a
        // column missing from the table throws here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "serviceName")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSubjects: Int = getColumnIndexOrThrow(_stmt, "subjects")
        val _columnIndexOfPaymentDate: Int = getColumnIndexOrThrow(_stmt, "paymentDate")
        val _columnIndexOfPaymentCategory: Int = getColumnIndexOrThrow(_stmt, "paymentCategory")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<PaymentHistoryLocal> = mutableListOf<PaymentHistoryLocal>()
        // Each step moves to the next row; a phone number with no rows yields an empty list, never
        // null.
        while (_stmt.step()) {
          val _item: PaymentHistoryLocal
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpServiceName: String
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSubjects: String
          _tmpSubjects = _stmt.getText(_columnIndexOfSubjects)
          val _tmpPaymentDate: Long
          _tmpPaymentDate = _stmt.getLong(_columnIndexOfPaymentDate)
          val _tmpPaymentCategory: String
          _tmpPaymentCategory = _stmt.getText(_columnIndexOfPaymentCategory)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          _item =
              PaymentHistoryLocal(_tmpId,_tmpReference,_tmpPhoneNumber,_tmpEmail,_tmpServiceName,_tmpExamType,_tmpAmount,_tmpStatus,_tmpSubjects,_tmpPaymentDate,_tmpPaymentCategory,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when reading a row throws.
        _stmt.close()
      }
    }
  }

  /**
   * Same query, ordering and row mapping as getPaymentHistory, but returns a single snapshot
   * instead of a stream.
   */
  public override suspend fun getPaymentHistoryOnce(phoneNumber: String): List<PaymentHistoryLocal> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM payment_history_local
        |        WHERE phoneNumber = ?
        |        ORDER BY paymentDate DESC, id DESC
        |        
        """.trimMargin()
    // Flags are read-only with no transaction, which suits a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "serviceName")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSubjects: Int = getColumnIndexOrThrow(_stmt, "subjects")
        val _columnIndexOfPaymentDate: Int = getColumnIndexOrThrow(_stmt, "paymentDate")
        val _columnIndexOfPaymentCategory: Int = getColumnIndexOrThrow(_stmt, "paymentCategory")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<PaymentHistoryLocal> = mutableListOf<PaymentHistoryLocal>()
        while (_stmt.step()) {
          val _item: PaymentHistoryLocal
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpServiceName: String
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSubjects: String
          _tmpSubjects = _stmt.getText(_columnIndexOfSubjects)
          val _tmpPaymentDate: Long
          _tmpPaymentDate = _stmt.getLong(_columnIndexOfPaymentDate)
          val _tmpPaymentCategory: String
          _tmpPaymentCategory = _stmt.getText(_columnIndexOfPaymentCategory)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          _item =
              PaymentHistoryLocal(_tmpId,_tmpReference,_tmpPhoneNumber,_tmpEmail,_tmpServiceName,_tmpExamType,_tmpAmount,_tmpStatus,_tmpSubjects,_tmpPaymentDate,_tmpPaymentCategory,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up one payment by primary key; returns null when no row has that id.
   */
  public override suspend fun getPaymentById(paymentId: Long): PaymentHistoryLocal? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM payment_history_local
        |        WHERE id = ?
        |        LIMIT 1
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, paymentId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "serviceName")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSubjects: Int = getColumnIndexOrThrow(_stmt, "subjects")
        val _columnIndexOfPaymentDate: Int = getColumnIndexOrThrow(_stmt, "paymentDate")
        val _columnIndexOfPaymentCategory: Int = getColumnIndexOrThrow(_stmt, "paymentCategory")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: PaymentHistoryLocal?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpServiceName: String
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSubjects: String
          _tmpSubjects = _stmt.getText(_columnIndexOfSubjects)
          val _tmpPaymentDate: Long
          _tmpPaymentDate = _stmt.getLong(_columnIndexOfPaymentDate)
          val _tmpPaymentCategory: String
          _tmpPaymentCategory = _stmt.getText(_columnIndexOfPaymentCategory)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          _result =
              PaymentHistoryLocal(_tmpId,_tmpReference,_tmpPhoneNumber,_tmpEmail,_tmpServiceName,_tmpExamType,_tmpAmount,_tmpStatus,_tmpSubjects,_tmpPaymentDate,_tmpPaymentCategory,_tmpDescription)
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
   * Returns the first row whose reference matches, or null; with no ORDER BY, which row comes back
   * when several share a reference is not fixed by this query.
   */
  public override suspend fun getPaymentByReference(reference: String): PaymentHistoryLocal? {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM payment_history_local
        |        WHERE reference = ?
        |        LIMIT 1
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, reference)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "serviceName")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSubjects: Int = getColumnIndexOrThrow(_stmt, "subjects")
        val _columnIndexOfPaymentDate: Int = getColumnIndexOrThrow(_stmt, "paymentDate")
        val _columnIndexOfPaymentCategory: Int = getColumnIndexOrThrow(_stmt, "paymentCategory")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: PaymentHistoryLocal?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpServiceName: String
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSubjects: String
          _tmpSubjects = _stmt.getText(_columnIndexOfSubjects)
          val _tmpPaymentDate: Long
          _tmpPaymentDate = _stmt.getLong(_columnIndexOfPaymentDate)
          val _tmpPaymentCategory: String
          _tmpPaymentCategory = _stmt.getText(_columnIndexOfPaymentCategory)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          _result =
              PaymentHistoryLocal(_tmpId,_tmpReference,_tmpPhoneNumber,_tmpEmail,_tmpServiceName,_tmpExamType,_tmpAmount,_tmpStatus,_tmpSubjects,_tmpPaymentDate,_tmpPaymentCategory,_tmpDescription)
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
   * Answers whether any row carries the reference, without reading its columns.
   */
  public override suspend fun paymentExists(reference: String): Boolean {
    val _sql: String = """
        |
        |        SELECT EXISTS(
        |            SELECT 1
        |            FROM payment_history_local
        |            WHERE reference = ?
        |        )
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, reference)
        val _result: Boolean
        // EXISTS always yields exactly one row holding 0 or 1, so the else branch only covers a
        // step that returns false.
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          // 1 maps to true and 0 to false.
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
   * Streams only the successful payments for one phone number, newest first, and re-emits on any
   * write to the table.
   */
  public override fun getSuccessfulPayments(phoneNumber: String): Flow<List<PaymentHistoryLocal>> {
    // Status is trimmed of surrounding spaces and upper-cased before comparing, so " success " and
    // "Success" both match while "SUCCESSFUL" does not. UPPER in SQLite folds ASCII letters only.
    // getTotalAmountPaid uses the same test and should stay consistent with it.
    val _sql: String = """
        |
        |        SELECT *
        |        FROM payment_history_local
        |        WHERE phoneNumber = ?
        |          AND UPPER(TRIM(status)) = 'SUCCESS'
        |        ORDER BY paymentDate DESC, id DESC
        |        
        """.trimMargin()
    return createFlow(__db, false, arrayOf("payment_history_local")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfReference: Int = getColumnIndexOrThrow(_stmt, "reference")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
        val _columnIndexOfServiceName: Int = getColumnIndexOrThrow(_stmt, "serviceName")
        val _columnIndexOfExamType: Int = getColumnIndexOrThrow(_stmt, "examType")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfSubjects: Int = getColumnIndexOrThrow(_stmt, "subjects")
        val _columnIndexOfPaymentDate: Int = getColumnIndexOrThrow(_stmt, "paymentDate")
        val _columnIndexOfPaymentCategory: Int = getColumnIndexOrThrow(_stmt, "paymentCategory")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<PaymentHistoryLocal> = mutableListOf<PaymentHistoryLocal>()
        while (_stmt.step()) {
          val _item: PaymentHistoryLocal
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpReference: String
          _tmpReference = _stmt.getText(_columnIndexOfReference)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpEmail: String
          _tmpEmail = _stmt.getText(_columnIndexOfEmail)
          val _tmpServiceName: String
          _tmpServiceName = _stmt.getText(_columnIndexOfServiceName)
          val _tmpExamType: String
          _tmpExamType = _stmt.getText(_columnIndexOfExamType)
          val _tmpAmount: Double
          _tmpAmount = _stmt.getDouble(_columnIndexOfAmount)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpSubjects: String
          _tmpSubjects = _stmt.getText(_columnIndexOfSubjects)
          val _tmpPaymentDate: Long
          _tmpPaymentDate = _stmt.getLong(_columnIndexOfPaymentDate)
          val _tmpPaymentCategory: String
          _tmpPaymentCategory = _stmt.getText(_columnIndexOfPaymentCategory)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          _item =
              PaymentHistoryLocal(_tmpId,_tmpReference,_tmpPhoneNumber,_tmpEmail,_tmpServiceName,_tmpExamType,_tmpAmount,_tmpStatus,_tmpSubjects,_tmpPaymentDate,_tmpPaymentCategory,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every payment for the phone number whatever its status, unlike getTotalAmountPaid which
   * counts only successful ones.
   */
  public override suspend fun getPaymentCount(phoneNumber: String): Int {
    val _sql: String = """
        |
        |        SELECT COUNT(*)
        |        FROM payment_history_local
        |        WHERE phoneNumber = ?
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _result: Int
        // COUNT(*) always returns one row, so an unknown phone number gives 0 from the query
        // itself; the else branch only covers a step that returns false.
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
   * Sums amount over the phone number's successful payments and returns 0.0 when there are none.
   */
  public override suspend fun getTotalAmountPaid(phoneNumber: String): Double {
    // SUM over no rows gives NULL, and COALESCE turns that into 0: rows of 1500.0 marked SUCCESS
    // and 2000.0 marked FAILED give 1500.0, and no matching rows give 0.0 rather than a null read.
    val _sql: String = """
        |
        |        SELECT COALESCE(SUM(amount), 0)
        |        FROM payment_history_local
        |        WHERE phoneNumber = ?
        |          AND UPPER(TRIM(status)) = 'SUCCESS'
        |        
        """.trimMargin()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _result: Double
        if (_stmt.step()) {
          val _tmp: Double
          // getDouble also reads the integer 0 produced by COALESCE as 0.0.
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
   * Removes every payment for one phone number in a write transaction; Flows on this table re-run
   * afterwards.
   */
  public override suspend fun deletePaymentHistory(phoneNumber: String): Unit {
    val _sql: String = """
        |
        |        DELETE FROM payment_history_local
        |        WHERE phoneNumber = ?
        |        
        """.trimMargin()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        // A DELETE returns no rows, so one step runs it; the number of rows removed is not
        // reported.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Empties payment_history_local for all phone numbers in a write transaction; every Flow from
   * this class re-runs and emits an empty list.
   */
  public override suspend fun deleteAllPaymentHistory(): Unit {
    val _sql: String = """
        |
        |        DELETE FROM payment_history_local
        |        
        """.trimMargin()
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
   * Holds the one static query Room makes about this DAO.
   */
  public companion object {
    /**
     * Reports that no type converters are needed, since every column maps directly to Long, Double
     * or String.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
