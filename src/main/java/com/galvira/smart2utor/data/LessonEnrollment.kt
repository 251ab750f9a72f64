/*
 * Room entity recording a user's enrollment for one exam type and its payment. Both statuses start
 * as "PENDING", and both timestamps are taken when the object is constructed.
 */
package com.galvira.smart2utor.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "lesson_enrollments")
data class LessonEnrollment(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val phoneNumber: String,
    val examType: String,
    val subjects: String,
    val amountNaira: Int,
    val paymentStatus: String = "PENDING",
    val enrollmentStatus: String = "PENDING",
    val paystackReference: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val updatedAt: Long = System.currentTimeMillis()
)
