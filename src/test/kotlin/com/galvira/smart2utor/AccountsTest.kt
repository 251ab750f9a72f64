/*
 * Drives account flows through MainActivity under Robolectric: sign-up, phone verification, login
 * errors, profile completion and dashboard navigation. Each test uses a new phone number, seeds or
 * reads the device's user table directly, and checks the server record through stubAccount.
 * DrainMainLooper is the outer rule, so it starts before the activity rule and finishes after it.
 */
package com.galvira.smart2utor

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.User
import com.galvira.smart2utor.data.hashPassword
import com.galvira.smart2utor.data.passwordMatches
import com.galvira.smart2utor.ui.dashboard.dashboardEntries
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    @get:Rule(order = 0)
    val drain = DrainMainLooper()

    @get:Rule(order = 1)
    val rule = mainActivityRule()

    /**
     * A getter, so each use fetches the database again for the current activity.
     */
    private val users get() = Smart2utorDatabase.getDatabase(rule.activity).userDao()

    /** What the stand-in holds for a phone (its stub-only inspection path). */
    private fun stubAccount(phone: String) = URL("https://school-api.example/__stub/account?phone=$phone").readText()

    /**
     * Advancing the Compose clock by one frame inside the condition lets pending work run between
     * checks. The wait fails after 15 000 ms if the latest toast never equals message.
     */
    private fun waitForToast(message: String) =
        rule.waitUntil(15_000) { rule.mainClock.advanceTimeByFrame(); ShadowToast.getTextOfLatestToast() == message }

    @Test
    fun createAccountStoresItOnServerAndDevice() {
        val phone = newPhoneNumber()
        rule.tap("Create Account")
        rule.waitForText("Create your account")
        // drop(3) removes the first three characters, so a stored form like 2348031234567 is typed
        // as 08031234567. The password is entered twice.
        rule.fillFields("Chi Eze", "0" + phone.drop(3), "secret1", "secret1")
        rule.tap("Create Account")
        rule.waitForText("Complete Profile")
        // Sign-up alone must leave the phone marked verified on the device, because no code was
        // entered in this flow.
        assertEquals(true, runBlocking { users.isPhoneVerified(phone) })
        // The device keeps a salted hash, never the password itself.
        val stored = runBlocking { users.getUserByPhone(phone)!!.password }
        assertNotEquals("secret1", stored)
        // The same stored hash must accept the right password and reject a different one.
        assertTrue(passwordMatches("secret1", stored) && !passwordMatches("secret2", stored))
        assertTrue(stubAccount(phone).contains("\"full_name\":\"Chi Eze\""))
    }

    @Test
    fun unverifiedLoginGoesThroughPhoneVerification() {
        val phone = newPhoneNumber()
        // The seeded user keeps phoneVerified at its default, and login is expected to route into
        // verification.
        runBlocking { users.insertUser(User(phone, "Bola Ade", hashPassword("pw12"))) }
        rule.logIn(phone, "pw12")
        rule.waitForText("Verify Phone Number")
        rule.fillFields("123456")
        rule.tap("Verify")
        rule.waitForText("Complete Profile")
        assertEquals(true, runBlocking { users.isPhoneVerified(phone) })
    }

    @Test
    fun loginErrorsStayOnLoginScreenThenLoginWorks() {
        val phone = newPhoneNumber()
        // Seeded as verified, so a correct login goes straight to the dashboard.
        runBlocking { users.insertUser(User(phone, "Ada Obi", hashPassword("right1"), phoneVerified = true)) }
        rule.logIn(phone, "wrong1")
        waitForToast("Invalid phone number or password.")
        rule.fillFields("12345678901", "right1")
        rule.tap("Log In")
        waitForToast("Please enter a valid Nigerian phone number.")
        // An empty password is reported on the screen itself, not as a toast.
        rule.fillFields(phone, "")
        rule.tap("Log In")
        rule.onNodeWithText("Please enter your password.").assertExists()
        // After all three failures the login screen must still be showing.
        rule.onNodeWithText("Welcome Back! 👋").assertIsDisplayed()
        rule.fillFields(phone, "right1")
        rule.tap("Log In")
        rule.waitForText("Welcome, Ada Obi")
    }

    @Test
    fun profileReachesServerAndLocalTable() {
        // logInNewUser returns the phone it registered, and the later lookups key on it.
        val phone = rule.logInNewUser("Tunde Bello")
        rule.openFromDashboard("My Profile")
        rule.waitForText("Complete Profile")
        // Values follow the form's field order, from full name through to exam type.
        rule.fillFields("Tunde A. Bello", "tunde@example.com", "2006-05-01", "Male", "Kings College", "Lagos", "Ikeja", "2024", "SS3", "JAMB")
        rule.tap("Complete Profile")
        rule.waitForText("Welcome, Tunde A. Bello")
        val profile = runBlocking { Smart2utorDatabase.getDatabase(rule.activity).studentProfileDao().getProfileByPhone(phone) }
        assertEquals("Kings College", profile?.schoolName)
        assertTrue(stubAccount(phone).contains("\"school_name\":\"Kings College\""))
        // My Profile again shows what was saved.
        rule.openFromDashboard("My Profile")
        // Reopening My Profile must show the saved school, read back from storage.
        rule.waitForText("Kings College")
    }

    @Test
    fun dashboardShowsNewsAndOpensEveryEntry() {
        rule.logInNewUser("Ngozi Uche")
        // The test expects some news items shown and the "Old registration window" item left out.
        rule.waitForText("Mock exam weekend")
        rule.onNodeWithText("New literature chapters").assertExists()
        rule.onNodeWithText("Old registration window").assertDoesNotExist()
        // Only each entry's label is used to open it from the dashboard.
        dashboardEntries.forEach { (label, _) ->
            rule.openFromDashboard(label)
            // Leaving the dashboard is detected by the welcome text disappearing, so any entry
            // whose screen still shows it would time out here.
            rule.waitUntil(15_000) { rule.onAllNodesWithText("Welcome, Ngozi Uche").fetchSemanticsNodes().isEmpty() }
            // Back goes through the activity's dispatcher, the same path as the system back
            // action.
            rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitForText("Welcome, Ngozi Uche")
        }
    }
}
