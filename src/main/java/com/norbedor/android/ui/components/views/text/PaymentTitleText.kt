/*
 * Centred title line for payment screens; its color and style are fixed from the theme, so callers
 * set only the text and modifier.
 */
package com.norbedor.android.ui.components.views.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.androiddesignsystem.PaystackTheme

@Composable
fun PaymentTitleText(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        textAlign = TextAlign.Center,
        color = PaystackTheme.colors.primaryColors.navy01,
        style = PaystackTheme.typography.body.body16M,
    )
}
