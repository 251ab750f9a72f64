/*
 * Renders the norbedor payment components in PaymentComponentsExample under Robolectric and drives
 * them through Compose semantics. Every test starts from setUp's content: a card factory, and an
 * M-Pesa factory for 90 000 in KES with one pay-bill channel and a 3 000 ms allowance. The tests
 * cover card field formatting and errors, an M-Pesa prompt that ends unpaid, and the
 * bank-authentication, test-card and error views.
 */
package com.norbedor

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import com.norbedor.android.core.api.models.MobileMoneyChannelOption
import com.norbedor.android.ui.PaymentComponentsExample
import com.norbedor.android.ui.paymentchannels.card.CardViewModelsProviderFactory
import com.norbedor.android.ui.paymentchannels.mobilemoney.MobileMoneyViewModelProviderFactory
import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.galvira.smart2utor.DrainMainLooper
import org.junit.Before
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The payment components in their example host, against the charge stand-in (stubs/CardEndpoints.java). */
@RunWith(RobolectricTestRunner::class)
class NorbedorTest {
    /**
     * Not a rule on its own: it runs inside the chain, so ComponentActivity is registered before
     * this rule starts its host, and the looper is drained after it ends.
     */
    val rule = createComposeRule()

    /** The app's manifest has no ComponentActivity (the host createComposeRule starts): register it first. */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(DrainMainLooper()).around { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val context = ApplicationProvider.getApplicationContext<Context>()
                shadowOf(context.packageManager)
                    .addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
                base.evaluate()
            }
        }
    }.around(rule)

    @Before
    fun setUp() {
        // The pay button tested below reads KES 900.00, which is the 90 000 amount divided by 100.
        val mpesa = MobileMoneyViewModelProviderFactory(
            amountInKobo = 90_000L,
            currency = "KES",
            channelOptions = listOf(MobileMoneyChannelOption("mpesa", "M-Pesa", false, "247247")),
            timeAllowedMs = 3_000,
        )
        rule.setContent { PaymentComponentsExample(CardViewModelsProviderFactory("card_test_1"), mpesa) }
    }

    /**
     * Index 0 is the card number, 1 the expiry and 2 a third card field, in the order the tests
     * below rely on.
     */
    private fun field(index: Int) = rule.onAllNodes(hasSetTextAction())[index]

    @Test
    fun cardFieldsFormatInputAndFlagInvalidNumberAndDate() {
        field(0).performTextInput("4084084084084082")
        field(0).assert(hasText("4084 0840 8408 4082"))
        rule.onNodeWithText("Enter a valid card number").assertExists()
        field(1).performTextInput("1320")
        // Month 13 is still shown as 13/20: the slash comes from formatting, while validity is
        // flagged separately.
        field(1).assert(hasText("13/20"))
        rule.onNodeWithText("Enter a valid expiry date").assertExists()
        field(2).performTextInput("12345")
        // Ending at 123 means the five-digit input was refused whole, leaving the field empty
        // before 123 was typed.
        field(2).performTextInput("123")
        field(2).assert(hasText("123"))
    }

    @Test
    fun mpesaPromptCountsDownAndEndsUnpaid() {
        // performScrollTo brings each node onto the small Robolectric screen before it is typed
        // into or clicked.
        rule.onNodeWithText("M-Pesa phone number").performScrollTo().performTextInput("0712345678")
        rule.onNodeWithText("Pay KES 900.00").performScrollTo().performClick()
        rule.waitUntil(10_000) { rule.onAllNodesWithText("Time left", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The first wait sees the countdown start. This one needs the prompt to end unapproved
        // within 15 s, after which a retry with the same number is offered.
        rule.waitUntil(15_000) {
            rule.onAllNodesWithText("was not approved", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        rule.onNodeWithText("Retry with the same number").assertExists()
    }

    @Test
    fun authFormsTestCardsErrorAndBadgeRender() {
        rule.onNodeWithText("TEST").assertExists()
        rule.onNodeWithText("Bank authentication").performScrollTo().performClick()
        rule.onNodeWithText("Enter the phone number linked to your card").assertExists()
        rule.onNodeWithText("Enter your date of birth to authorize this payment").assertExists()
        // The month list opens on a tap, and again on a tap after a month is picked.
        val month = rule.onNode(hasText("Month") and hasSetTextAction())
        month.performScrollTo().performTouchInput { click() }
        rule.onNodeWithText("March").performClick()
        month.performTouchInput { click() }
        rule.onNodeWithText("April").assertExists()
        // The error text and its retry button are expected without any step that brings them up.
        rule.onNodeWithText("Something went wrong. Please try again.").assertExists()
        rule.onNodeWithText("Retry with test details").assertExists()
    }
}
