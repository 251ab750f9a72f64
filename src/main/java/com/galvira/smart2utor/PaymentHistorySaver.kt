/*
 * Records a finished payment in local history. PaymentHistorySaver holds the repository and the
 * logged-in phone and email states, and forwards each call to savePaymentToHistory. That function
 * builds one PaymentHistoryLocal row and hands it to the repository.
 */
package com.galvira.smart2utor

import androidx.compose.runtime.MutableState

import com.galvira.smart2utor.data.local.entity.PaymentHistoryLocal
import com.galvira.smart2utor.data.repository.PaymentHistoryRepository

class PaymentHistorySaver(
    private val loggedInPhoneNumber: MutableState<String>,
    private val loggedInCustomerEmail: MutableState<String>,
    private val paymentHistoryRepository: PaymentHistoryRepository
) {

    /**
     * Reads the phone and email state values at call time, so each save is tagged with whatever
     * those states hold at that moment. Vend messages are always passed as an empty list.
     */
    suspend operator fun invoke(
        reference: String?,
        description: String,
        amount: Double,
        currency: String,
        status: String,
        method: String
    ) {
        savePaymentToHistory(
            paymentHistoryRepository = paymentHistoryRepository,
            reference = reference,
            phoneNumber = loggedInPhoneNumber.value,
            customerEmail = loggedInCustomerEmail.value,
            description = description,
            amount = amount,
            currencyCode = currency,
            vendMessages = emptyList(),
            status = status,
            paymentMethod = method
        )
    }
}

// Stores one payment outcome; the history is keyed by reference, so a payment without one is not
// stored. Currency and vend messages have no column.
suspend fun savePaymentToHistory(
    paymentHistoryRepository: PaymentHistoryRepository,
    reference: String?,
    phoneNumber: String,
    customerEmail: String,
    description: String,
    amount: Double,
    currencyCode: String,
    vendMessages: List<String>,
    status: String,
    paymentMethod: String
) {
    // A null, empty or whitespace-only reference ends the call with nothing saved and nothing
    // reported to the caller.
    if (reference.isNullOrBlank()) return
    // The description fills both serviceName and description, and the payment method is stored as
    // paymentCategory.
    paymentHistoryRepository.savePayment(
        PaymentHistoryLocal(
            reference = reference,
            phoneNumber = phoneNumber,
            email = customerEmail,
            serviceName = description,
            amount = amount,
            status = status,
            paymentCategory = paymentMethod,
            description = description
        )
    )
}
