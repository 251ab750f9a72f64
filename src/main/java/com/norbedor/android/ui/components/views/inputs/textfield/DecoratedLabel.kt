/*
 * Picks the label's text style from how far the label has moved, then draws the label content
 * through Decoration with that style and the given color.
 */
package com.norbedor.android.ui.components.views.inputs.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.lerp
import com.norbedor.androiddesignsystem.PaystackTheme

internal class DecoratedLabel constructor(
    val labelProgress: Float,
    val labelContentColor: Color,
    val content: @Composable (() -> Unit),
) {
    @Composable
    operator
    fun invoke() {
        // The style blends from body16R to body12R: labelProgress 0 gives body16R, 1 gives
        // body12R, and values in between mix the two.
        val labelStyle = lerp(
            PaystackTheme.typography.body.body16R,
            PaystackTheme.typography.body.body12R,
            labelProgress
        )
        Decoration(contentColor = labelContentColor, typography = labelStyle, content = content)
    }
}
