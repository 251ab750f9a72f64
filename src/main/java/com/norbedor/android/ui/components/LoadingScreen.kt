/*
 * Shows a centred loading indicator with an optional message below it, spaced using the design
 * system's dimensions.
 */
package com.norbedor.android.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.components.progressbars.LoadingIndicator
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * A spinner with the message under it; an empty message shows the spinner alone.
 */
@Composable
fun LoadingScreen(
    modifier: Modifier = Modifier,
    loadingMessage: String,
) {
    // fillMaxWidth together with horizontal centring keeps the indicator in the middle, whatever
    // width the caller gives.
    Column(
        modifier = modifier.fillMaxWidth().padding(vertical = PaystackTheme.dimensions.spacing.quad),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Sized to the same quad spacing that pads the column above and below.
        LoadingIndicator(
            modifier = Modifier.size(PaystackTheme.dimensions.spacing.quad),
            color = PaystackTheme.colors.primaryColors.stackBlue,
        )
        // The spacer sits inside this check, so an empty message leaves no gap under the
        // indicator.
        if (loadingMessage.isNotEmpty()) {
            Spacer(Modifier.height(PaystackTheme.dimensions.spacing.double))
            Text(loadingMessage, textAlign = TextAlign.Center, style = PaystackTheme.typography.body.body14R)
        }
    }
}
