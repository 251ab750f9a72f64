/*
 * Builds the two M-Pesa error screens on one private layout, MpesaErrorUi, which puts the message
 * in PaymentErrorUi above retry, back and cancel buttons. The public functions only pick texts. A
 * blank message falls back to a stock error string, and the offline variant switches both its
 * fallback message and its retry label on isStatusRequery. Every action goes straight to a caller
 * callback.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.paymenterror

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.PaymentErrorUi
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.android.ui.components.buttons.StackTextButton
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * A failed prompt payment: retry with the same number, go back for another, or cancel.
 */
@Composable
fun MpesaPaymentErrorUi(
    message: String,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // ifBlank also treats a whitespace-only message as missing, so " " shows the generic error
    // text.
    MpesaErrorUi(
        message = message.ifBlank { stringResource(R.string.pstk_mpesa_payment_generic_error_message) },
        retryText = stringResource(R.string.pstk_retry_mpesa_payment_with_same_number),
        backText = stringResource(R.string.pstk_try_mpesa_payment_with_another_number),
        onRetry = onRetry,
        onClose = onClose,
        onBack = onBack,
        modifier = modifier,
    )
}

/**
 * A pay bill payment that could not be confirmed (check again) or started (try again).
 */
@Composable
fun MpesaOfflineErrorUi(
    message: String,
    isStatusRequery: Boolean,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // With isStatusRequery true, a blank message becomes the offline requery error and the retry
    // button uses the offline retry payment text. With false, it shows the generic error and the
    // retry offline label.
    MpesaErrorUi(
        message = message.ifBlank {
            // stringResource may be called in this lambda because ifBlank is inline. The lambda
            // only runs when the message is blank.
            stringResource(
                if (isStatusRequery) R.string.pstk_mpesa_offline_requery_error_message
                else R.string.pstk_mpesa_payment_generic_error_message
            )
        },
        retryText = stringResource(
            if (isStatusRequery) R.string.pstk_mpesa_offline_retry_payment_text else R.string.pstk_mpesa_retry_offline
        ),
        backText = stringResource(R.string.pstk_from_lipa_steps_back_to_payment),
        onRetry = onRetry,
        onClose = onClose,
        onBack = onBack,
        modifier = modifier,
    )
}

/**
 * modifier has no default here, so each public wrapper must hand its own on.
 */
@Composable
private fun MpesaErrorUi(
    message: String,
    retryText: String,
    backText: String,
    onRetry: () -> Unit,
    onClose: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier,
) {
    // fillMaxWidth is added after the caller's modifier, so the error block always spans the full
    // width it is given.
    PaymentErrorUi(message = message, modifier = modifier.fillMaxWidth()) {
        Column(verticalArrangement = Arrangement.spacedBy(PaystackTheme.dimensions.spacing.single)) {
            // Retry is the primary action. The retry and back texts come from the wrapper, while
            // the cancel text is always the same resource.
            PrimaryButton(text = retryText, onClick = onRetry)
            SecondaryButton(text = backText, onClick = onBack, modifier = Modifier.fillMaxWidth())
            StackTextButton(
                text = stringResource(R.string.pstk_payment_action_cancel_text),
                onClick = onClose,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
