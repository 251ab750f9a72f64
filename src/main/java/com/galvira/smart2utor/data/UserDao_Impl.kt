/*
 * Runs UserDao's queries on the users table through a RoomDatabase. Each read gets a read-only
 * connection via performSuspending, prepares its SQL, binds the phone number (and the password for
 * login) by position, steps once and maps the row. Every statement is closed in a finally block.
 * Writes follow the same path on a writable connection inside a transaction, and every insertUser
 * call reuses the one insert adapter built in init. phoneVerified lives in an integer column,
 * written as 1 or 0 and read back as a Boolean.
 */
package com.galvira.smart2utor.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.collections.emptyList
import kotlin.reflect.KClass

@Suppress(
    "NAME_SHADOWING",
    "UNCHECKED_CAST",
    "LOCAL_VARIABLE_EARLY_DECLARATION",
    "DataClassInsideComprehension",
    "IMPLICIT_NULLABLE_USAGE_IN_RETURN_TYPE",
    "REDUNDANT_NULLABLE",
    "REMOVE_REDUNDANT_CALLS_OF_CONVERSION_METHOD",
    "UNNECESSARY_NOT_NULL_ASSERTION",
    "WRONG_NULLABILITY_FOR_JAVA_OVERRIDE",
)
public class UserDao_Impl(
    __db: RoomDatabase,
) : UserDao {
    /**
     * The database that every method runs against.
     */
    private val __db: RoomDatabase

    /**
     * Built once and reused; it holds the INSERT OR ABORT SQL and the order in which columns are
     * bound.
     */
    private val __insertAdapterOfUser: EntityInsertAdapter<User>
    init {
        this.__db = __db
        this.__insertAdapterOfUser = object : EntityInsertAdapter<User>() {
            // OR ABORT means that inserting a phoneNumber that already exists breaks the primary
            // key. The statement then fails, the exception reaches the caller of insertUser, and
            // nothing is replaced.
            protected override fun createQuery(): String = "INSERT OR ABORT INTO `users` (`phoneNumber`,`fullName`,`password`,`phoneVerified`) VALUES (?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: User) {
                statement.bindText(1, entity.phoneNumber)
                statement.bindText(2, entity.fullName)
                statement.bindText(3, entity.password)
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                val _tmp: Int = if (entity.phoneVerified) 1 else 0
                statement.bindLong(4, _tmp.toLong())
            }
        }
    }

    public override suspend fun insertUser(user: User) {
        // false, true: a writable connection, with the insert run in a transaction.
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfUser.insert(_connection, user)
        }
    }

    public override suspend fun getUserByPhone(phoneNumber: String): User? {
        val _sql: String = "\n        SELECT * FROM users\n        WHERE phoneNumber = ?\n        LIMIT 1\n        "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, phoneNumber)
                // Positions are looked up by name in the SELECT * result; this throws if the
                // result lacks one of these columns.
                val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
                val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
                val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
                val _columnIndexOfPhoneVerified: Int = getColumnIndexOrThrow(_stmt, "phoneVerified")
                val _result: User?
                if (_stmt.step()) {
                    val _tmpPhoneNumber: String
                    _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    val _tmpFullName: String
                    _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                    val _tmpPassword: String
                    _tmpPassword = _stmt.getText(_columnIndexOfPassword)
                    val _tmpPhoneVerified: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfPhoneVerified).toInt()
                    // Any non-zero value reads back as true, not only 1; 0 reads back as false.
                    _tmpPhoneVerified = _tmp != 0
                    _result = User(_tmpPhoneNumber, _tmpFullName, _tmpPassword, _tmpPhoneVerified)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun login(phoneNumber: String, password: String): User? {
        val _sql: String = "\n        SELECT * FROM users\n        WHERE phoneNumber = ?\n        AND password = ?\n        LIMIT 1\n        "
        // Placeholder 1 takes phoneNumber and placeholder 2 takes password. A row comes back only
        // when both match exactly; otherwise the result is null.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, phoneNumber)
                _argIndex = 2
                _stmt.bindText(_argIndex, password)
                val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
                val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
                val _columnIndexOfPassword: Int = getColumnIndexOrThrow(_stmt, "password")
                val _columnIndexOfPhoneVerified: Int = getColumnIndexOrThrow(_stmt, "phoneVerified")
                val _result: User?
                if (_stmt.step()) {
                    val _tmpPhoneNumber: String
                    _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    val _tmpFullName: String
                    _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                    val _tmpPassword: String
                    _tmpPassword = _stmt.getText(_columnIndexOfPassword)
                    val _tmpPhoneVerified: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfPhoneVerified).toInt()
                    _tmpPhoneVerified = _tmp != 0
                    _result = User(_tmpPhoneNumber, _tmpFullName, _tmpPassword, _tmpPhoneVerified)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun phoneExists(phoneNumber: String): Int {
        val _sql: String = "\n        SELECT COUNT(*) FROM users\n        WHERE phoneNumber = ?\n        "
        // COUNT(*) yields exactly one row even when nothing matches, so step returns true and the
        // count is read. The else branch returning 0 only covers a step that yields no row.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, phoneNumber)
                val _result: Int
                if (_stmt.step()) {
                    val _tmp: Int
                    // Column 0 is the only column in the result: the count.
                    _tmp = _stmt.getLong(0).toInt()
                    _result = _tmp
                } else {
                    _result = 0
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun isPhoneVerified(phoneNumber: String): Boolean? {
        val _sql: String = "\n        SELECT phoneVerified FROM users\n        WHERE phoneNumber = ?\n        LIMIT 1\n        "
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, phoneNumber)
                val _result: Boolean?
                if (_stmt.step()) {
                    val _tmp: Int?
                    if (_stmt.isNull(0)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(0).toInt()
                    }
                    _result = _tmp?.let { it != 0 }
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override suspend fun verifyPhone(phoneNumber: String) {
        val _sql: String = "\n        UPDATE users\n        SET phoneVerified = 1\n        WHERE phoneNumber = ?\n        "
        // Writable and run in a transaction. An unknown phoneNumber updates no rows and raises no
        // error, and calling it again leaves the value at 1.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, phoneNumber)
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No converters are listed, because this class binds and reads the Boolean field as an
         * integer itself.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
