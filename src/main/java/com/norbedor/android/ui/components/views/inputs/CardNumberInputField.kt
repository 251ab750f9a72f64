/*
 * Draws a card number input field for a payment form whose text is owned by the caller and only
 * changes through onCardTextChanged. On each recomposition the card scheme is detected from the
 * current text, and that one value picks the trailing brand icon and drives how the digits are
 * displayed. Edits longer than maxInputLength are dropped, and the error state depends on the
 * caller's isValidCard flag plus a minimum length.
 */
package com.norbedor.android.ui.components.views.inputs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.views.inputs.textfield.StackTextField
import com.norbedor.android.ui.components.views.inputs.validators.CardNumberFormatter
import com.norbedor.android.ui.components.views.inputs.validators.CardType
import com.norbedor.android.ui.components.views.inputs.validators.CardValidationUtils

@Composable
internal fun CardNumberInputField(
    cardText: String,
    maxInputLength: Int,
    onCardTextChanged: (String) -> Unit,
    isValidCard: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Because isValidCard defaults to false, a caller that omits it shows the error for any text
    // of 14 or more characters. For example, 13 characters show no error and a 14th turns it on.
    val showError = !isValidCard && cardText.length >= 14 // The error is only shown once at least 14 digits are entered
    // The scheme is recomputed from the full text on every recomposition, so the icon and the
    // formatting always agree with the current digits.
    val cardType = CardValidationUtils.checkCardScheme(cardText)
    StackTextField(
        value = cardText,
        onValueChange = { updatedNumber: String ->
            if (updatedNumber.length <= maxInputLength) {
                // An over-long edit is ignored rather than truncated. With maxInputLength 16,
                // pasting 17 characters leaves the previous value unchanged, because the callback
                // is never invoked.
                onCardTextChanged(updatedNumber)
            }
        },
        modifier = modifier.fillMaxWidth(),
        label = {
            Text(text = stringResource(R.string.pstk_card_payment_card_number_label))
        },
        placeholder = {
            Text(text = stringResource(R.string.pstk_card_payment_card_number_placeholder))
        },
        trailingComponent = {
                Box(
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .heightIn(max = 24.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // Color.Unspecified keeps the drawable's own colors instead of tinting the
                    // brand logo.
                    Icon(
                        painter = painterResource(id = getCardTypeDrawable(cardType)),
                        contentDescription = "",
                        tint = Color.Unspecified
                    )
                }
            },
        supportingText = {
            if (showError) {
                Text(
                    text = stringResource(R.string.pstk_card_payment_card_number_error),
                )
            }
        },
        isError = showError,
        visualTransformation = object : VisualTransformation {
            // Only the displayed text is formatted. The value held by the caller and passed to
            // onCardTextChanged stays as typed, and the returned TransformedText carries the
            // cursor offset mapping.
            override fun filter(updatedNumber: AnnotatedString): TransformedText {
                return CardNumberFormatter.formatCardNumberByType(
                    cardType,
                    updatedNumber
                )
            }
        },
        keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
        singleLine = true
    )
}

/**
 * The when is exhaustive with no else branch, so adding a CardType constant will not compile until
 * it is given a drawable here.
 */
private fun getCardTypeDrawable(cardType: CardType): Int {
    return when (cardType) {
        CardType.VISA -> R.drawable.pstk_visa
        CardType.AMEX -> R.drawable.pstk_amex
        CardType.DINERS_CLUB -> R.drawable.pstk_diners
        CardType.JCB -> R.drawable.pstk_jcb
        CardType.DISCOVER -> R.drawable.pstk_discover
        CardType.MAESTRO -> R.drawable.pstk_maestro
        CardType.MASTERCARD -> R.drawable.pstk_mastercard
        CardType.VERVE -> R.drawable.pstk_verve
        CardType.UNKNOWN -> R.drawable.pstk_unknown
    }
}
