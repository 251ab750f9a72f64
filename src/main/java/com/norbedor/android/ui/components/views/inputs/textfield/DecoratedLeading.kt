/*
 * Draws the leading icon through Decoration, tinted with the given color and using no typography
 * override.
 */
package com.norbedor.android.ui.components.views.inputs.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal class DecoratedLeading constructor(
    val leadingIconColor: Color,
    val content: @Composable (() -> Unit),
) {
    @Composable
    operator
    fun invoke() {
        Decoration(contentColor = leadingIconColor, content = content)
    }
}
