/*
 * Numeric entry field for a card verification code, built on StackTextField with the text hoisted
 * to the caller. Each edit goes to onTextChange, and the shown value changes only once the caller
 * feeds it back through inputCVVText.
 */
package com.norbedor.android.ui.components.views.inputs

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.norbedor.android.ui.components.views.inputs.textfield.StackTextField

@Composable
fun CVVInputField(
    modifier: Modifier = Modifier,
    inputCVVText: String,
    maxInputLength: Int,
    onTextChange: (String) -> Unit,
) {
    StackTextField(
        value = inputCVVText,
        onValueChange = { cvvValue ->
            if (cvvValue.length <= maxInputLength) {
                // Longer edits are dropped without a callback, so the field keeps the caller's
                // last value. For example, with maxInputLength 3, typing a fourth digit after
                // "123" leaves "123".
                onTextChange(cvvValue)
            }
        },
        modifier = modifier,
        leadingIcon = { CVVIcon() },
        placeholder = { Text("123") },
        keyboardOptions =
            KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
            ),
        showKeyboardOnFocus = true,
    )
}
