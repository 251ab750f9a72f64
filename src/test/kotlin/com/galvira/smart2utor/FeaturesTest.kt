/*
 * Runs each dashboard feature end to end from MainActivity after logging in a new user: study
 * area, result PIN, result verification, past questions, practice exam, GPA and admission news.
 * Payment features are checked only as far as the browser intent. Its URL carries a different
 * prefix for each product and is read from Robolectric's record of started activities. Helpers
 * find fields by label, pick from drop-down menus and advance the clock frame by frame while
 * waiting.
 */
package com.galvira.smart2utor

import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The dashboard features, each driven from MainActivity after login against the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class FeaturesTest {
    @get:Rule(order = 0)
    val drain = DrainMainLooper()

    @get:Rule(order = 1)
    val rule = mainActivityRule()

    /**
     * onNode requires exactly one editable node whose text includes label, and fails when several
     * match.
     */
    private fun type(label: String, value: String) = rule.onNode(hasText(label) and hasSetTextAction()).performTextInput(value)

    /** Picks [item] from the menu that opens on the field labelled [label]. */
    private fun choose(label: String, item: String) {
        rule.onNodeWithText(label).performClick()
        rule.waitForText(item)
        // When the item's text appears on several nodes, onLast takes the last in the tree, which
        // the test relies on being the menu entry.
        rule.onAllNodesWithText(item).onLast().performClick()
    }

    /** Waits for the app to open a checkout page in the browser and returns its URL. */
    private fun checkoutUrl(): String {
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call consumes one. The
        // condition keeps it and retries each frame for up to 15 s.
        rule.waitUntil(15_000) { rule.mainClock.advanceTimeByFrame(); started = shadowOf(rule.activity.application).nextStartedActivity; started != null }
        // The checkout must open as a plain view intent, and its data string is the URL returned.
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        return started!!.dataString!!
    }

    @Test
    fun studyAreaListsRegisteredExamsThenSubjectsThenTopics() {
        val phone = rule.logInNewUser()
        rule.openFromDashboard("Study Area")
        rule.waitForText("No registered examinations found.")
        // After payLessonOrder for WAEC, Retry reloads the list, which must now show that exam.
        payLessonOrder(phone, "WAEC")
        rule.tap("Retry")
        rule.waitForText("WAEC (SSCE)")
        rule.tap("WAEC (SSCE)")
        rule.waitForText("Mathematics")
        rule.tap("Mathematics")
        rule.waitForText("Number and Numeration")
    }

    @Test
    fun resultCheckerPinShowsPriceAndOpensCheckout() {
        rule.logInNewUser()
        rule.openFromDashboard("Result Checker PIN")
        rule.waitForText("PIN Price: ₦3500")
        rule.tap("Continue")
        // Continue with nothing chosen must stop at the missing exam type.
        rule.waitForText("Please select an examination type.")
        choose("Examination Type", "WAEC")
        type("Registration Number", "4250101001")
        choose("Examination Year", "2024")
        type("Email Address", "ada@mail.example")
        type("Contact Number", "08031234567")
        rule.tap("Continue")
        // RC_ marks the checkout as a result checker PIN order.
        assertTrue(checkoutUrl().startsWith("https://payments.example/checkout/RC_"))
    }

    @Test
    fun resultVerificationChecksEmailThenOpensCheckout() {
        rule.logInNewUser()
        rule.openFromDashboard("Verify Result")
        rule.waitForText("Examination Type")
        choose("Examination Type", "NECO")
        type("Registration Number", "4250101001")
        choose("Examination Year", "2023")
        type("Email Address", "ada@")
        rule.tap("Pay ₦2000 and Submit Verification")
        rule.waitForText("Please enter a valid email address.")
        type("Email Address", "mail.example")
        rule.tap("Pay ₦2000 and Submit Verification")
        assertTrue(checkoutUrl().startsWith("https://payments.example/checkout/RV_"))
    }

    @Test
    fun resultVerificationTakesOnlyWaecOrNeco() = runTest {
        // Calls the starter directly in this test's coroutine scope, without the screen, and
        // expects NABTEB to be refused with a toast.
        ResultVerificationPaymentStarter("4250101001", "2023", "NABTEB", "ada@mail.example", rule.activity, mutableStateOf(""))(this)
        assertEquals("Please select WAEC or NECO.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pastQuestionsOpenCheckoutForExamSubjectsAndEmail() {
        rule.logInNewUser()
        rule.openFromDashboard("Buy Past Questions")
        rule.waitForText("Buy Past Questions")
        rule.tap("WAEC")
        rule.tap("Physics")
        rule.tap("Biology")
        rule.tap("ENTER EMAIL & CONTINUE")
        // The summary lists the exam, then the subjects in the order they were tapped.
        rule.waitForText("WAEC: Physics, Biology")
        type("Email Address", "ada@mail.example")
        rule.tap("PAY NOW")
        assertTrue(checkoutUrl().startsWith("https://payments.example/checkout/PQ_"))
    }

    @Test
    fun schoolObjectiveExamIsAnsweredAndSubmitted() {
        rule.logInNewUser()
        rule.openFromDashboard("WAEC Practice")
        rule.waitForText("Mathematics")
        rule.tap("Mathematics")
        rule.waitForText("WAEC Objective")
        rule.waitForText("What is 25 + 17?")
        rule.tap("42")
        rule.tap("Submit Objective Section")
        // Matches only a substring, because the line goes on after the count.
        rule.waitForText("You have answered 1 of 10 questions", substring = true)
        rule.tap("Submit")
        rule.waitForText("Objective section submitted.")
    }

    @Test
    fun gpaShowsTypedCoursesAndRequiredGpa() {
        rule.logInNewUser()
        rule.openFromDashboard("GPA / CGPA")
        rule.waitForText("GPA & CGPA Calculator")
        rule.fillFields("Physics", "3", "a", "Chemistry", "2", "b")
        rule.waitForText("Physics")
        rule.tap("Calculate GPA")
        // (3 × 5 + 2 × 4) / 5 = 23 / 5 = 4.60, with a lowercase a read as 5 and b as 4.
        rule.waitForText("4.60 / 5.00")
        type("Current CGPA", "3.5")
        type("Current Completed Credits", "72")
        type("Target CGPA", "4")
        type("Remaining Credits", "24")
        rule.tap("Calculate Required GPA")
        // (4 × 96 − 3.5 × 72) / 24 = (384 − 252) / 24 = 5.50. The result is shown even though it
        // is above 5.00.
        rule.waitForText("5.50 / 5.00")
    }

    @Test
    fun admissionListDetailAndAppUpdateCheck() {
        rule.logInNewUser()
        rule.openFromDashboard("Admission News")
        rule.waitForText("Post-UTME Screening Opens")
        rule.tap("Post-UTME Screening Opens")
        rule.waitForText("Candidates who scored 200", substring = true)
        // The first Back leaves the article for the list, and the second returns to the dashboard.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("Post-UTME Screening Opens")
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForText("App Update")
        rule.openFromDashboard("App Update")
        rule.tap("Check for Update")
        // The update check must report the version that the server offers.
        rule.waitForText("Version 1.3.0 is available.")
    }
}
