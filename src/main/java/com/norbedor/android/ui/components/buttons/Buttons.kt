/*
 * Button composables that apply the theme's shapes, colors and type to the Material3 Button,
 * OutlinedButton and TextButton. While isLoading is true, the primary and secondary buttons show a
 * LoadingIndicator in place of their label and disable themselves. A caller therefore only sets
 * isLoading around its work and does not also have to toggle enabled.
 */
package com.norbedor.android.ui.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.components.progressbars.LoadingIndicator
import com.norbedor.android.ui.theme.loadingIndicatorSize
import com.norbedor.android.ui.theme.shapes
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * Full-width filled button; while loading it shows a spinner instead of its text and takes no
 * clicks.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) {
    // enabled is combined with isLoading, so enabled = true with isLoading = true still gives a
    // disabled button, and a tap while loading never reaches onClick.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().heightIn(min = 48.dp),
        enabled = enabled && !isLoading,
        shape = PaystackTheme.shapes.large,
        colors = ButtonDefaults.buttonColors(containerColor = PaystackTheme.colors.secondaryColors.stackGreen),
    ) {
        if (isLoading) {
            // The spinner is always drawn in white at the theme's indicator size, whatever the
            // container color is.
            LoadingIndicator(Modifier.size(PaystackTheme.dimensions.loadingIndicatorSize), Color.White)
        } else {
            Text(text = text, style = PaystackTheme.typography.body.body16M)
        }
    }
}

/**
 * Outlined variant with a 1 dp border; it has no enabled parameter, so it is disabled only while
 * isLoading is true.
 */
@Composable
fun SecondaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentColor: Color = PaystackTheme.colors.primaryColors.navy01,
    isLoading: Boolean = false,
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.heightIn(min = 48.dp),
        enabled = !isLoading,
        shape = PaystackTheme.shapes.large,
        border = BorderStroke(1.dp, PaystackTheme.colors.neutralColors.silver),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = contentColor),
    ) {
        if (isLoading) {
            // The spinner takes contentColor, the same color as the label it replaces, so a
            // caller's custom color carries over to the loading state.
            LoadingIndicator(Modifier.size(PaystackTheme.dimensions.loadingIndicatorSize), contentColor)
        } else {
            Text(text = text, style = PaystackTheme.typography.body.body16M)
        }
    }
}

@Composable
fun StackTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label's color and style are set on the Text itself, so the TextButton's own content
    // color has no effect on them.
    TextButton(onClick = onClick, modifier = modifier) {
        Text(
            text = text,
            color = PaystackTheme.colors.primaryColors.navy01,
            style = PaystackTheme.typography.body.body14R,
        )
    }
}
