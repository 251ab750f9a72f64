/*
 * Checks the lesson registration and curriculum rules against a fresh in-memory Room database
 * while MainActivity runs under Robolectric. The register helper runs ExamRegistrationCoroutine
 * directly and returns the latest toast, so each refusal is read as its message. The curriculum
 * tests then read rows back to show what a refusal or a failed refresh leaves stored. Rule order 0
 * makes DrainMainLooper the outer rule, so it wraps the compose rule and the activity it starts.
 */
package com.galvira.smart2utor

import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.navigation.NavHostController
import androidx.room.Room
import com.galvira.smart2utor.data.CurriculumRepository
import com.galvira.smart2utor.data.CurriculumResult
import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.local.CurriculumSubjectEntity
import com.galvira.smart2utor.ui.curriculum.CurriculumUiState
import com.galvira.smart2utor.ui.curriculum.CurriculumViewModel
import com.galvira.smart2utor.ui.lessons.SubjectSelectionScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The rules the lesson jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class LessonsRulesTest {
    @get:Rule(order = 0)
    val drain = DrainMainLooper()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Lazy because the activity, whose context builds the database, exists only after the compose
     * rule has started.
     */
    private val db by lazy {
        Room.inMemoryDatabaseBuilder(rule.activity, Smart2utorDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    /**
     * Runs one registration to completion, passing a new NavHostController, the phone in state and
     * the runBlocking scope as the job's scope. It returns the most recent toast text, or null
     * when no toast was ever shown, so only that message is checked.
     */
    private fun register(phone: String, exam: String, subjects: List<String>): String? = runBlocking {
        ExamRegistrationCoroutine(exam, subjects, db, NavHostController(rule.activity), rule.activity, mutableStateOf(phone),
            this, mutableStateOf(emptyMap())).run()
        ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun subjectSelectionTreatsEveryJambSpellingAsJamb() {
        // The exam is spelled with no spaces around the slash, yet the heading, the COMPULSORY
        // label and a 4-subject Continue button all show the JAMB layout.
        rule.runOnUiThread { rule.activity.setContent { SubjectSelectionScreen(exam = "JAMB/UTME") } }
        rule.onNodeWithText("Choose your JAMB subjects").assertExists()
        rule.onNodeWithText("COMPULSORY").assertExists()
        rule.onNodeWithText("Continue — 4 Subjects").assertExists()
    }

    @Test
    fun jambNeedsEnglishAndExactlyFourSubjects() {
        // Four subjects without English fail the compulsory rule. The second call has English but
        // only three entries, one a padded repeat of Mathematics, so it fails the count rule.
        assertEquals("English Language is compulsory for JAMB / UTME.",
            register("2348030000001", "JAMB/UTME", listOf("Mathematics", "Physics", "Chemistry", "Biology")))
        assertEquals("JAMB / UTME requires exactly 4 subjects.",
            register("2348030000001", "JAMB", listOf("English Language", "Mathematics", " Mathematics ")))
    }

    @Test
    fun examTheServerSaysIsPaidIsNotRegisteredAgain() {
        // The order is paid first; the exam is then given in lower case, and the refusal still
        // names it WAEC.
        payLessonOrder("2348030000002", "WAEC")
        assertEquals("You have already paid for WAEC. You cannot register for this examination again.",
            register("2348030000002", "waec", listOf("Mathematics")))
        // The refusal writes no registered lesson for this phone.
        assertTrue(runBlocking { db.registeredLessonDao().getLessonsForUser("2348030000002") }.isEmpty())
    }

    @Test
    fun downloadedKeyPointsKeepTheirCommas() = runBlocking {
        // The lower-case exam comes back upper-cased on the stored subject, and a key point that
        // contains a comma stays one element of the JSON array.
        val result = CurriculumRepository(db).getCurriculum("waec", "English Language") as CurriculumResult.Success
        assertEquals("WAEC", result.subject.examType)
        assertEquals("""["Main idea","Inference, tone and mood"]""", result.topics.first().keyPoints)
    }

    @Test
    fun failedCurriculumRefreshKeepsTheStoredCopy() {
        // A local-only subject row is stored so that openSubject has a curriculum to show;
        // refreshing it from the server then fails with the no-curriculum message.
        runBlocking { db.curriculumDao().insertSubject(CurriculumSubjectEntity(5, "WAEC", "Latin", "Latin", "", 1, "")) }
        val viewModel = CurriculumViewModel(db)
        // Polls for up to 15 seconds, idling the main looper on each check so the view model's
        // posted work runs, until the condition holds on the current UI state.
        val idleUntil = { done: (CurriculumUiState) -> Boolean -> rule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); done(viewModel.uiState.value) } }
        viewModel.openSubject("WAEC", "Latin")
        idleUntil { it.curriculum != null }
        viewModel.refreshSubject()
        idleUntil { it.errorMessage != null }
        assertEquals("No curriculum found for Latin.", viewModel.uiState.value.errorMessage)
        // After the failed refresh, the stored subject row is still there.
        assertEquals("Latin", runBlocking { db.curriculumDao().getSubjectCurriculum("WAEC", "Latin") }?.title)
    }
}
