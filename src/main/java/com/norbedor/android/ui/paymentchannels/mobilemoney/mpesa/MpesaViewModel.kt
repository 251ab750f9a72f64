/*
 * Drives the mobile money payment screens through one MpesaPaymentState flow plus the number
 * form's state. Submitting the form charges the entered phone and counts down timeAllowedMs in
 * one-second InProgress updates before checking the charge. Cancelling the form starts an offline
 * charge, shows the pay bill details, and checks the charge when the payer taps done. Both paths
 * share charge and verify and run inside launchStep; reference, set by charge and cleared by
 * reset, ties each check to the latest charge.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.norbedor.android.core.api.ChargeApiService
import com.norbedor.android.core.api.models.MobileMoneyChannelOption
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.numberform.MpesaNumberFormState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each tick emits a new InProgress with timeLeftMs lowered by this amount.
 */
private const val COUNTDOWN_TICK_MS = 1_000

/**
 * The M-Pesa flow: a prompt to the entered number with a countdown, then a check of the charge;
 * or pay bill details to pay from the phone, then a check when the payer says it is done.
 */
class MpesaViewModel(
    amountInKobo: Long,
    currency: String,
    channelOptions: List<MobileMoneyChannelOption>,
    private val timeAllowedMs: Int,
    private val onPaymentComplete: (reference: String) -> Unit,
    private val api: ChargeApiService,
) : ViewModel() {
    private val _mpesaPaymentsState = MutableStateFlow<MpesaPaymentState>(MpesaPaymentState.EnterNumber)
    val mpesaPaymentsState: StateFlow<MpesaPaymentState> = _mpesaPaymentsState
    /**
     * The form starts with the first channel option's value, or empty when there are no options.
     */
    private val _numberFormUiState = MutableStateFlow(
        MpesaNumberFormState(amountInKobo, currency, channelOptions, channelOptions.firstOrNull()?.value.orEmpty(), "")
    )
    val numberFormUiState: StateFlow<MpesaNumberFormState> = _numberFormUiState
    /**
     * A copy icon hides once its value is copied, and reset does not bring it back.
     */
    private val _showPaybillNumberCopyIcon = MutableStateFlow(true)
    val showPaybillNumberCopyIcon: StateFlow<Boolean> = _showPaybillNumberCopyIcon
    private val _showAccountNumberCopyIcon = MutableStateFlow(true)
    val showAccountNumberCopyIcon: StateFlow<Boolean> = _showAccountNumberCopyIcon

    /** Owns the view models of the flow's child screens; cleared with this one. */
    val mpesaFlowViewModelStoreOwner = object : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()
    }

    /**
     * Reference of the latest charge response, or null when that response had no data; verify does
     * nothing while it is null.
     */
    private var reference: String? = null
    /**
     * The last pay bill details shown, so going back from the steps screen or an offline error
     * returns to them; reset keeps them.
     */
    private var offlineDetails: MpesaPaymentState.ShowOfflineDetails? = null
    /**
     * Delegates to the flow's value, so every assignment is emitted to collectors.
     */
    private var state by _mpesaPaymentsState::value

    fun onNumberFormChange(phoneNumber: String) {
        _numberFormUiState.update { it.copy(phoneNumber = phoneNumber) }
    }

    fun onNumberFormSubmit() = launchStep({ MpesaPaymentState.Error(it) }) {
        _numberFormUiState.update { it.copy(isProcessing = true) }
        val phoneNumber = _numberFormUiState.value.phoneNumber
        // On failure charge has already set Error and returns null, so only isProcessing is
        // cleared here.
        val charge = charge(phoneNumber) { MpesaPaymentState.Error(it) }
        _numberFormUiState.update { it.copy(isProcessing = false) }
        if (charge != null) {
            var timeLeftMs = timeAllowedMs
            // With 60,000 ms the screen sees 60 updates, from 60,000 down to 1,000, before the
            // check runs; 2,500 ms gives 2,500, 1,500 and 500.
            while (timeLeftMs > 0) {
                state = MpesaPaymentState.InProgress(phoneNumber, charge.message.orEmpty(), timeLeftMs, timeAllowedMs)
                delay(COUNTDOWN_TICK_MS.toLong())
                timeLeftMs -= COUNTDOWN_TICK_MS
            }
            verify { MpesaPaymentState.Error(it) }
        }
    }

    /** The form's second button: pay through the provider's pay bill number instead of the prompt. */
    fun onNumberFormCancel() = launchStep({ MpesaPaymentState.OfflineError(it, isStatusRequery = false) }) {
        state = MpesaPaymentState.Loading(null)
        // An empty phone number makes charge send pay_offline as "true"; a failure here is not a
        // status check, so a retry starts a new offline charge.
        val charge = charge("") { MpesaPaymentState.OfflineError(it, isStatusRequery = false) } ?: return@launchStep
        val form = _numberFormUiState.value
        // The pay bill number is the business number of the option matching the selected channel,
        // or empty when none matches.
        val paybillNumber = form.channelOptions.firstOrNull { it.value == form.selectedChannel }?.businessNumber.orEmpty()
        MpesaPaymentState.ShowOfflineDetails(form.amountText, paybillNumber, charge.reference).also {
            offlineDetails = it
            state = it
        }
    }

    fun onErrorRetry() = onNumberFormSubmit()

    fun onErrorClose() = reset()

    fun onErrorBack() {
        state = MpesaPaymentState.EnterNumber
    }

    fun onOfflineErrorRetry() {
        // A failed status check is retried as a check, while a failed start retries the offline
        // charge.
        if ((state as? MpesaPaymentState.OfflineError)?.isStatusRequery == true) onOfflineDone() else onNumberFormCancel()
    }

    fun onOfflineErrorClose() = reset()

    fun onOfflineErrorBack() = onPayWithLipaBack()

    fun onOfflineCopyPaybill() {
        _showPaybillNumberCopyIcon.value = false
    }

    fun onOfflineCopyAccount() {
        _showAccountNumberCopyIcon.value = false
    }

    fun onOfflineDone() = launchStep({ MpesaPaymentState.OfflineError(it, isStatusRequery = true) }) {
        verify { MpesaPaymentState.OfflineError(it, isStatusRequery = true) }
    }

    /** Shows how to pay with Lipa na M-Pesa from the phone's menu. */
    fun onOfflineRetry() {
        state = MpesaPaymentState.ShowPayWithLipaSteps
    }

    fun onOfflineBack() {
        state = MpesaPaymentState.EnterNumber
    }

    fun onPayWithLipaBack() {
        state = offlineDetails ?: MpesaPaymentState.EnterNumber
    }

    private fun reset() {
        reference = null
        _numberFormUiState.update { it.copy(phoneNumber = "", isProcessing = false) }
        state = MpesaPaymentState.EnterNumber
    }

    private suspend fun charge(phoneNumber: String, onError: (String) -> MpesaPaymentState): Charge? {
        val form = _numberFormUiState.value
        val response = api.chargeMobileMoney(
            mapOf(
                "phone" to phoneNumber,
                "provider" to form.selectedChannel,
                "amount" to form.amountInKobo.toString(),
                "currency" to form.currency,
                "pay_offline" to phoneNumber.isEmpty().toString(),
            )
        )
        reference = response.data?.reference
        // reference is kept whenever data is present, even if status is false; the error state is
        // set whenever status is false or data is missing.
        if (!response.status || response.data == null) state = onError(response.message.orEmpty())
        // Returns data only for a true status, so callers read null as a failure that is already
        // on screen.
        return response.data?.takeIf { response.status }
    }

    /** Asks the service about the charge: paid ends the flow, anything else is shown as an error. */
    private suspend fun verify(onUnpaid: (String) -> MpesaPaymentState) {
        val reference = reference ?: return
        state = MpesaPaymentState.VerifyingPayment
        val response = api.checkCharge(reference)
        // On success the state stays VerifyingPayment, and onPaymentComplete runs on the IO thread
        // that launchStep uses, so a callback that touches the UI must switch threads itself.
        if (response.data?.status == "success") {
            onPaymentComplete(reference)
        } else {
            state = onUnpaid(response.data?.message ?: response.message.orEmpty())
        }
    }

    /** Runs off the main thread, so the countdown keeps real time; a failed call shows onError. */
    private fun launchStep(onError: (String) -> MpesaPaymentState, block: suspend () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                block()
            } catch (e: Exception) {
                // Cancellation, as when the view model is cleared mid-countdown, is rethrown so it
                // is not shown as an error; other failures show onError with an empty message.
                if (e is kotlinx.coroutines.CancellationException) throw e
                _numberFormUiState.update { it.copy(isProcessing = false) }
                state = onError("")
            }
        }
    }

    override fun onCleared() {
        // Clears the child screens' view models together with this one.
        mpesaFlowViewModelStoreOwner.viewModelStore.clear()
    }
}
