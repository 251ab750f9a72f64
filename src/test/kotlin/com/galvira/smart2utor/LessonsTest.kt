/*
 * Drives the lesson screens end to end through MainActivity: a student is logged in, My Lessons is
 * opened from the dashboard, and the tests tap through registration, exam details and the
 * curriculum download. Afterwards they check the rows written to the app's own database, which is
 * shared across tests. openRegisteredExam writes a verified user and their registered subjects
 * straight into that database before logging in, so each detail test starts on the chosen exam's
 * page.
 */
package com.galvira.smart2utor

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import com.galvira.smart2utor.data.RegisteredLesson
import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.User
import com.galvira.smart2utor.data.hashPassword
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The lesson jobs, driven from MainActivity after login against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class LessonsTest {
    @get:Rule(order = 0)
    val drain = DrainMainLooper()

    @get:Rule(order = 1)
    val rule = mainActivityRule()

    /**
     * A getter, so each use asks getDatabase for the database tied to the current activity.
     */
    private val database get() = Smart2utorDatabase.getDatabase(rule.activity)

    /** Logs in a new student who already registered [subjects] for [exam], and opens that exam's details. */
    private fun openRegisteredExam(exam: String, vararg subjects: String): String {
        val phone = newPhoneNumber()
        runBlocking {
            // Stored already phone-verified and with the hash of the password the login types, so
            // the login below reaches the dashboard greeting.
            database.userDao().insertUser(User(phone, "Lesson Student", hashPassword("pass1234"), phoneVerified = true))
            subjects.forEach { database.registeredLessonDao().insertLesson(RegisteredLesson(phoneNumber = phone, examType = exam, subject = it)) }
        }
        rule.logIn(phone, "pass1234")
        rule.waitForText("Welcome, Lesson Student")
        rule.openFromDashboard("My Lessons")
        // Waiting for the exam's text first means the tap finds the entry once the stored lessons
        // are listed.
        rule.waitForText(exam)
        rule.tap(exam)
        rule.waitForText("Your Registered Subjects")
        return phone
    }

    @Test
    fun registerForAnExam() {
        val phone = rule.logInNewUser()
        rule.openFromDashboard("My Lessons")
        rule.waitForText("No enrolled exams yet")
        rule.tap("Register New Lesson")
        rule.waitForText("You can register for more than one exam")
        rule.tap("WAEC")
        rule.waitForText("Select Subjects")
        rule.tap("Physics")
        rule.tap("Biology")
        rule.tap("Continue")
        // Two subjects ticked under WAEC give the "2 subjects registered" confirmation.
        rule.waitForText("2 subjects registered")
        val stored = runBlocking { database.registeredLessonDao().getLessonsForUser(phone) }
        // Each row is joined as exam|subject and sorted, so the check does not depend on the order
        // the DAO returns.
        assertEquals(listOf("WAEC|Biology", "WAEC|Physics"), stored.map { "${it.examType}|${it.subject}" }.sorted())
    }

    @Test
    fun lessonDetailsListSubjectsAndEditReturnsToSubjectSelection() {
        openRegisteredExam("NECO", "Economics", "Government")
        rule.waitForText("Economics")
        rule.waitForText("Government")
        // Editing leads back to subject selection rather than to a separate edit screen.
        rule.tap("Edit Registered Subjects")
        rule.waitForText("Select Subjects")
        rule.waitForText("Choose the subjects you want to study.")
    }

    @Test
    fun curriculumDownloadFetchesEachSubjectAndShowsAFailureWithRetry() {
        // Mathematics has a curriculum and Economics has none, so the download shows one failure
        // with a retry.
        openRegisteredExam("NECO", "Mathematics", "Economics")
        rule.tap("Start Learning")
        rule.waitForText("SHOW EXAMINATION CURRICULUM")
        rule.tap("SHOW EXAMINATION CURRICULUM")
        rule.waitForText("No curriculum found for Economics.")
        rule.onNodeWithText("Retry Download").assertExists()
        // The subject that downloaded is saved even though another subject in the same download
        // failed.
        assertNotNull(runBlocking { database.curriculumDao().getSubjectCurriculum(examType = "NECO", subject = "Mathematics") })
    }

    @Test
    fun examinationCurriculumUpdatesSharesAndViews() {
        // The exam is stored with spaces around the slash, and that exact spelling is the exam
        // type the curriculum rows are looked up under below.
        openRegisteredExam("JAMB / UTME", "Physics", "Chemistry")
        rule.tap("Start Learning")
        rule.waitForText("SHOW EXAMINATION CURRICULUM")
        rule.tap("SHOW EXAMINATION CURRICULUM")
        rule.waitForText("Downloaded")
        rule.tap("Open My Curriculum")
        rule.waitForText("Curriculum available")
        // There is one "Curriculum available" label per registered subject, hence two.
        assertEquals(2, rule.onAllNodesWithText("Curriculum available").fetchSemanticsNodes().size)

        // Updating ends in a share. The loop advances the compose clock a frame at a time until
        // Robolectric records a started activity, for up to 15 seconds.
        rule.onAllNodesWithText("Update Curriculum")[0].performSemanticsAction(SemanticsActions.OnClick)
        var chooser: Intent? = null
        rule.waitUntil(15_000) { rule.mainClock.advanceTimeByFrame(); chooser = shadowOf(rule.activity.application).nextStartedActivity; chooser != null }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        // The chooser carries the actual send intent in EXTRA_INTENT.
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // The subject is recovered from the share title, because either subject may be listed
        // first.
        val subject = share.getStringExtra(Intent.EXTRA_SUBJECT)!!.removeSuffix(" Curriculum")
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.galvira.smart2utor.fileprovider", uri.authority)
        // The shared text is written to the cache directory as <subject>_Curriculum.txt and names
        // the subject.
        assertTrue(File(rule.activity.cacheDir, "${subject}_Curriculum.txt").readText().contains("Subject: $subject"))
        val stored = runBlocking { database.curriculumDao().getSubjectCurriculum(examType = "JAMB / UTME", subject = subject) }!!
        // The update stored two topics under this exam's subject row.
        assertEquals(2, runBlocking { database.curriculumDao().getTopics(stored.id) }.size)
        // The same subject updated under another exam keeps this exam's topics.
        runBlocking { updateCurriculum(rule.activity, subject, "WAEC", database, ::showMessage) }
        assertEquals(2, runBlocking { database.curriculumDao().getTopics(stored.id) }.size)

        rule.onAllNodesWithText("View Curriculum")[0].performSemanticsAction(SemanticsActions.OnClick)
        // Viewing shows a formula line that differs by subject, picked from the name recovered
        // above.
        rule.waitForText(if (subject == "Physics") "Formulas: v = u + at, s = ut + ½at²" else "Formulas: n = m / M")
    }
}
