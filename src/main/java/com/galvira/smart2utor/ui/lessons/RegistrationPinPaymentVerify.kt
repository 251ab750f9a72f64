/*
 * Suspend wrapper that hands the repository, payment data, success callback and state holders to
 * verifyPayment by name, unchanged. It adds no logic of its own: it returns when verifyPayment
 * returns, and any exception verifyPayment throws propagates.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.runtime.MutableState

import com.galvira.smart2utor.data.repository.PaymentHistoryRepository

// Body of the coroutine launched to verify a registration PIN payment.
internal suspend fun verifyPaymentFlow(
    repository: PaymentHistoryRepository,
    paymentData: RegistrationPinPaymentData,
    onPaymentSuccessful: () -> Unit,
    reference: MutableState<String>,
    message: MutableState<String>,
    isVerifying: MutableState<Boolean>,
    paymentSuccessful: MutableState<Boolean>
) {
    verifyPayment(
        repository = repository,
        paymentData = paymentData,
        onPaymentSuccessful = onPaymentSuccessful,
        reference = reference,
        message = message,
        isVerifying = isVerifying,
        paymentSuccessful = paymentSuccessful
    )
}
