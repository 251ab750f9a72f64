/*
 * Draws a text label as a warning-coloured badge with a 1 dp border, a filled background and inner
 * padding, all in PaystackTheme's badge shape. The label is uppercased before display.
 */
package com.norbedor.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.theme.badgeHorizontalPadding
import com.norbedor.android.ui.theme.shapes
import com.norbedor.androiddesignsystem.PaystackTheme

private val BorderThickness = 1.dp

@Composable
fun WarningBadge(
    text: String,
    modifier: Modifier = Modifier
) {
    // Modifier order matters: border and background come before padding, so both cover the padded
    // area and the text sits inset inside them. The caller's modifier comes first and wraps
    // everything.
    Box(
        modifier = modifier
            .border(
                BorderThickness,
                PaystackTheme.colors.feedbackColors.warning04,
                shape = PaystackTheme.shapes.badge
            )
            .background(
                PaystackTheme.colors.feedbackColors.warning05,
                shape = PaystackTheme.shapes.badge
            )
            .padding(
                horizontal = PaystackTheme.dimensions.badgeHorizontalPadding,
                vertical = PaystackTheme.dimensions.spacing.half
            ),
        contentAlignment = Alignment.Center
    ) {
        // Kotlin's uppercase() ignores the device locale, so callers can pass text in any case and
        // get the same result everywhere.
        Text(
            text = text.uppercase(), // Force uppercase
            color = PaystackTheme.colors.feedbackColors.warning01,
            style = PaystackTheme.typography.body.smallTextM,
        )
    }
}
