/*
 * Shows a date-of-birth form used to authorize a card payment, with all of its state held in a
 * view model and read through collected flows. Month, day and year edits go back to the model
 * through selectMonth, updateDay and updateYear. The authorize button calls onAuthorize. A
 * Crossfade switches between a loading indicator and the form depending on the model's submitting
 * flag. When the model's result turns true, the caller's onComplete is invoked.
 */
package com.norbedor.android.ui.paymentchannels.card.dateofbirth.views

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.norbedor.android.ui.components.buttons.StackTextButton
import com.norbedor.android.ui.components.progressbars.LoadingIndicator
import com.norbedor.android.ui.components.views.inputs.PrimaryDropDownMenu
import com.norbedor.android.ui.components.views.inputs.PrimaryTextInputField
import com.norbedor.android.ui.components.views.text.PaymentTitleText
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * Passed as characterLimit to the two numeric fields: two characters for the day and four for the
 * year.
 */
private const val DAY_CHARACTER_LIMIT = 2
private const val YEAR_CHARACTER_LIMIT = 4

/**
 * The model parameter defaults to viewModel(), which reuses the instance held by the nearest
 * ViewModelStoreOwner, so the entered values survive recomposition. The composable only displays
 * state and forwards events; it does no validation of its own.
 */
@Composable
internal fun DateOfBirthView(
    modifier: Modifier = Modifier,
    model: DateOfBirthViewModel = viewModel(),
    onComplete: () -> Unit,
    onCancel: () -> Unit
) {
    // Each collectAsState subscription recomposes this function whenever the matching model flow
    // emits. Every value below always reflects the model's latest state.
    val monthsList by model.monthList.collectAsState()
    val selectedMonthIndex by model.selectedMonthIndex.collectAsState()
    val day by model.dayText.collectAsState()
    val year by model.yearText.collectAsState()
    val isAuthorizationEnabled by model.isAuthorizationButtonEnabled.collectAsState()
    val isSubmitting by model.isSubmitting.collectAsState()
    // Because the LaunchedEffect below is keyed on result, onComplete runs as soon as the
    // composable first sees result as true. It runs again each time result goes from false back to
    // true.
    val result by model.result.collectAsState()

    // Notify the caller once the authorization result turns successful
    LaunchedEffect(result) { if (result) onComplete() }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        PaymentTitleText(
            modifier = Modifier.padding(horizontal = PaystackTheme.dimensions.spacing.double),
            text = stringResource(R.string.pstk_date_of_birth_title)
        )

        // The content lambda reads targetState rather than isSubmitting. During the fade, the
        // outgoing copy therefore keeps drawing its own branch instead of switching early.
        Crossfade(
            targetState = isSubmitting,
            label = "DateOfBirthAnim",
        ) { targetState ->
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // While submitting, only a spaced loading indicator is shown, so the inputs and
                // both buttons, including cancel, cannot be used.
                if (targetState) {
                    Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.triple))
                    LoadingIndicator(
                        modifier = Modifier.size(PaystackTheme.dimensions.spacing.quad),
                        color = PaystackTheme.colors.primaryColors.navy04
                    )
                } else {
                    Image(
                        painter = painterResource(R.drawable.pstk_dob_auth_logo),
                        contentDescription = stringResource(R.string.pstk_date_of_birth_auth_logo),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(all = PaystackTheme.dimensions.spacing.double),
                        alignment = Alignment.Center
                    )

                    // The menu is controlled: it shows selectedMonthIndex from the model, and a
                    // pick only takes effect once selectMonth leads the model to emit a new index.
                    PrimaryDropDownMenu(
                        menuItems = monthsList,
                        onItemSelected = { model.selectMonth(it) },
                        modifier = Modifier.fillMaxWidth(),
                        selectedItemIndex = selectedMonthIndex,
                        label = stringResource(R.string.pstk_date_of_birth_month_label)
                    )
                    Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.double))

                    // Both fields use weight(1f), so the day and year inputs split the row's width
                    // equally after the spacing between them.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(PaystackTheme.dimensions.spacing.double),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The field shows the model's dayText, not its own copy. Typed text
                        // appears only after updateDay has stored it, so the model decides what
                        // input is kept.
                        PrimaryTextInputField(
                            value = day,
                            onValueChange = { model.updateDay(it) },
                            label = stringResource(R.string.pstk_date_of_birth_day_label),
                            placeholder = stringResource(R.string.pstk_date_of_birth_day_placeholder),
                            modifier = Modifier.weight(1f),
                            characterLimit = DAY_CHARACTER_LIMIT,
                            keyboardType = KeyboardType.Number
                        )

                        PrimaryTextInputField(
                            value = year,
                            onValueChange = { model.updateYear(it) },
                            label = stringResource(R.string.pstk_date_of_birth_year_label),
                            placeholder = stringResource(R.string.pstk_date_of_birth_year_placeholder),
                            modifier = Modifier.weight(1f),
                            characterLimit = YEAR_CHARACTER_LIMIT,
                            keyboardType = KeyboardType.Number
                        )
                    }

                    Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.double))

                    // Whether the button is enabled comes entirely from the model's
                    // isAuthorizationButtonEnabled flow. A tap only calls onAuthorize, and the
                    // model is then expected to drive isSubmitting and result.
                    PrimaryButton(
                        text = stringResource(R.string.pstk_card_payment_authorize_payment),
                        onClick = { model.onAuthorize() },
                        enabled = isAuthorizationEnabled
                    )

                    // onCancel is passed through unchanged, so cancelling goes straight to the
                    // caller without involving the model.
                    StackTextButton(
                        text = stringResource(R.string.pstk_card_payment_cancel_transaction),
                        onClick = onCancel,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(all = PaystackTheme.dimensions.spacing.double)
                    )
                }
            }
        }
    }
}
