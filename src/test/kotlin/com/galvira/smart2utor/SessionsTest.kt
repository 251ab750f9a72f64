/*
 * Tests My Session through MainActivity, switching the network off with Robolectric's
 * ConnectivityManager shadow. logInJambStudent clears earlier downloads, logs in a new user and
 * registers three JAMB subjects. downloadJambSession downloads session 1 for those subjects
 * through the repository, without going through the UI. The tests then check the offline list,
 * take the exam, and read back the stored attempt and the results screens.
 */
package com.galvira.smart2utor

import android.net.ConnectivityManager
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galvira.smart2utor.data.RegisteredLesson
import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.api.MySessionApiClient
import com.galvira.smart2utor.data.repository.MySessionRepository
import com.galvira.smart2utor.ui.screen.completeAttempt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** My Session: sessions from the stand-in, offline download, the examination and its results. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SessionsTest {
    @get:Rule(order = 0)
    val drain = DrainMainLooper()

    @get:Rule(order = 1)
    val rule = mainActivityRule()

    private val subjects = listOf("English", "Mathematics", "Physics")
    /**
     * A getter, so each use builds the repository on the database of the current activity.
     */
    private val repository get() = MySessionRepository(MySessionApiClient.service, Smart2utorDatabase.getDatabase(rule.activity).mySessionDao())

    /**
     * Logs a student in with the JAMB subjects registered, as the lesson registration stores them.
     * The app's database outlives a test, so earlier downloads are cleared first.
     */
    private fun logInJambStudent(): String {
        runBlocking { repository.clearDownloadedData() }
        val phone = rule.logInNewUser()
        // Registered under exam type "JAMB" with the names in subjects, the list the download
        // below is also given.
        runBlocking { subjects.forEach { Smart2utorDatabase.getDatabase(rule.activity).registeredLessonDao().insertLesson(RegisteredLesson(phoneNumber = phone, examType = "JAMB", subject = it)) } }
        return phone
    }

    /**
     * getOrThrow rethrows a failed download, and check fails the test when the result is false.
     */
    private fun downloadJambSession() = runBlocking { check(repository.downloadCompleteSession(1, subjects).getOrThrow()) }

    @Test
    fun sessionDownloadsAndStaysAvailableOffline() {
        logInJambStudent()
        rule.openFromDashboard("My Session")
        rule.waitForText("UTME Mock Session 1")
        rule.onNodeWithText("WAEC Mock Session 1").assertIsDisplayed()
        rule.onAllNodesWithText("Download")[0].performClick()
        rule.waitForText("Start Exam")
        rule.onNodeWithText("Downloaded").assertIsDisplayed()

        // No network: the screen falls back to what is stored on the device.
        shadowOf(rule.activity.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        rule.onNodeWithContentDescription("Back").performClick()
        rule.openFromDashboard("My Session")
        rule.waitForText("Offline: your downloaded sessions")
        rule.waitForText("UTME Mock Session 1")
        rule.onNodeWithText("Downloaded").assertIsDisplayed()
        // Offline, only downloaded sessions are listed, so the WAEC session is gone.
        rule.onNodeWithText("WAEC Mock Session 1").assertDoesNotExist()
    }

    @Test
    fun examIsAnsweredOfflineAndStoredCompleted() {
        val phone = logInJambStudent()
        downloadJambSession()
        rule.openFromDashboard("My Session")
        rule.waitForText("Start Exam")
        rule.onNodeWithText("Start Exam").performClick()
        rule.waitForText("Choose the word opposite in meaning to 'generous'.")
        rule.onNodeWithText("B. mean").performClick()
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("A. accomodate").performClick()
        // Tapping the subject name switches to that subject's questions, giving three answers
        // across two subjects.
        rule.onNodeWithText("Mathematics").performClick()
        rule.onNodeWithText("C. x = 4").performClick()
        rule.onNodeWithText("Submit").performClick()
        // Submitting asks for confirmation and states how many of the 5 questions were answered.
        rule.waitForText("You have answered 3 of 5 questions.")
        // The dialog's Submit is picked by its dialog ancestor, because the screen's own Submit is
        // still present.
        rule.onNode(hasText("Submit") and hasAnyAncestor(isDialog())).performClick()
        rule.waitForText("Sessions available to you")

        val attempt = runBlocking { repository.getUserAttemptsForSession(phone, 1).first() }.single()
        assertEquals("COMPLETED", attempt.status)
        // 2.0 of 5 marks is 40 percent, and all three answers count as answered.
        assertEquals(2.0, attempt.score!!, 0.0)
        assertEquals(40.0, attempt.percentage!!, 0.0)
        assertEquals(3, attempt.answeredCount)
    }

    @Test
    fun resultsListTheAttemptWithItsSubjects() {
        val phone = logInJambStudent()
        downloadJambSession()
        runBlocking {
            val session = repository.getLocalSession(1)!!
            // An attempt is completed directly for questions 1001 to 1003 with 0 time left, so the
            // results screen has one attempt to show.
            completeAttempt(repository, phone, 1, session, mapOf(1001 to "B", 1002 to "C", 1003 to "A"), mutableStateOf(null),
                mutableStateOf(repository.getAllQuestionsForSession(1)), mutableStateOf(0))
        }
        rule.openFromDashboard("Session Results")
        rule.waitForText("UTME Mock Session 1")
        rule.onNodeWithText("Score: 2.0 / 5.0 (40.0%)").assertIsDisplayed()
        rule.onNodeWithText("Best subject: English Language (100.0%)").assertIsDisplayed()
        rule.onNodeWithText("UTME Mock Session 1").performClick()
        rule.waitForText("Performance by subject")
        // The per-subject lines, 2 of 2, 0 of 2 and 0 of 1 marks, add up to the 2.0 / 5.0 overall
        // shown in the list.
        rule.onNodeWithText("2.0 / 2.0 marks (100.0%)").assertIsDisplayed()
        rule.onNodeWithText("0.0 / 2.0 marks (0.0%)").assertIsDisplayed()
        rule.onNodeWithText("0.0 / 1.0 marks (0.0%)").assertIsDisplayed()
    }
}
