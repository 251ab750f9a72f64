/*
 * Draws an empty Box with a shaped border and a background filled with the container color from
 * the color set.
 */
package com.norbedor.android.ui.components.views.inputs.textfield

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

internal class StackTextFieldBorderBox constructor(
    val borderThickness: Dp,
    val borderColor: Color,
    val shape: Shape,
    val colors: StackTextFieldColors,
) {
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
                .border(BorderStroke(borderThickness, borderColor), shape)
                .background(colors.containerColor().value, shape)
        )
    }
}
