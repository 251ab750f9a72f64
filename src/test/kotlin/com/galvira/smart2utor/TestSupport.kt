/*
 * Helpers for Compose tests that drive MainActivity under Robolectric: a rule factory, UI actions
 * on that rule, and ways to set up state without the UI. logInNewUser seeds a user through the
 * app's Room database, then chains logIn, fillFields, tap and waitForText to reach the dashboard.
 * DrainMainLooper must sit outside the Compose rule, since its drain has to run after the activity
 * closes.
 */
package com.galvira.smart2utor

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.User
import com.galvira.smart2utor.data.hashPassword
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.json.JSONArray
import org.json.JSONObject
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.robolectric.Shadows.shadowOf

typealias MainRule = AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>

/**
 * The rule for tests that drive MainActivity. Its StandardTestDispatcher runs the app's coroutines on
 * the test's main thread, as the main dispatcher does on a device; the default unconfined one would
 * resume them on Room's or OkHttp's threads, where Toast and navigation fail.
 */
@OptIn(androidx.compose.ui.test.ExperimentalTestApi::class)
fun mainActivityRule(): MainRule = createAndroidComposeRule(MainActivity::class.java, StandardTestDispatcher())

/** Waits (up to 15 s) until some node shows [text], letting the app's coroutines run meanwhile. */
fun MainRule.waitForText(text: String, substring: Boolean = false) {
    // Each poll first advances the Compose clock by one frame, so frame-driven work moves on
    // between checks. After 15 000 ms without a match, waitUntil fails the test with a timeout.
    waitUntil(15_000) { mainClock.advanceTimeByFrame(); onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
    waitForIdle()
}

/**
 * Clicks the node showing [text] through its click action, so it works where the node lies below
 * the small Robolectric screen.
 */
fun MainRule.tap(text: String) {
    onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
}

/** A fresh Nigerian number in the stored form, 234 and ten digits. */
fun newPhoneNumber(): String = "23480" + (10_000_000..99_999_999).random()

/**
 * Sets the text fields of the current screen, in order. End a test on another screen than the one
 * typed into: a text field left focused keeps Compose busy into the next test's start.
 */
fun MainRule.fillFields(vararg values: String) {
    // Fields are the nodes with a set-text action, in semantics-tree order. For example,
    // fillFields(phone, password) replaces the first field's text with the phone and the second's
    // with the password.
    val fields = onAllNodes(hasSetTextAction())
    values.forEachIndexed { index, value -> fields[index].performTextReplacement(value) }
}

/** Logs in through LoginScreen from the welcome screen; the app then shows what the login leads to. */
fun MainRule.logIn(phone: String, password: String) {
    tap("Login")
    // Waiting for Log In to show makes sure the fields typed into next belong to the login screen,
    // not the welcome screen.
    waitForText("Log In")
    fillFields(phone, password)
    tap("Log In")
}

/**
 * Makes a verified user in the app's users table (its UserDao), logs in through LoginScreen and
 * waits for the dashboard. Returns the user's normalized phone number (loggedInPhoneNumber).
 */
fun MainRule.logInNewUser(name: String = "Test Student", password: String = "pass1234"): String {
    val phone = newPhoneNumber()
    // runBlocking holds the test until the insert is done, so the user exists before the login
    // screen looks it up. The password goes through the app's hashPassword, and the phone is
    // marked verified.
    runBlocking { Smart2utorDatabase.getDatabase(activity).userDao().insertUser(User(phone, name, hashPassword(password), phoneVerified = true)) }
    logIn(phone, password)
    waitForText("Welcome, $name")
    return phone
}

/** POSTs a JSON body to the backend stand-in and returns its JSON reply. */
fun post(url: String, body: String = ""): JSONObject {
    val conn = URL(url).openConnection() as HttpURLConnection
    conn.requestMethod = "POST"
    conn.doOutput = true
    conn.setRequestProperty("Content-Type", "application/json")
    conn.outputStream.use { it.write(body.toByteArray()) }
    // getInputStream waits for the reply and throws an IOException for an error status, and a
    // reply that is not a JSON object makes JSONObject throw. Either failure ends the calling
    // test.
    return JSONObject(conn.inputStream.bufferedReader().readText())
}

/** Marks a payment reference paid: the stand-in's one test-only call. */
fun markPaid(reference: String) = post("https://payments.example/__stub/paid?key=$reference")

/** Pays a lesson order for [exam] as a student would: starts it on the lesson-payment server, then its reference is paid. */
fun payLessonOrder(phone: String, exam: String) {
    val order = JSONObject().put("phone", phone).put("email", "s@example.com").put("exam", exam).put("subjects", JSONArray(listOf("Mathematics")))
    // The reference field of the initialize reply is what gets marked paid; getString throws if
    // the reply lacks it.
    markPaid(post("https://enrollment.example/api/payment/initialize_payment.php", order.toString()).getString("reference"))
}

/** Opens a dashboard entry by its label. */
fun MainRule.openFromDashboard(label: String) {
    onNodeWithText(label).performSemanticsAction(SemanticsActions.OnClick)
}

/**
 * Outer rule for Compose tests: once the activity has closed, runs what is still queued on the main
 * looper. Robolectric drops that queue between tests, and a dropped task of Compose's UI dispatcher
 * leaves it waiting for good, so the next test never gets idle.
 */
class DrainMainLooper : TestRule {
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            // The finally block drains even when the test or an inner rule throws, so a failing
            // test leaves no queued tasks for the next one.
            try {
                base.evaluate()
            } finally {
                shadowOf(Looper.getMainLooper()).runToEndOfTasks()
            }
        }
    }
}
