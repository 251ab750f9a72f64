/*
 * A themed single text field built on BasicTextField. StackTextField tracks focus through its own
 * MutableInteractionSource and derives the border color and thickness from focus and isError. It
 * then hands these, together with the label, icons, supporting text and colors, to the decoration
 * drawn around the inner text field. StackTextFieldColors carries the colors for text, placeholder
 * and errors, and exposes the container color as State.
 */
package com.norbedor.android.ui.components.views.inputs.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.theme.md_theme_light_error
import com.norbedor.android.ui.theme.shapes
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * Colors of the field: its fill, its text and icons, and the error outline and message.
 */
class StackTextFieldColors(
    private val container: Color = Color.White,
    val contentColor: Color = Color(0xFF011B33),
    val placeholderColor: Color = Color(0xFF99A3AD),
    val errorColor: Color = md_theme_light_error,
) {
    /**
     * Wraps container in rememberUpdatedState, so whoever reads the returned State sees the latest
     * container color after a recomposition with new colors.
     */
    @Composable
    fun containerColor(): State<Color> = rememberUpdatedState(container)
}

/**
 * A bordered single text field: label above, leading icon, trailing component and a supporting
 * (error) text below. The border turns blue on focus and red on error.
 */
@Composable
fun StackTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable () -> Unit = {},
    placeholder: @Composable () -> Unit = {},
    leadingIcon: @Composable () -> Unit = {},
    trailingComponent: @Composable () -> Unit = {},
    supportingText: @Composable () -> Unit = {},
    isError: Boolean = false,
    textStyle: TextStyle = PaystackTheme.typography.body.body16R,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = true,
    showKeyboardOnFocus: Boolean = true,
    colors: StackTextFieldColors = StackTextFieldColors(),
) {
    // One interaction source per composition is given both to BasicTextField and to the
    // decoration, so the focus collected below is the field's real focus.
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    // Error wins over focus: a focused field with isError set is drawn in the error color. The
    // thickness passed to the decoration is 2 dp when the field is focused or in error, and 1 dp
    // otherwise.
    val borderColor = when {
        isError -> colors.errorColor
        focused -> PaystackTheme.colors.primaryColors.stackBlue
        else -> PaystackTheme.colors.neutralColors.silver
    }
    // The text color always comes from colors.contentColor and replaces any color in textStyle,
    // and showKeyboardOnFocus overrides whatever the caller's keyboardOptions held.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        textStyle = textStyle.copy(color = colors.contentColor),
        keyboardOptions = keyboardOptions.copy(showKeyboardOnFocus = showKeyboardOnFocus),
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(PaystackTheme.colors.primaryColors.stackBlue),
        decorationBox = { innerTextField -> StackTextFieldDecoration(
            value = value,
            enabled = enabled,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            isError = isError,
            label = label,
            placeholder = placeholder,
            leadingIcon = leadingIcon,
            trailingIcon = trailingComponent,
            supportingText = supportingText,
            colors = colors,
            borderThickness = if (focused || isError) 2.dp else 1.dp,
            borderColor = borderColor,
            shape = PaystackTheme.shapes.textField,
        ).invoke(innerTextField) },
    )
}
