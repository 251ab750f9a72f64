/*
 * Draws a phone number form for a mobile money payment and sends every user action back to the
 * caller through callbacks. MpesaNumberFormUi forwards all its arguments unchanged to
 * MpesaNumberForm. MpesaNumberForm reads its display values only from the given state and keeps
 * nothing of its own except a focus requester. Typed text leaves through onPhoneNumberChanged, so
 * the field shows new text only once the caller passes in a new state. The pay button hides the
 * soft keyboard and then calls onPayOnline, while the secondary button calls onSwitchToOffline
 * directly.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.numberform

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.norbedor.android.core.api.models.MobileMoneyChannelOption
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.android.ui.components.views.inputs.textfield.StackTextField
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * Public entry point with no logic of its own, so calling it gives the same result as calling
 * MpesaNumberForm with the same arguments.
 */
@Composable
fun MpesaNumberFormUi(
    state: MpesaNumberFormState,
    onPhoneNumberChanged: (String) -> Unit,
    onPayOnline: () -> Unit,
    onSwitchToOffline: () -> Unit,
    modifier: Modifier = Modifier,
) {
    MpesaNumberForm(
        state = state,
        onPhoneNumberChanged = onPhoneNumberChanged,
        onPayOnline = onPayOnline,
        onSwitchToOffline = onSwitchToOffline,
        modifier = modifier,
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MpesaNumberForm(
    state: MpesaNumberFormState,
    onPhoneNumberChanged: (String) -> Unit,
    onPayOnline: () -> Unit,
    onSwitchToOffline: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The controller can be null when no software keyboard controller is provided, which is why
    // the pay click uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // remember keeps one FocusRequester across recompositions, so the effect below and the field's
    // modifier share the same object; a fresh one on each recomposition would not be attached to
    // the field.
    val focusRequester = remember { FocusRequester() }

    // Focus the phone number field when the form is first shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the form enters composition and is not repeated on
        // recomposition, so typing never triggers a refocus.
        focusRequester.requestFocus()
    }

    // The caller's modifier is applied only to this outer column; the children build their own
    // modifiers from scratch.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PaystackTheme.dimensions.spacing.triple),
            text = stringResource(id = R.string.pstk_mpesa_phone_number_instruction),
            style = PaystackTheme.typography.body.body16M,
            textAlign = TextAlign.Center,
        )

        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.triple))

        // The field is controlled: it shows state.phoneNumber and reports edits through
        // onPhoneNumberChanged, so if the callback never updates the state, the displayed text
        // does not change.
        StackTextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            value = state.phoneNumber,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            label = { Text(stringResource(id = R.string.pstk_mpesa_phone_label)) },
            placeholder = {
                Text(
                    text = stringResource(id = R.string.pstk_mpesa_phone_placeholder),
                    style = PaystackTheme.typography.body.body16M,
                )
            },
            onValueChange = onPhoneNumberChanged,
        )

        Spacer(Modifier.height(PaystackTheme.dimensions.spacing.double))

        // The label inserts state.amountText as a format argument. The button is enabled only
        // while state.isPhoneNumberValid is true. The keyboard is hidden before onPayOnline runs,
        // so it is already dismissed when the payment step starts.
        PrimaryButton(
            text = stringResource(
                id = R.string.pstk_component_pay_button_pay_amount,
                state.amountText,
            ),
            enabled = state.isPhoneNumberValid,
            isLoading = state.isProcessing,
            onClick = {
                keyboardController?.hide()
                onPayOnline()
            },
        )

        // Loading is fixed to false, and this click does not hide the keyboard before switching.
        SecondaryButton(
            text = stringResource(id = R.string.pstk_switch_to_mpesa_pay_bill),
            contentColor = PaystackTheme.colors.primaryColors.navy01,
            modifier = Modifier.fillMaxWidth(),
            isLoading = false,
            onClick = onSwitchToOffline,
        )
    }
}

@Preview
@Composable
private fun MpesaNumberFormPreview() {
    // A single channel whose businessNumber is empty and whose isBusiness is false.
    val channelOptions = listOf(
        MobileMoneyChannelOption(
            value = "mpesa",
            label = "M-Pesa",
            isBusiness = false,
            businessNumber = "",
        ),
    )

    PaystackTheme {
        Surface(color = Color.White) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The callbacks do nothing here, so typing in an interactive preview leaves the
                // prefilled number unchanged.
                MpesaNumberForm(
                    state = MpesaNumberFormState(
                        amountInKobo = 90_000L,
                        currency = "KES",
                        channelOptions = channelOptions,
                        selectedChannel = "mpesa",
                        phoneNumber = "0712345678",
                    ),
                    onPhoneNumberChanged = {},
                    onPayOnline = {},
                    onSwitchToOffline = {},
                )
            }
        }
    }
}
