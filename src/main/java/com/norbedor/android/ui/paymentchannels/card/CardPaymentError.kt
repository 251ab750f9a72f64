/*
 * Shows the card-payment failure state as a top-aligned, horizontally centred column holding a
 * warning icon, the caller's error message and one full-width secondary button. The button label
 * depends on isTestTransaction, but both labels call the same onRetryClick, so the caller decides
 * what retrying means. The preview draws a sample inside PaystackTheme.
 */
package com.norbedor.android.ui.paymentchannels.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * The caller's modifier goes only on the outer Column. Each child builds its own Modifier, so size
 * or padding passed in does not reach the icon, text or button.
 */
@Composable
fun CardPaymentError(
    errorMessage: String,
    isTestTransaction: Boolean,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.triple))
        Image(
            painter = painterResource(id = R.drawable.pstk_ic_warning),
            contentDescription = stringResource(R.string.pstk_error)
        )
        Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.double))
        // fillMaxWidth is what lets TextAlign.Center centre a short message across the whole
        // column. The triple-spacing horizontal padding keeps long messages off the edges.
        Text(
            text = errorMessage,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PaystackTheme.dimensions.spacing.triple),
            textAlign = TextAlign.Center,
            style = PaystackTheme.typography.body.body16M,
        )
        Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.triple))
        // Example: isTestTransaction = true shows the retry-with-test-details label, and false
        // shows the try-another-card label.
        SecondaryButton(
            text = stringResource(
                if (isTestTransaction) {
                    R.string.pstk_retry_with_test_details
                } else {
                    R.string.pstk_card_payment_error_btn_try_another_card
                }
            ),
            onClick = onRetryClick,
            modifier = Modifier
                .fillMaxWidth()
        )
    }

}

@Preview
@Composable
fun CardPaymentErrorPreview() {
    // The screen reads PaystackTheme dimensions and typography, so the sample is drawn inside
    // PaystackTheme.
    PaystackTheme {
        CardPaymentError(
            errorMessage = "Invalid card number",
            isTestTransaction = true,
            onRetryClick = {}
        )
    }
}
