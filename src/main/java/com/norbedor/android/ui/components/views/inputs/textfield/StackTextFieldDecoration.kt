/*
 * Holds every setting of a stacked text field and, when invoked with the inner text field, passes
 * them all to StackTextFieldDecorationBox. The settings are fixed when the object is built, and
 * invoke supplies only the editable text composable. The value, enabled, single-line,
 * transformation, interaction and error settings, the label, placeholder, icons and supporting
 * text, and the colors go straight through. Border thickness, border color, shape and colors are
 * instead grouped into a StackTextFieldBorderBox for the container slot.
 */
package com.norbedor.android.ui.components.views.inputs.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp

internal class StackTextFieldDecoration(
    val value: String,
    val enabled: Boolean,
    val singleLine: Boolean,
    val visualTransformation: VisualTransformation,
    val interactionSource: MutableInteractionSource,
    val isError: Boolean,
    val label: @Composable (() -> Unit),
    val placeholder: @Composable (() -> Unit),
    val leadingIcon: @Composable (() -> Unit),
    val trailingIcon: @Composable (() -> Unit),
    val supportingText: @Composable (() -> Unit),
    val colors: StackTextFieldColors,
    val borderThickness: Dp,
    val borderColor: Color,
    val shape: Shape,
) {
    @Composable
    operator
    /**
     * innerTextField is the editable text composable that the decoration box places inside its
     * decorations.
     */
    fun invoke(
        innerTextField: @Composable (() -> Unit),
    ) {
        StackTextFieldDecorationBox(
            value = value,
            innerTextField = innerTextField,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            container = {
                StackTextFieldBorderBox(
                    borderThickness = borderThickness,
                    borderColor =  borderColor,
                    shape =  shape,
                    colors = colors,
                ).invoke()
            },
            isError = isError,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            supportingText = supportingText,
            colors = colors
        )
    }
}
