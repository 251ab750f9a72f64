/*
 * Room DAO that reads and writes enrollment rows, addressed in practice by phone number plus exam
 * type. The table has no unique constraint on that pair, so several rows can share it. Single-row
 * reads pick one row, while updates and deletes affect every matching row.
 */
package com.galvira.smart2utor.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface LessonEnrollmentDao {

    @Query(
        "SELECT * FROM lesson_enrollments " +
            "WHERE phoneNumber = :phoneNumber AND examType = :examType " +
            "ORDER BY updatedAt DESC, id DESC LIMIT 1"
    )
    /**
     * Returns null when nothing matches. With duplicates, the latest updatedAt wins; on a tie, the
     * larger id wins.
     */
    suspend fun getEnrollment(phoneNumber: String, examType: String): LessonEnrollment?

    @Query(
        "SELECT * FROM lesson_enrollments " +
            "WHERE phoneNumber = :phoneNumber AND examType = :examType " +
            "ORDER BY updatedAt DESC, id DESC LIMIT 1"
    )
    /**
     * Picks the same row as getEnrollment, but re-emits whenever the table changes, with null
     * while no row matches.
     */
    fun observeEnrollment(phoneNumber: String, examType: String): Flow<LessonEnrollment?>

    @Query("SELECT * FROM lesson_enrollments WHERE phoneNumber = :phoneNumber ORDER BY updatedAt DESC")
    fun observeEnrollmentsForUser(phoneNumber: String): Flow<List<LessonEnrollment>>

    @Query("SELECT * FROM lesson_enrollments WHERE phoneNumber = :phoneNumber ORDER BY updatedAt DESC")
    suspend fun getEnrollmentsForUser(phoneNumber: String): List<LessonEnrollment>

    /**
     * REPLACE only takes effect on an id clash, so an object with the default id always adds a row
     * and returns its new id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertEnrollment(enrollment: LessonEnrollment): Long

    @Query(
        "UPDATE lesson_enrollments " +
            "SET paymentStatus = :paymentStatus, paystackReference = :paystackReference, updatedAt = :updatedAt " +
            "WHERE phoneNumber = :phoneNumber AND examType = :examType"
    )
    /**
     * Leaves enrollmentStatus untouched. If no row matches, nothing happens.
     */
    suspend fun updatePaymentStatus(
        phoneNumber: String,
        examType: String,
        paymentStatus: String,
        paystackReference: String,
        updatedAt: Long = System.currentTimeMillis()
    )

    @Query(
        "UPDATE lesson_enrollments " +
            "SET paymentStatus = 'SUCCESS', enrollmentStatus = 'ENROLLED', " +
            "paystackReference = :paystackReference, updatedAt = :updatedAt " +
            "WHERE phoneNumber = :phoneNumber AND examType = :examType"
    )
    /**
     * Sets both statuses in one statement, so readers never see a successful payment without the
     * enrollment.
     */
    suspend fun markAsEnrolled(
        phoneNumber: String,
        examType: String,
        paystackReference: String,
        updatedAt: Long = System.currentTimeMillis()
    )

    /**
     * Removes every row for the pair, including duplicates.
     */
    @Query("DELETE FROM lesson_enrollments WHERE phoneNumber = :phoneNumber AND examType = :examType")
    suspend fun deleteEnrollment(phoneNumber: String, examType: String)
}
