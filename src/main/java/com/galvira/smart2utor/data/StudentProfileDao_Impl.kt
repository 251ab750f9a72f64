/*
 * Stores and reads student profile rows in the student_profiles table through a RoomDatabase, as
 * the StudentProfileDao implementation. The constructor keeps the database and builds one insert
 * adapter that binds all eleven profile fields, and insertProfile gives that adapter a connection
 * inside a write transaction. getProfileByPhone and updateProfile each prepare their own SQL on a
 * connection from performSuspending, bind text values by position and step once. They close the
 * statement in a finally block, so it is released even when a step or read throws. All eleven
 * columns are handled as non-null text.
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
public class StudentProfileDao_Impl(
    __db: RoomDatabase,
) : StudentProfileDao {
    /**
     * The database that every method runs its work against through performSuspending.
     */
    private val __db: RoomDatabase

    /**
     * Built once in init and reused for every insertProfile call; it holds the INSERT SQL and the
     * order in which columns are bound.
     */
    private val __insertAdapterOfStudentProfile: EntityInsertAdapter<StudentProfile>
    init {
        this.__db = __db
        this.__insertAdapterOfStudentProfile = object : EntityInsertAdapter<StudentProfile>() {
            // INSERT OR REPLACE means that a new row colliding with an existing one on a primary
            // or unique key deletes and replaces that row, rather than making the insert fail.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `student_profiles` (`phoneNumber`,`fullName`,`email`,`dateOfBirth`,`gender`,`schoolName`,`state`,`lga`,`graduationYear`,`academicLevel`,`preferredExam`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            // Binds in the same order as the column list above, so placeholder 1 is phoneNumber
            // and 11 is preferredExam. Reordering one side without the other would store values in
            // the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: StudentProfile) {
                statement.bindText(1, entity.phoneNumber)
                statement.bindText(2, entity.fullName)
                statement.bindText(3, entity.email)
                statement.bindText(4, entity.dateOfBirth)
                statement.bindText(5, entity.gender)
                statement.bindText(6, entity.schoolName)
                statement.bindText(7, entity.state)
                statement.bindText(8, entity.lga)
                statement.bindText(9, entity.graduationYear)
                statement.bindText(10, entity.academicLevel)
                statement.bindText(11, entity.preferredExam)
            }
        }
    }

    public override suspend fun insertProfile(profile: StudentProfile) {
        // The arguments false, true ask for a writable connection and run the insert inside a
        // transaction.
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfStudentProfile.insert(_connection, profile)
        }
    }

    public override suspend fun getProfileByPhone(phoneNumber: String): StudentProfile? {
        // LIMIT 1 stops the read at the first matching row, so at most one profile comes back.
        val _sql: String = "\n        SELECT * FROM student_profiles\n        WHERE phoneNumber = ?\n        LIMIT 1\n    "
        // The arguments true, false ask for a read-only connection with no transaction.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, phoneNumber)
                // Column positions are looked up by name in the SELECT * result, so they follow
                // the table's actual column order. A column missing from the result throws here,
                // before any row is read.
                val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
                val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "fullName")
                val _columnIndexOfEmail: Int = getColumnIndexOrThrow(_stmt, "email")
                val _columnIndexOfDateOfBirth: Int = getColumnIndexOrThrow(_stmt, "dateOfBirth")
                val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
                val _columnIndexOfSchoolName: Int = getColumnIndexOrThrow(_stmt, "schoolName")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfLga: Int = getColumnIndexOrThrow(_stmt, "lga")
                val _columnIndexOfGraduationYear: Int = getColumnIndexOrThrow(_stmt, "graduationYear")
                val _columnIndexOfAcademicLevel: Int = getColumnIndexOrThrow(_stmt, "academicLevel")
                val _columnIndexOfPreferredExam: Int = getColumnIndexOrThrow(_stmt, "preferredExam")
                val _result: StudentProfile?
                if (_stmt.step()) {
                    val _tmpPhoneNumber: String
                    _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    val _tmpFullName: String
                    _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                    val _tmpEmail: String
                    _tmpEmail = _stmt.getText(_columnIndexOfEmail)
                    val _tmpDateOfBirth: String
                    _tmpDateOfBirth = _stmt.getText(_columnIndexOfDateOfBirth)
                    val _tmpGender: String
                    _tmpGender = _stmt.getText(_columnIndexOfGender)
                    val _tmpSchoolName: String
                    _tmpSchoolName = _stmt.getText(_columnIndexOfSchoolName)
                    val _tmpState: String
                    _tmpState = _stmt.getText(_columnIndexOfState)
                    val _tmpLga: String
                    _tmpLga = _stmt.getText(_columnIndexOfLga)
                    val _tmpGraduationYear: String
                    _tmpGraduationYear = _stmt.getText(_columnIndexOfGraduationYear)
                    val _tmpAcademicLevel: String
                    _tmpAcademicLevel = _stmt.getText(_columnIndexOfAcademicLevel)
                    val _tmpPreferredExam: String
                    _tmpPreferredExam = _stmt.getText(_columnIndexOfPreferredExam)
                    // Values are passed positionally, so their order must match StudentProfile's
                    // constructor parameters.
                    _result = StudentProfile(_tmpPhoneNumber, _tmpFullName, _tmpEmail, _tmpDateOfBirth, _tmpGender, _tmpSchoolName, _tmpState, _tmpLga, _tmpGraduationYear, _tmpAcademicLevel, _tmpPreferredExam)
                } else {
                    _result = null
                }
                return@performSuspending _result
            } finally {
                // Closing in finally releases the prepared statement whether the read returned or
                // threw.
                _stmt.close()
            }
        }
    }

    public override suspend fun updateProfile(
        phoneNumber: String,
        fullName: String,
        email: String,
        dateOfBirth: String,
        gender: String,
        schoolName: String,
        state: String,
        lga: String,
        graduationYear: String,
        academicLevel: String,
        preferredExam: String,
    ) {
        // Placeholders 1 to 10 take the new values in SET order, and placeholder 11 is the
        // phoneNumber in WHERE; the phoneNumber itself is never changed.
        val _sql: String = "\n        UPDATE student_profiles\n        SET fullName = ?,\n            email = ?,\n            dateOfBirth = ?,\n            gender = ?,\n            schoolName = ?,\n            state = ?,\n            lga = ?,\n            graduationYear = ?,\n            academicLevel = ?,\n            preferredExam = ?\n        WHERE phoneNumber = ?\n    "
        // Writable and run in a transaction. If no row has this phoneNumber, the UPDATE matches
        // nothing and completes without error.
        return performSuspending(__db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes follow the placeholder order in the SQL, not the method's parameter
                // order: phoneNumber is the first parameter but is bound last, at 11.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, fullName)
                _argIndex = 2
                _stmt.bindText(_argIndex, email)
                _argIndex = 3
                _stmt.bindText(_argIndex, dateOfBirth)
                _argIndex = 4
                _stmt.bindText(_argIndex, gender)
                _argIndex = 5
                _stmt.bindText(_argIndex, schoolName)
                _argIndex = 6
                _stmt.bindText(_argIndex, state)
                _argIndex = 7
                _stmt.bindText(_argIndex, lga)
                _argIndex = 8
                _stmt.bindText(_argIndex, graduationYear)
                _argIndex = 9
                _stmt.bindText(_argIndex, academicLevel)
                _argIndex = 10
                _stmt.bindText(_argIndex, preferredExam)
                _argIndex = 11
                _stmt.bindText(_argIndex, phoneNumber)
                // One step runs the UPDATE; the Boolean that step returns is not used.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * No type converters are listed, since every profile column is bound and read as plain
         * text.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
