/*
 * Expiry-date field that keeps up to four raw characters in caller-held state and shows them
 * through CardExpirationDateFormatter. Validity is decided by the caller. The field only turns to
 * an error state, with its error text, when a full-length value is reported invalid.
 */
package com.norbedor.android.ui.components.views.inputs

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.views.inputs.textfield.StackTextField
import com.norbedor.android.ui.components.views.inputs.validators.CardExpirationDateFormatter
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * This limit applies to the raw stored value, not the displayed text, since formatting happens
 * only in the visual transformation.
 */
private const val DEFAULT_CARD_DATE_LENGTH = 4

@Composable
fun CardExpiryInputField(
    modifier: Modifier = Modifier,
    expiryInputValue: String,
    isCardExpiryValid: Boolean = false,
    onDateTextChange: (String) -> Unit,
) {
    // The error waits for a full-length value so a half-typed date is not flagged. For example,
    // "12" with isCardExpiryValid false shows no error, while "1299" with false does.
    val isError = !isCardExpiryValid && (expiryInputValue.length >= DEFAULT_CARD_DATE_LENGTH)
    StackTextField(
        value = expiryInputValue,
        onValueChange = { updatedExpiryDateValue ->
            if (updatedExpiryDateValue.length <= DEFAULT_CARD_DATE_LENGTH) {
                // Edits past four characters are ignored, so the field keeps the caller's last
                // value.
                onDateTextChange(updatedExpiryDateValue)
            }
        },
        modifier = modifier,
        isError = isError,
        supportingText = {
            if (isError) {
                Text(stringResource(R.string.pstk_card_payment_card_expiry_error))
            }
        },
        textStyle = PaystackTheme.typography.body.body16R,
        leadingIcon = { CardNumberIcon() },
        placeholder = { Text("MM/YY") },
        showKeyboardOnFocus = true,
        keyboardOptions =
            KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Number,
            ),
        // Shows the raw text through the expiry date formatter. It reports only text the caller
        // does not hold yet, as filter runs on every composition, not only on an edit.
        visualTransformation =
            object : VisualTransformation {
                override fun filter(enteredExpiry: AnnotatedString): TransformedText {
                    if (enteredExpiry.text != expiryInputValue) onDateTextChange(enteredExpiry.text)
                    // The returned TransformedText also carries the offset mapping Compose uses to
                    // place the cursor between the raw and displayed text.
                    return CardExpirationDateFormatter.formatEnteredCardDate(enteredExpiry)
                }
            },
    )
}
