/*
 * Layout pieces for a text field's decoration. Decoration provides a content color, and optionally
 * a text style, to one slot. StackTextFieldDecorationBox stacks the label, a bordered row and the
 * supporting text in a full-width column, draws the container behind the row, and places the
 * placeholder beneath the inner text field.
 */
package com.norbedor.android.ui.components.views.inputs.textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * Gives the content a content color and, when given, a text style.
 */
@Composable
internal fun Decoration(
    contentColor: Color,
    typography: TextStyle? = null,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        // With null typography the content keeps the surrounding text style, and only the color
        // changes.
        if (typography != null) ProvideTextStyle(typography, content) else content()
    }
}

/**
 * Label above the bordered box (leading icon, text or placeholder, trailing icon), supporting text
 * below it. The container is drawn behind the box at its full size.
 */
@Composable
internal fun StackTextFieldDecorationBox(
    value: String,
    innerTextField: @Composable () -> Unit,
    enabled: Boolean,
    singleLine: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    container: @Composable () -> Unit,
    isError: Boolean,
    label: @Composable () -> Unit,
    placeholder: @Composable () -> Unit,
    leadingIcon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    supportingText: @Composable () -> Unit,
    colors: StackTextFieldColors,
) {
    val spacing = PaystackTheme.dimensions.spacing
    Column(Modifier.fillMaxWidth()) {
        DecoratedLabel(labelProgress = 1f, labelContentColor = colors.contentColor, content = label).invoke()
        Spacer(Modifier.height(spacing.half))
        Box(Modifier.fillMaxWidth().heightIn(min = 48.dp), contentAlignment = Alignment.CenterStart) {
            // matchParentSize sizes the container only after the row has been measured, so the
            // container never changes the box's size; propagateMinConstraints makes that size a
            // minimum, so the container's content fills it.
            Box(Modifier.matchParentSize(), propagateMinConstraints = true) { container() }
            Row(
                modifier = Modifier.padding(horizontal = spacing.single),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The leading icon is tinted with placeholderColor, not contentColor.
                DecoratedLeading(leadingIconColor = colors.placeholderColor, content = leadingIcon).invoke()
                // weight(1f) gives the text all of the width left between the leading and trailing
                // slots.
                Box(Modifier.weight(1f).padding(horizontal = spacing.single, vertical = spacing.single)) {
                    // The placeholder shows only while value is empty and is placed before
                    // innerTextField, so the cursor and the typed text draw on top of it.
                    if (value.isEmpty()) {
                        Decoration(colors.placeholderColor, PaystackTheme.typography.body.body16R, placeholder)
                    }
                    innerTextField()
                }
                // The trailing slot gets no Decoration, so it keeps the content color of its
                // surroundings.
                trailingIcon()
            }
        }
        // Supporting text switches to errorColor when isError is true; its top padding of half a
        // spacing unit is kept even when supportingText draws nothing.
        Decoration(
            contentColor = if (isError) colors.errorColor else colors.contentColor,
            typography = PaystackTheme.typography.body.body12R,
        ) {
            Box(Modifier.padding(top = spacing.half)) { supportingText() }
        }
    }
}
