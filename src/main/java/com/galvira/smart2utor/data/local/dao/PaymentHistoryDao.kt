/*
 * Room access to locally stored payment records, selected by the userPhone column. History reads
 * come as a Flow or a one-shot list, newest paymentDate first. The totals and the success filter
 * only consider rows whose status is exactly 'SUCCESS'. A reference string allows single-record
 * lookup and existence checks.
 */
package com.galvira.smart2utor.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.galvira.smart2utor.data.local.entity.PaymentHistoryLocal
import kotlinx.coroutines.flow.Flow

/**
 * Room generates the implementation; Flow methods re-emit when payment_history changes.
 */
@Dao
interface PaymentHistoryDao {

    @Query("SELECT * FROM payment_history WHERE userPhone = :phoneNumber ORDER BY paymentDate DESC")
    fun getPaymentHistory(phoneNumber: String): Flow<List<PaymentHistoryLocal>>

    /**
     * Same query as getPaymentHistory, returned once as a list.
     */
    @Query("SELECT * FROM payment_history WHERE userPhone = :phoneNumber ORDER BY paymentDate DESC")
    suspend fun getPaymentHistoryOnce(phoneNumber: String): List<PaymentHistoryLocal>

    /**
     * Rows with any other status text, including a different letter case, are left out.
     */
    @Query("SELECT * FROM payment_history WHERE userPhone = :phoneNumber AND status = 'SUCCESS' ORDER BY paymentDate DESC")
    fun getSuccessfulPayments(phoneNumber: String): Flow<List<PaymentHistoryLocal>>

    /**
     * Null when the user has no successful payments. For example, successful amounts 1500 and 2000
     * give 3500.
     */
    @Query("SELECT SUM(amount) FROM payment_history WHERE userPhone = :phoneNumber AND status = 'SUCCESS'")
    suspend fun getTotalAmountPaid(phoneNumber: String): Double?

    @Query("SELECT * FROM payment_history WHERE id = :paymentId")
    suspend fun getPaymentById(paymentId: Long): PaymentHistoryLocal?

    @Query("SELECT * FROM payment_history WHERE reference = :reference")
    suspend fun getPaymentByReference(reference: String): PaymentHistoryLocal?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPayment(payment: PaymentHistoryLocal): Long

    /**
     * Batch insert; rows whose primary key already exists are replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPayments(payments: List<PaymentHistoryLocal>)

    /**
     * Matched by primary key; no row changes if it is absent.
     */
    @Update
    suspend fun updatePayment(payment: PaymentHistoryLocal)

    @Delete
    suspend fun deletePayment(payment: PaymentHistoryLocal)

    @Query("DELETE FROM payment_history WHERE userPhone = :phoneNumber")
    suspend fun deletePaymentHistory(phoneNumber: String)

    /**
     * Clears payments for every user, unlike deletePaymentHistory.
     */
    @Query("DELETE FROM payment_history")
    suspend fun deleteAllPaymentHistory()

    /**
     * Counts rows of every status, and returns 0 when none exist.
     */
    @Query("SELECT COUNT(*) FROM payment_history WHERE userPhone = :phoneNumber")
    suspend fun getPaymentCount(phoneNumber: String): Int

    /**
     * Callers can test whether a reference is already recorded before inserting another payment
     * with it.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM payment_history WHERE reference = :reference)")
    suspend fun paymentExists(reference: String): Boolean
}
