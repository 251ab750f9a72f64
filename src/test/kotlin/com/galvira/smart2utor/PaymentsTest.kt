/*
 * Walks payments through MainActivity. A purchase opens a checkout page in the browser, and the
 * test takes the payment reference from that page's path. Each test first confirms that
 * verification reports the payment unconfirmed, then calls markPaid on the reference and verifies
 * again. Results are read back from the payment history DAO and LessonRegistrationStore. The
 * history test also creates, pays and verifies a PIN order by posting straight to the server, so a
 * payment the phone never recorded has to arrive by sync.
 */
package com.galvira.smart2utor

import android.content.Intent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.galvira.smart2utor.data.LessonRegistrationStore
import com.galvira.smart2utor.data.RegisteredLesson
import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.User
import com.galvira.smart2utor.data.hashPassword
import com.galvira.smart2utor.data.local.entity.PaymentHistoryLocal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class PaymentsTest {
    @get:Rule(order = 0)
    val drain = DrainMainLooper()

    @get:Rule(order = 1)
    val rule = mainActivityRule()

    private val database get() = Smart2utorDatabase.getDatabase(rule.activity)

    /** The checkout page the app opened in the browser; its last segment is the payment reference. */
    private fun openedCheckoutReference(): String {
        var intent: Intent? = null
        // Advances the compose clock a frame per check until Robolectric records the started
        // activity, for up to 15 seconds.
        rule.waitUntil(15_000) { rule.mainClock.advanceTimeByFrame(); intent = shadowOf(rule.activity.application).nextStartedActivity; intent != null }
        // The checkout is opened as a VIEW intent on its URL, not inside the app.
        assertEquals(Intent.ACTION_VIEW, intent!!.action)
        return intent!!.data!!.lastPathSegment!!
    }

    /**
     * A toast is not a compose node, so the latest toast's text is polled, advancing a frame on
     * each check.
     */
    private fun waitForToast(text: String) = rule.waitUntil(15_000) { rule.mainClock.advanceTimeByFrame(); ShadowToast.getTextOfLatestToast()?.toString() == text }

    @Test
    fun buyRegistrationPin() {
        val phone = rule.logInNewUser()
        rule.openFromDashboard("Registration PIN")
        rule.waitForText("WAEC GCE PIN")
        rule.tap("WAEC GCE PIN")
        // The email field is matched by its label together with the ability to take text, so the
        // label's own text node is not picked.
        rule.onNode(hasText("Email") and hasSetTextAction()).performTextInput("student@example.com")
        rule.tap("Proceed to Payment")
        rule.waitForText("Proceed to Paystack")
        rule.tap("Proceed to Paystack")
        val reference = openedCheckoutReference()
        rule.waitForText("I've Completed Payment")
        // Recreated while the student pays in the browser: the payment can still be verified.
        rule.activityRule.scenario.recreate()
        rule.waitForText("I've Completed Payment")
        rule.tap("I've Completed Payment")
        // Before markPaid, verification reports the payment as not confirmed.
        rule.waitForText("Payment has not been confirmed yet.")

        markPaid(reference)
        rule.tap("I've Completed Payment")
        rule.waitForText("Payment Successful")
        // The verified payment is saved under its reference with the student's phone and the PIN
        // name as exam type.
        val saved = runBlocking { database.paymentHistoryDao().getPaymentByReference(reference) }
        assertEquals(phone, saved!!.phoneNumber)
        assertEquals("WAEC GCE PIN", saved.examType)
    }

    @Test
    fun lessonPaymentCheckRecordsEnrolment() {
        val phone = newPhoneNumber()
        runBlocking {
            database.userDao().insertUser(User(phone, "Lesson Student", hashPassword("pass1234"), phoneVerified = true))
            listOf("Biology", "Physics").forEach { database.registeredLessonDao().insertLesson(RegisteredLesson(phoneNumber = phone, examType = "WAEC", subject = it)) }
            // Only the NECO row sets registeredAt, to 1; the WAEC rows keep the default. The
            // enrolment screen then opens on WAEC, as the wait for Physics shows.
            database.registeredLessonDao().insertLesson(RegisteredLesson(phoneNumber = phone, examType = "NECO", subject = "Economics", registeredAt = 1))
        }
        rule.logIn(phone, "pass1234")
        rule.waitForText("Welcome, Lesson Student")
        rule.openFromDashboard("Lesson Enrollment")
        rule.waitForText("Physics")
        rule.tap("Pay for Lesson Session")
        val reference = openedCheckoutReference()
        rule.waitForText("I've Completed Payment")
        rule.tap("I've Completed Payment")
        // An unconfirmed lesson payment is reported only by a toast here.
        waitForToast("Payment has not been confirmed by Paystack yet.")

        markPaid(reference)
        rule.tap("I've Completed Payment")
        waitForToast("Payment verified successfully! Your class is now unlocked.")
        val store = LessonRegistrationStore(ApplicationProvider.getApplicationContext())
        // Verification also writes the WAEC subjects to LessonRegistrationStore. They are compared
        // as a set, so their order is not checked.
        assertEquals(setOf("Biology", "Physics"), runBlocking { store.registeredSubjects.first() }["WAEC"]!!.toSet())
        assertNotNull(runBlocking { database.paymentHistoryDao().getPaymentByReference(reference) })

        // The confirmation is WAEC's: NECO, chosen in My Lessons, still offers its own payment.
        rule.waitForText("Payment confirmed ($reference).")
        rule.tap("Open My Lessons")
        rule.waitForText("NECO")
        rule.tap("NECO")
        rule.waitForText("Your Registered Subjects")
        // Each back press is waited out on the named text: first the enrolled exams list, then a
        // screen listing NECO's Economics, where the payment button must still show.
        listOf("Enrolled Exams", "Economics").forEach {
            rule.activityRule.scenario.onActivity { activity -> activity.onBackPressedDispatcher.onBackPressed() }
            rule.waitForText(it)
        }
        rule.onNodeWithText("Pay for Lesson Session").assertExists()
    }

    @Test
    fun paymentHistoryListsLocalAndSyncedPayments() {
        val phone = rule.logInNewUser()
        rule.openFromDashboard("Payment History")
        rule.waitForText("No payment history found.")

        // One payment stored on the phone, one the server knows of (a PIN bought and verified there).
        runBlocking { database.paymentHistoryDao().insertPayment(PaymentHistoryLocal(reference = "LOCAL-$phone", phoneNumber = phone, serviceName = "Registration PIN", amount = 6200.0)) }
        rule.waitForText("Payment history is up to date.")
        // Runs the server's order flow directly: create the order, initialize it with the returned
        // order id and reference, then verify once markPaid has run. The reference checked is the
        // one that initialize returns.
        val order = post("https://www.lessons-backend.example/api/paystack/create_pin_order.php",
            """{"category_code":"NECO_GCE","category_name":"NECO GCE PIN","phone":"$phone","email":"s@example.com"}""").getJSONObject("data")
        val synced = post("https://www.lessons-backend.example/api/paystack/initialize_pin_payment.php",
            """{"order_id":"${order.getString("order_id")}","reference":"${order.getString("reference")}","email":"s@example.com","phone":"$phone","category_code":"NECO_GCE"}""")
            .getJSONObject("data").getString("reference")
        markPaid(synced)
        post("https://www.lessons-backend.example/api/paystack/verify_pin_payment.php", """{"reference":"$synced"}""")

        // Refreshing brings in the server's payment, so both references are listed and the count
        // reaches 2.
        rule.onNodeWithContentDescription("Refresh Payment History").performClick()
        rule.waitForText("Reference: $synced")
        rule.waitForText("Reference: LOCAL-$phone")
        rule.waitForText("Transactions: 2")
    }
}
