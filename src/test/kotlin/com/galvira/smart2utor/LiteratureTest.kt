/*
 * Exercises the JAMB set-book features both through MainActivity and through LiteratureRepository
 * directly. The repository helper builds the repository over the app's database and takes the API
 * service as a parameter, so a test can wrap the real client and override a single call.
 * openLiterature removes any local copy of books 1 and 2 first, so the UI tests always start with
 * Download buttons. Those tests then tap through download, the paid-only chapter test and the
 * update check, and read stored results back from the DAOs.
 */
package com.galvira.smart2utor

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.remote.api.LiteratureApiClient
import com.galvira.smart2utor.data.remote.api.LiteratureApiService
import com.galvira.smart2utor.data.repository.LiteratureRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** JAMB set books: the list, the paid-only chapter test, download, the test's stored result, the update check. */
@RunWith(RobolectricTestRunner::class)
class LiteratureTest {
    @get:Rule(order = 0)
    val drain = DrainMainLooper()

    @get:Rule(order = 1)
    val rule = mainActivityRule()

    /**
     * Defaults to the shared client's service. All four DAOs come from the same database the app
     * uses.
     */
    private fun repository(api: LiteratureApiService = LiteratureApiClient.service): LiteratureRepository {
        val db = Smart2utorDatabase.getDatabase(rule.activity)
        return LiteratureRepository(api, db.literatureBookDao(), db.literatureChapterDao(), db.literatureQuestionDao(), db.literatureContentVersionDao())
    }

    /** Logs a new student in and opens Literature with no book downloaded (the database outlives a test). */
    private fun openLiterature(): String {
        val phone = rule.logInNewUser()
        // Both books are cleared because the UI tests pick Download buttons by position, which
        // needs both to show.
        runBlocking { repository().run { deleteLocalBook(1); deleteLocalBook(2) } }
        rule.openFromDashboard("Literature")
        rule.waitForText("The River Between Seasons")
        return phone
    }

    @Test
    fun jambBooksFromTheStubShow() {
        openLiterature()
        rule.onNodeWithText("Lanterns of Ibadan Street").assertExists()
    }

    @Test
    fun chapterTestIsForPaidStudentsThenPaidStudentTakesItAndTheAttemptIsStored() {
        val phone = openLiterature()
        // Picks the second Download; the first chapter title that appears confirms which book
        // opened.
        rule.onAllNodesWithText("Download")[1].performClick()
        rule.waitForText("Chapter 1: The Lamp Seller")
        rule.onNodeWithText("Take Chapter Test").performClick()
        // Before any payment, the chapter test is refused with the paid-only message.
        rule.waitForText("CBT is available only to students who have paid for JAMB/UTME.")

        // Paying the JAMB / UTME lesson order lifts the refusal. With one book already downloaded,
        // going Back leaves a single Download button, which onNodeWithText needs.
        payLessonOrder(phone, "JAMB / UTME")
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Download").performClick()
        rule.waitForText("Chapter 2: Crossing Over")
        rule.onAllNodesWithText("Take Chapter Test")[0].performClick()
        rule.waitForText("Start Test")
        rule.onNodeWithText("Start Test").performClick()
        rule.onNodeWithText("B. A dry well").performClick()
        rule.onNodeWithText("Next").performClick()
        rule.onNodeWithText("A. The chief").performClick()
        rule.onNodeWithText("Submit").performClick()
        // The second Submit node is the confirmation of the first.
        rule.onAllNodesWithText("Submit")[1].performClick()
        rule.waitForText("Attempt 1")
        // One of the two answers is right, so the score is 1 / 2.
        rule.onNodeWithText("Score: 1 / 2").assertExists()

        val stored = runBlocking { Smart2utorDatabase.getDatabase(rule.activity).literatureTestResultDao().getLatestResult(phone, 11) }
        // Attempt 1 with one right and one wrong answer gives 50.0 percent, read back by phone and
        // id 11.
        assertEquals(listOf(1, 1, 1, 50.0), listOf(stored?.attemptNumber, stored?.correctCount, stored?.wrongCount, stored?.percentage))
    }

    @Test
    fun updateCheckForADownloadedBookReportsTheStubsAnswer() {
        openLiterature()
        rule.onAllNodesWithText("Download")[0].performClick()
        rule.waitForText("Chapter 1: The Dry Well")
        rule.onNodeWithContentDescription("Back").performClick()
        rule.onNodeWithText("Check for Update").performClick()
        rule.waitForText("The River Between Seasons is up to date.")
    }

    @Test
    fun redownloadWithoutQuestionsFailsAndKeepsTheSavedCopy() = runBlocking {
        val phone = newPhoneNumber()
        repository().downloadBookContent(phone, 1).getOrThrow()
        val questions = Smart2utorDatabase.getDatabase(rule.activity).literatureQuestionDao()
        val saved = questions.getBookQuestionCount(1)
        val served = LiteratureApiClient.service.downloadContent(phone, 1)
        val result = repository(object : LiteratureApiService by LiteratureApiClient.service {
            override suspend fun downloadContent(phone: String?, bookId: Int) = served.copy(chapters = served.chapters.map { it.copy(questions = emptyList()) })
        }).downloadBookContent(phone, 1)
        // saved > 0 proves the first download stored questions, so an unchanged count shows the
        // failed download kept them.
        assertTrue(result.isFailure && saved > 0)
        assertEquals(saved, questions.getBookQuestionCount(1))
    }

    @Test
    fun downloadOfABookTheServerLacksFailsWithTheServersMessage() {
        // Book 99 is not served, and the repository's failure carries the server's message as its
        // own.
        val result = runBlocking { repository().downloadBookContent(newPhoneNumber(), 99) }
        assertEquals("Book not found.", result.exceptionOrNull()?.message)
    }
}
