/*
 * Room entity storing one payment record per row in payment_history_local, with optional text
 * fields defaulting to empty strings rather than null.
 */
package com.galvira.smart2utor.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id left at 0 lets Room assign the next key on insert, and paymentDate defaults to
 * construction time.
 */
@Entity(tableName = "payment_history_local")
data class PaymentHistoryLocal(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val reference: String,
    val phoneNumber: String,
    val email: String = "",
    val serviceName: String,
    val examType: String = "",
    val amount: Double,
    val status: String = "SUCCESS",
    val subjects: String = "",
    val paymentDate: Long = System.currentTimeMillis(),
    val paymentCategory: String = "",
    val description: String = ""
)
