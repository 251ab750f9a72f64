/*
 * Shows a phone-number entry form for card payment authentication, driven by
 * PhoneNumberAuthViewModel. The composable collects the view model's state and result flows.
 * Typing goes to onPhoneNumberChanged and the button calls submit. Once a non-null result appears,
 * it is passed to onResult.
 */
package com.norbedor.android.ui.paymentchannels.card.auth.phone

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.viewmodel.compose.viewModel

import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.views.inputs.PrimaryTextInputField
import com.norbedor.android.ui.components.views.text.PaymentTitleText
import com.norbedor.android.ui.models.Charge
import com.norbedor.android.ui.paymentchannels.card.CardViewModelsProviderFactory
import com.norbedor.androiddesignsystem.PaystackTheme

@Composable
internal fun PhoneNumberAuthForm(
    viewModelProviderFactory: CardViewModelsProviderFactory,
    onResult: (Result<Charge>) -> Unit,
    modifier: Modifier = Modifier,
    model: PhoneNumberAuthViewModel = viewModel(
        factory = viewModelProviderFactory,
    ),
) {
    val state by model.state.collectAsState()
    val result by model.result.collectAsState()

    // Keyed on result, so the effect reruns only when result changes rather than on every
    // recomposition; a null result does nothing.
    LaunchedEffect(result) {
        result?.let(onResult)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null contentDescription marks the icon as decorative for accessibility services.
        Image(
            painter = painterResource(id = R.drawable.pstk_ic_phone_number),
            contentDescription = null,
        )

        Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.triple))

        PaymentTitleText(
            modifier = Modifier.padding(horizontal = PaystackTheme.dimensions.spacing.triple),
            text = stringResource(R.string.pstk_phone_number_auth_form_instruction)
        )

        Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.double))

        // The field is controlled: it shows state.phoneNumber, so text appears only after the view
        // model stores it.
        PrimaryTextInputField(
            state.phoneNumber,
            model::onPhoneNumberChanged,
            label = stringResource(R.string.pstk_phone_number_label),
            placeholder = stringResource(R.string.pstk_phone_number_input_placeholder),
            modifier = Modifier.fillMaxWidth(),
            keyboardType = KeyboardType.Phone,
        )

        Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.double))

        // Enabled and loading both come from the same state snapshot, so the button shows the view
        // model's latest validity and submission status.
        PrimaryButton(
            stringResource(R.string.pstk_send_otp),
            model::submit,
            enabled = state.isValid,
            isLoading = state.isSubmitting,
        )
    }
}
