/*
 * Keeps a local payment history in step with a remote payment service, keyed by payment reference
 * and a normalized phone number. Every phone number passed in goes through normalizePhoneNumber
 * before it reaches the DAO or the API, so stored rows and queries use the same form. savePayment
 * and syncPaymentHistory both look a row up by trimmed reference first and then either insert it
 * or update the row found, so neither adds a second row for a reference the DAO already returns.
 * Most reads are thin DAO wrappers; sync reports failures and the count of inserted or changed
 * rows through a Result instead of throwing.
 */
package com.galvira.smart2utor.data.repository

import com.galvira.smart2utor.data.local.dao.PaymentHistoryDao
import com.galvira.smart2utor.data.local.entity.PaymentHistoryLocal
import com.galvira.smart2utor.data.remote.payment.PaymentHistoryApiService
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.Flow

/**
 * The DAO holds the cached rows and the API service supplies the remote transactions that
 * syncPaymentHistory merges into them.
 */
class PaymentHistoryRepository(
    private val dao: PaymentHistoryDao,
    private val apiService: PaymentHistoryApiService
) {

    // ---------------------------------------------------------------------
    // PHONE NUMBER NORMALIZATION
    // ---------------------------------------------------------------------

    private fun normalizePhoneNumber(phoneNumber: String): String {
        // Only spaces, hyphens and parentheses are stripped; other characters such as dots or
        // letters stay in the result.
        val cleaned = phoneNumber
            .trim()
            .replace(" ", "")
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")

        // Worked cases: "+234 803-123-4567" becomes "2348031234567", "08031234567" becomes
        // "2348031234567", "8031234567" becomes "2348031234567"; "12345" matches no branch and
        // comes back unchanged, and blank input comes back as an empty string.
        return when {

            // Drops only the leading plus sign and keeps the country code.
            cleaned.startsWith("+234") -> {
                cleaned.substring(1)
            }

            cleaned.startsWith("234") -> {
                cleaned
            }

            // Requires exactly 11 characters, so a 10-character number starting with "0" misses
            // this branch and, since it does not start with 7, 8 or 9, is returned unchanged.
            cleaned.startsWith("0") &&
                    cleaned.length == 11 -> {

                "234${cleaned.substring(1)}"
            }

            // A 10-digit number starting with 7, 8 or 9 gets the 234 prefix added.
            cleaned.length == 10 &&
                    (
                            cleaned.startsWith("7") ||
                                    cleaned.startsWith("8") ||
                                    cleaned.startsWith("9")
                            ) -> {

                "234$cleaned"
            }

            else -> cleaned
        }
    }

    // ---------------------------------------------------------------------
    // LOCAL CACHE
    // ---------------------------------------------------------------------

    fun getPaymentHistory(
        phoneNumber: String
    ): Flow<List<PaymentHistoryLocal>> =
        dao.getPaymentHistory(
            normalizePhoneNumber(phoneNumber)
        )

    /**
     * One-time snapshot of the same query that getPaymentHistory exposes as a Flow.
     */
    suspend fun getPaymentHistoryOnce(
        phoneNumber: String
    ): List<PaymentHistoryLocal> =
        dao.getPaymentHistoryOnce(
            normalizePhoneNumber(phoneNumber)
        )

    /**
     * Looks up by row id, so no normalization is applied.
     */
    suspend fun getPaymentById(
        paymentId: Long
    ): PaymentHistoryLocal? =
        dao.getPaymentById(paymentId)

    suspend fun getPaymentByReference(
        reference: String
    ): PaymentHistoryLocal? {

        // A blank reference returns null without querying; other references are trimmed so padded
        // input matches the trimmed references that savePayment and sync store.
        if (reference.isBlank()) return null

        return dao.getPaymentByReference(
            reference.trim()
        )
    }

    suspend fun paymentExists(
        reference: String
    ): Boolean {

        // Same rule as getPaymentByReference: blank gives false without a query.
        if (reference.isBlank()) return false

        return dao.paymentExists(
            reference.trim()
        )
    }

    /**
     * Returns the id from insertPayment for a new reference, or the existing row's id when the
     * reference is already stored.
     */
    suspend fun savePayment(
        payment: PaymentHistoryLocal
    ): Long {

        val reference =
            payment.reference.trim()

        // A blank or whitespace-only reference throws IllegalArgumentException before anything is
        // read or written.
        if (reference.isBlank()) {
            throw IllegalArgumentException(
                "Payment reference cannot be empty."
            )
        }

        val normalizedPayment =
            payment.copy(
                reference = reference,
                phoneNumber = normalizePhoneNumber(
                    payment.phoneNumber
                )
            )

        // The lookup uses the trimmed reference, which is what stops a repeated save from
        // inserting a duplicate row.
        val existingPayment =
            dao.getPaymentByReference(reference)

        // For an existing reference only the phone number may change; every other field of the
        // incoming payment is discarded.
        return if (existingPayment == null) {

            dao.insertPayment(normalizedPayment)

        } else {

            // Same value as normalizedPayment.phoneNumber.
            val repairedPhone =
                normalizePhoneNumber(payment.phoneNumber)

            // A blank incoming phone never overwrites the stored one, and an equal phone skips the
            // write.
            if (
                repairedPhone.isNotBlank() &&
                existingPayment.phoneNumber != repairedPhone
            ) {

                dao.updatePayment(
                    existingPayment.copy(
                        phoneNumber = repairedPhone
                    )
                )
            }

            existingPayment.id
        }
    }

    // ---------------------------------------------------------------------
    // BACKEND SYNCHRONIZATION
    // ---------------------------------------------------------------------

    suspend fun syncPaymentHistory(
        phoneNumber: String
    ): Result<Int> {

        val normalizedPhoneNumber =
            normalizePhoneNumber(phoneNumber)

        // Input such as "  " normalizes to an empty string and fails here without calling the API.
        if (normalizedPhoneNumber.isBlank()) {
            return Result.failure(
                IllegalArgumentException(
                    "Phone number cannot be empty."
                )
            )
        }

        // Any exception from the API call or the DAO is returned as Result.failure rather than
        // thrown.
        return try {

            val response =
                apiService.getPaymentHistory(
                    phoneNumber =
                        normalizedPhoneNumber
                )

            // Uses the server's message, or a fixed fallback when it is blank.
            if (!response.success) {

                return Result.failure(
                    Exception(
                        response.message.ifBlank {
                            "Unable to retrieve payment history."
                        }
                    )
                )
            }

            // Counts only inserted or changed records
            var syncedCount = 0

            // A null data or transactions list is treated as empty, which ends in success with a
            // count of 0.
            response.data?.transactions.orEmpty()
                .forEach { remotePayment ->

                    val reference =
                        remotePayment.reference
                            .trim()

                    // Transactions without a usable reference are skipped and not counted.
                    if (reference.isBlank()) {
                        return@forEach
                    }

                    val existingPayment =
                        dao.getPaymentByReference(
                            reference
                        )

                    // New rows take the phone number the sync was requested for, not a phone field
                    // from the remote record.
                    if (existingPayment == null) {

                        dao.insertPayment(
                            PaymentHistoryLocal(
                                reference =
                                    reference,

                                phoneNumber =
                                    normalizedPhoneNumber,

                                email =
                                    remotePayment.email
                                        .trim(),

                                serviceName =
                                    remotePayment.serviceName,

                                examType =
                                    remotePayment.examType,

                                amount =
                                    remotePayment.amount,

                                status =
                                    remotePayment.status,

                                subjects =
                                    remotePayment.subjects,

                                paymentDate =
                                    parsePaymentDate(
                                        remotePayment.paymentDate
                                    ),

                                paymentCategory =
                                    remotePayment.paymentCategory,

                                description =
                                    remotePayment.description
                            )
                        )

                        syncedCount++

                    } else {

                        // The stored phone is normalized before comparing, so a row saved as
                        // "08031234567" equals "2348031234567" and does not force an update by
                        // itself.
                        val existingPhone =
                            normalizePhoneNumber(
                                existingPayment.phoneNumber
                            )

                        // paymentDate is not compared, so a changed remote date alone causes no
                        // write; when any listed field differs, the date is re-parsed and written
                        // too.
                        val needsUpdate =
                            existingPhone !=
                                    normalizedPhoneNumber ||

                                    existingPayment.amount !=
                                    remotePayment.amount ||

                                    existingPayment.status !=
                                    remotePayment.status ||

                                    existingPayment.email !=
                                    remotePayment.email
                                        .trim() ||

                                    existingPayment.serviceName !=
                                    remotePayment.serviceName ||

                                    existingPayment.examType !=
                                    remotePayment.examType ||

                                    existingPayment.subjects !=
                                    remotePayment.subjects ||

                                    existingPayment.paymentCategory !=
                                    remotePayment.paymentCategory ||

                                    existingPayment.description !=
                                    remotePayment.description

                        // Each changed record adds one to the count, however many fields differ.
                        if (needsUpdate) {

                            dao.updatePayment(
                                existingPayment.copy(

                                    phoneNumber =
                                        normalizedPhoneNumber,

                                    email =
                                        remotePayment.email
                                            .trim(),

                                    serviceName =
                                        remotePayment.serviceName,

                                    examType =
                                        remotePayment.examType,

                                    amount =
                                        remotePayment.amount,

                                    status =
                                        remotePayment.status,

                                    subjects =
                                        remotePayment.subjects,

                                    paymentDate =
                                        parsePaymentDate(
                                            remotePayment.paymentDate
                                        ),

                                    paymentCategory =
                                        remotePayment.paymentCategory,

                                    description =
                                        remotePayment.description
                                )
                            )

                            syncedCount++
                        }
                    }
                }

            Result.success(syncedCount)

        } catch (error: Exception) {

            Result.failure(error)
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" text into epoch milliseconds, read in the device's default
     * time zone; blank or unparseable input yields the current time instead of failing the sync.
     */
    private fun parsePaymentDate(
        value: String
    ): Long {

        if (value.isBlank()) {
            return System.currentTimeMillis()
        }

        return try {

            // A new formatter is built on every call, so no formatter instance is shared between
            // concurrent syncs.
            val formatter =
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.US
                )

            // parse reads from the start of the text and can ignore trailing characters; the elvis
            // covers a null result.
            formatter.parse(value)
                ?.time
                ?: System.currentTimeMillis()

        } catch (_: Exception) {

            // A ParseException or any other error falls back to the current time.
            System.currentTimeMillis()
        }
    }

    // ---------------------------------------------------------------------
    // HISTORY QUERIES
    // ---------------------------------------------------------------------

    fun getSuccessfulPayments(
        phoneNumber: String
    ): Flow<List<PaymentHistoryLocal>> =
        dao.getSuccessfulPayments(
            normalizePhoneNumber(phoneNumber)
        )

    /**
     * Counts rows for the normalized phone number.
     */
    suspend fun getPaymentCount(
        phoneNumber: String
    ): Int =
        dao.getPaymentCount(
            normalizePhoneNumber(phoneNumber)
        )

    /**
     * A null sum from the DAO, for example when no rows match, becomes 0.0.
     */
    suspend fun getTotalAmountPaid(
        phoneNumber: String
    ): Double =
        dao.getTotalAmountPaid(
            normalizePhoneNumber(phoneNumber)
        ) ?: 0.0

    // ---------------------------------------------------------------------
    // DELETE / UPDATE
    // ---------------------------------------------------------------------

    suspend fun updatePayment(
        payment: PaymentHistoryLocal
    ) {

        // Only the phone number is normalized here; the reference is passed through as given.
        val normalizedPayment =
            payment.copy(
                phoneNumber =
                    normalizePhoneNumber(
                        payment.phoneNumber
                    )
            )

        dao.updatePayment(
            normalizedPayment
        )
    }

    suspend fun deletePayment(
        payment: PaymentHistoryLocal
    ) {

        // The payment is passed to the DAO as given, with no normalization.
        dao.deletePayment(payment)
    }

    suspend fun deletePaymentHistory(
        phoneNumber: String
    ) {

        // Normalizing here makes the delete match rows stored in normalized form.
        dao.deletePaymentHistory(
            normalizePhoneNumber(phoneNumber)
        )
    }

    suspend fun deleteAllPaymentHistory() {

        // Clears rows for every phone number, not just one.
        dao.deleteAllPaymentHistory()
    }
}
