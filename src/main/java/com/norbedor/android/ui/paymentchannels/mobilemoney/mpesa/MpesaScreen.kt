/*
 * Shows the M-Pesa payment flow as one composable that picks a screen from the view model's
 * current payment state. MpesaScreen gets MpesaViewModel through the given factory and collects
 * its state flows. It passes each screen its part of the state, plus view-model method references
 * as callbacks. A user action calls back into the view model, which emits a new state, and
 * recomposition then shows the matching screen.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.LoadingScreen
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneyViewModelProviderFactory
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.inprogress.MpesaProgressUi
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.numberform.MpesaNumberFormUi
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline.MpesaOfflineUi
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline.PayWithLipaSteps
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.paymenterror.MpesaOfflineErrorUi
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.paymenterror.MpesaPaymentErrorUi
import com.norbedor.androiddesignsystem.PaystackTheme

@Composable
fun MpesaScreen(
    viewModelsProviderFactory: MobileMoneyViewModelProviderFactory,
    modifier: Modifier = Modifier,
) {
    // Resolved before the CompositionLocalProvider below, so this instance comes from the caller's
    // store owner, not from the flow's own owner.
    val viewModel = viewModel<MpesaViewModel>(factory = viewModelsProviderFactory)
    // collectAsState recomposes this function on every emission, and the screen choice is driven
    // only by this value.
    val mpesaPaymentsState by viewModel.mpesaPaymentsState.collectAsState()
    val numberFormUiState by viewModel.numberFormUiState.collectAsState()
    // The two copy-icon flags are collected whatever the current state is, though only the offline
    // details screen reads them.
    val showPaybillNumberCopyIcon by viewModel.showPaybillNumberCopyIcon.collectAsState()
    val showAccountNumberCopyIcon by viewModel.showAccountNumberCopyIcon.collectAsState()

    // Every viewModel() call inside the child screens resolves against
    // mpesaFlowViewModelStoreOwner, so their view models share that owner's lifetime instead of
    // the host's.
    CompositionLocalProvider(
        LocalViewModelStoreOwner provides viewModel.mpesaFlowViewModelStoreOwner
    ) {
        // Copying the delegated property into a local val lets the is-branches smart-cast state to
        // each subtype; any state not listed renders nothing.
        when (val state = mpesaPaymentsState) {
            MpesaPaymentState.EnterNumber -> {
                // Submitting starts the online payment, while cancelling switches the user to the
                // offline path.
                MpesaNumberFormUi(
                    state = numberFormUiState,
                    onPhoneNumberChanged = viewModel::onNumberFormChange,
                    onPayOnline = viewModel::onNumberFormSubmit,
                    onSwitchToOffline = viewModel::onNumberFormCancel,
                    modifier = modifier.padding(
                        horizontal = PaystackTheme.dimensions.spacing.double
                    )
                )
            }

            is MpesaPaymentState.InProgress -> {
                // The timer values are read from each emitted InProgress state, so the countdown
                // moves only when the view model emits a new state.
                MpesaProgressUi(
                    phoneNumber = state.phoneNumber,
                    instruction = state.instruction,
                    timeLeftMs = state.timeLeftMs,
                    timeAllowedMs = state.timeAllowedMs,
                    modifier = modifier
                )
            }

            MpesaPaymentState.VerifyingPayment -> {
                // Uses a fixed string resource, unlike Loading below, which shows whatever message
                // the state carries.
                LoadingScreen(
                    modifier = modifier,
                    loadingMessage = stringResource(R.string.pstk_checking_transaction_status),
                )
            }

            is MpesaPaymentState.Error -> {
                // Retry, close and back go to the online error handlers, kept separate from the
                // offline error ones.
                MpesaPaymentErrorUi(
                    message = state.message,
                    onRetry = viewModel::onErrorRetry,
                    onClose = viewModel::onErrorClose,
                    onBack = viewModel::onErrorBack,
                    modifier = modifier,
                )
            }

            is MpesaPaymentState.OfflineError -> {
                // Also passes isStatusRequery, so the error screen can tell a failed status
                // recheck apart from other offline failures.
                MpesaOfflineErrorUi(
                    message = state.message,
                    isStatusRequery = state.isStatusRequery,
                    onRetry = viewModel::onOfflineErrorRetry,
                    onClose = viewModel::onOfflineErrorClose,
                    onBack = viewModel::onOfflineErrorBack,
                    modifier = modifier,
                )
            }

            is MpesaPaymentState.Loading -> {
                // A null message becomes an empty string, so the loading screen always gets a
                // non-null label.
                LoadingScreen(
                    modifier = modifier,
                    loadingMessage = state.message.orEmpty(),
                )
            }

            is MpesaPaymentState.ShowOfflineDetails -> {
                // The Lipa button is wired to onOfflineRetry, not to a handler named after Lipa.
                MpesaOfflineUi(
                    amount = state.amount,
                    paybillNumber = state.paybillNumber,
                    accountNumber = state.accountNumber,
                    showPaybillNumberCopyIcon = showPaybillNumberCopyIcon,
                    showAccountNumberCopyIcon = showAccountNumberCopyIcon,
                    onPaybillNumberCopied = viewModel::onOfflineCopyPaybill,
                    onAccountNumberCopied = viewModel::onOfflineCopyAccount,
                    onDoneClicked = viewModel::onOfflineDone,
                    onPayWithLipaClicked = viewModel::onOfflineRetry,
                    onOfflineBackPressed = viewModel::onOfflineBack,
                    modifier = modifier.padding(
                        horizontal = PaystackTheme.dimensions.spacing.double
                    )
                )
            }

            is MpesaPaymentState.ShowPayWithLipaSteps -> {
                // This screen takes only a back callback, so leaving it is the view model's only
                // way out of this state.
                PayWithLipaSteps(
                    onPayWithLipaBackPressed = viewModel::onPayWithLipaBack,
                    modifier = modifier.padding(
                        horizontal = PaystackTheme.dimensions.spacing.double
                    )
                )
            }

            else -> {}
        }
    }
}
