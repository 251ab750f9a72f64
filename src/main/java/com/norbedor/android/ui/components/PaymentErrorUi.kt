/*
 * Shows a payment failure as a horizontally centered column with a warning icon, the message and
 * an optional caller-supplied action. All gaps and the text style come from PaystackTheme, and the
 * preview renders it inside PaystackTheme with no action.
 */
package com.norbedor.android.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.norbedor.android.ui.R
import com.norbedor.androiddesignsystem.PaystackTheme

@Composable
fun PaymentErrorUi(
    message: String,
    modifier: Modifier = Modifier,
    actionButton: (@Composable () -> Unit)? = null
) {
    // The caller's modifier goes only to this Column, so sizing such as fillMaxWidth applies to
    // the whole block, while each child uses a fresh Modifier.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The gaps run triple above the icon, double between icon and message, and triple below
        // the message.
        Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.triple))
        Image(
            painter = painterResource(id = R.drawable.pstk_ic_warning),
            contentDescription = stringResource(id = R.string.pstk_error)
        )
        Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.double))
        // Center alignment matters once a long message wraps, and the horizontal padding keeps
        // wrapped lines off the column's edges.
        Text(
            text = message,
            modifier = Modifier.padding(
                horizontal = PaystackTheme.dimensions.spacing.triple
            ),
            style = PaystackTheme.typography.body.body16M,
            textAlign = TextAlign.Center
        )
        // This bottom gap is drawn even when actionButton is null, so the block always ends with
        // triple spacing.
        Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.triple))
        // A null actionButton draws nothing here.
        actionButton?.invoke()
    }
}

@Preview
@Composable
fun PaymentUiErrorPreview() {
    PaystackTheme {
        PaymentErrorUi(
            message = "Transaction Error. Please try any other card",
            modifier = Modifier.fillMaxWidth()
        )
    }
}
