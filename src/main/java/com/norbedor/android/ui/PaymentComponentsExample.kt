/*
 * Stacks the payment UI components in one scrolling column for display. The three card fields keep
 * their text in local state and are revalidated on every edit, because each recomposition reruns
 * the CardValidationUtils checks on the current text. The card scheme detected from the number
 * also sets the CVV length. The auth forms, error views and mobile money screen get their view
 * models from the two factories passed in, and all their callbacks do nothing.
 */
package com.norbedor.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.norbedor.android.ui.components.PaymentErrorUi
import com.norbedor.android.ui.components.WarningBadge
import com.norbedor.android.ui.components.views.inputs.CVVInputField
import com.norbedor.android.ui.components.views.inputs.CardExpiryInputField
import com.norbedor.android.ui.components.views.inputs.CardNumberInputField
import com.norbedor.android.ui.components.views.inputs.validators.CardType
import com.norbedor.android.ui.components.views.inputs.validators.CardValidationUtils
import com.norbedor.android.ui.paymentchannels.card.CardPaymentError
import com.norbedor.android.ui.paymentchannels.card.CardViewModelsProviderFactory
import com.norbedor.android.ui.paymentchannels.card.auth.phone.PhoneNumberAuthForm
import com.norbedor.android.ui.paymentchannels.card.cardform.TestCardList
import com.norbedor.android.ui.paymentchannels.card.cardform.models.TestCard
import com.norbedor.android.ui.paymentchannels.card.dateofbirth.views.DateOfBirthView
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneyViewModelProviderFactory
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.MpesaScreen
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * Example host of the payment components, in PaystackTheme: the card fields, test cards, badge,
 * card auth forms, error UIs and the M-Pesa screen, one under the other.
 */
@Composable
fun PaymentComponentsExample(
    cardFactory: CardViewModelsProviderFactory,
    mpesaFactory: MobileMoneyViewModelProviderFactory,
    modifier: Modifier = Modifier,
) {
    // Plain text kept across recompositions; each field writes back through its change lambda.
    var cardNumber by remember { mutableStateOf("") }
    var expiry by remember { mutableStateOf("") }
    var cvv by remember { mutableStateOf("") }
    // Selection passed to TestCardList and updated by its callback; it stays null until a card is
    // picked.
    var testCard by remember { mutableStateOf<Int?>(null) }
    PaystackTheme {
        val spacing = PaystackTheme.dimensions.spacing
        // verticalScroll comes before padding, so the padding scrolls along with the content.
        Column(
            modifier.verticalScroll(rememberScrollState()).padding(spacing.double),
            verticalArrangement = Arrangement.spacedBy(spacing.double),
        ) {
            // Recomputed from the current number on each composition, so the CVV limit follows
            // edits to the number.
            val cardType = CardValidationUtils.checkCardScheme(cardNumber)
            CardNumberInputField(cardNumber, 19, { cardNumber = it }, CardValidationUtils.isValidCardNumber(cardNumber))
            CardExpiryInputField(
                expiryInputValue = expiry,
                isCardExpiryValid = CardValidationUtils.isValidExpiryDate(expiry),
                onDateTextChange = { expiry = it },
            )
            // Example: an AMEX number allows 4 CVV characters, while any other scheme, or none
            // detected, allows 3.
            CVVInputField(inputCVVText = cvv, maxInputLength = if (cardType == CardType.AMEX) 4 else 3, onTextChange = { cvv = it })
            WarningBadge(stringResource(R.string.pstk_test))
            TestCardList(
                listOf(
                    TestCard(R.string.pstk_success, CardType.VISA),
                    TestCard(R.string.pstk_bank_authentication, CardType.MASTERCARD),
                    TestCard(R.string.pstk_declined, CardType.VERVE),
                ),
                testCard,
                { testCard = it },
            )
            PhoneNumberAuthForm(cardFactory, onResult = {})
            // viewModel scopes the instance to the nearest ViewModelStoreOwner, so recompositions
            // reuse the same model.
            DateOfBirthView(model = viewModel(factory = cardFactory), onComplete = {}, onCancel = {})
            PaymentErrorUi(stringResource(R.string.pstk_generic_error_msg), Modifier.fillMaxWidth())
            CardPaymentError(stringResource(R.string.pstk_declined), isTestTransaction = true, onRetryClick = {})
            MpesaScreen(mpesaFactory)
        }
    }
}
