/*
 * Suspend entry point that passes every argument by name, unchanged, to startPayment. The caller's
 * MutableState holders reach it as the same objects, so any update it makes shows in the caller's
 * state.
 */
package com.galvira.smart2utor.ui.lessons

import android.content.Context

import androidx.compose.runtime.MutableState

// Body of the coroutine launched to start a registration PIN payment.
internal suspend fun startPaymentFlow(
    paymentData: RegistrationPinPaymentData,
    context: Context,
    isLoading: MutableState<Boolean>,
    message: MutableState<String>,
    orderId: MutableState<String>,
    reference: MutableState<String>,
    paymentStarted: MutableState<Boolean>
) {
    startPayment(
        paymentData = paymentData,
        context = context,
        isLoading = isLoading,
        message = message,
        orderId = orderId,
        reference = reference,
        paymentStarted = paymentStarted
    )
}
