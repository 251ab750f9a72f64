package com.galvira.smart2utor

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galvira.smart2utor.data.LessonRegistrationStore
import com.galvira.smart2utor.data.local.entity.PaymentHistoryLocal
import com.galvira.smart2utor.data.repository.PaymentHistoryRepository

suspend fun verifyPaymentResult(
    referenceToVerify: String,
    context: Context,
    paymentHistoryRepository: PaymentHistoryRepository,
    paymentConfirmed: MutableState<Boolean>,
    paymentReference: MutableState<String>,
    loggedInPhoneNumber: MutableState<String>,
    loggedInCustomerEmail: MutableState<String>,
    exam: String,
    dashboardSubjects: MutableState<List<String>>,
    paymentVerifying: MutableState<Boolean>
) {
    try {
        val result = verifyPaystackPayment(referenceToVerify)

        if (result.paid) {
            paymentConfirmed.value = true
            paymentReference.value = result.reference.ifBlank {
                referenceToVerify
            }
            paymentConfirmed.value = true

            // Enrolment details come from the Paystack confirmation.
            val enrolledExam = result.exam
            val enrolledSubjects = result.subjects

            val lessonRegistrationStore =
                LessonRegistrationStore(context)

            if (enrolledExam.isNotBlank()) {
                lessonRegistrationStore.markExamEnrolled(enrolledExam)

                if (enrolledSubjects.isNotEmpty()) {
                    lessonRegistrationStore.saveSubjects(
                        enrolledExam,
                        enrolledSubjects
                    )
                }
            }

            paymentHistoryRepository.savePayment(
                PaymentHistoryLocal(
                    transactionReference =
                        result.reference.ifBlank { referenceToVerify },
                    phoneNumber =
                        loggedInPhoneNumber.value.trim(),
                    userEmail =
                        loggedInCustomerEmail.value.trim(),
                    lessonLabel = "My Session",
                    examType =
                        enrolledExam.ifBlank { exam },
                    amount = result.amount,
                    gateway = "SUCCESS",
                    sessions =
                        enrolledSubjects
                            .ifEmpty { dashboardSubjects.value }
                            .joinToString(", "),
                    paymentType = "EXAMINATION",
                    description = "My Session payment"
                )
            )

            showMessage(
                context,
                "Payment verified successfully! Your class is now unlocked."

            )
        } else {
            paymentConfirmed.value = false
            showMessage(
                context,
                result.message.ifBlank {
                    "Payment has not been confirmed by Paystack yet."
                }
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        paymentConfirmed.value = false

        showMessage(
            context,
            e.message?.takeIf { it.isNotBlank() }
                ?: "Unable to verify payment. Please try again."
        )
    } finally {
        paymentVerifying.value = false
    }
}
