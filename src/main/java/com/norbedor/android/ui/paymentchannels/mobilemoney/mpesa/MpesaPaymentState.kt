/*
 * Screens of the mobile money flow; MpesaViewModel holds exactly one of them at a time.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa

sealed interface MpesaPaymentState {
    data object EnterNumber : MpesaPaymentState

    /** The prompt was sent to the phone; the payer has timeLeftMs of timeAllowedMs to approve it. */
    data class InProgress(
        val phoneNumber: String,
        val instruction: String,
        val timeLeftMs: Int,
        val timeAllowedMs: Int,
    ) : MpesaPaymentState

    /**
     * Shown while the charge is checked; it stays in place after a paid check.
     */
    data object VerifyingPayment : MpesaPaymentState

    /**
     * A failed prompt or check; the message may be empty.
     */
    data class Error(val message: String) : MpesaPaymentState

    /** A pay bill payment could not be confirmed (isStatusRequery) or not be started. */
    data class OfflineError(val message: String, val isStatusRequery: Boolean) : MpesaPaymentState

    /**
     * Spinner while an offline charge starts; the view model passes a null message.
     */
    data class Loading(val message: String?) : MpesaPaymentState

    /**
     * accountNumber holds the charge reference.
     */
    data class ShowOfflineDetails(
        val amount: String,
        val paybillNumber: String,
        val accountNumber: String,
    ) : MpesaPaymentState

    data object ShowPayWithLipaSteps : MpesaPaymentState
}
