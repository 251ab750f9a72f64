/*
 * Scores one submitted attempt against an in-memory database. A session with two subjects and
 * three questions is stored, completeAttempt records the answers, and saveExamResult runs with a
 * no-op callback. Question 11 (B, 1 mark) answered " b" is right once trimmed and upper-cased.
 * Question 12 (C, 2 marks) is blank and counts as unanswered, and question 21 (A, 1 mark) answered
 * D is wrong. That gives 1 of 4 marks, 25 percent, with two questions answered.
 */
package com.galvira.smart2utor

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavHostController
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.api.MySessionApiClient
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.local.entity.MySessionQuestionLocal
import com.galvira.smart2utor.data.local.entity.MySessionSubjectLocal
import com.galvira.smart2utor.data.repository.MySessionRepository
import com.galvira.smart2utor.ui.screen.calculateSubjectResults
import com.galvira.smart2utor.ui.screen.completeAttempt
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Scoring of a submitted examination: letters compared trimmed and upper-cased, blanks unanswered, marks weighted. */
@RunWith(RobolectricTestRunner::class)
class SessionsScoringTest {
    @Test
    fun submittedAnswersAreScoredByMarks() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // In memory, so nothing is kept past the db.close at the end.
        val db = Room.inMemoryDatabaseBuilder(context, Smart2utorDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.mySessionDao()
        val repository = MySessionRepository(MySessionApiClient.service, dao)
        val session = MySessionLocal(id = 1, examType = "JAMB / UTME", sessionName = "Mock")
        dao.insertSession(session)
        dao.insertSubjects(listOf(1 to "English Language", 2 to "Physics").map { (id, name) ->
            MySessionSubjectLocal(id = id, sessionId = 1, subject = name, examType = "JAMB / UTME", sessionName = "Mock")
        })
        // Questions differ only in id, subject, correct letter and marks; the id doubles as the
        // question number.
        fun question(id: Int, subjectId: Int, correct: String, marks: Double) = MySessionQuestionLocal(
            id = id, sessionId = 1, sessionSubjectId = subjectId, subject = "", examType = "JAMB / UTME", sessionName = "Mock",
            questionNumber = id, question = "Q$id", optionA = "a", optionB = "b", optionC = "c", optionD = "d", correctAnswer = correct, marks = marks
        )
        dao.insertQuestions(listOf(question(11, 1, "B", 1.0), question(12, 1, "C", 2.0), question(21, 2, "A", 1.0)))
        val answers = mapOf(11 to " b", 12 to "", 21 to "D")

        // completeAttempt takes the screen's state holders, passed here as plain mutableStateOf
        // values with the question list loaded from the repository.
        val attemptId = completeAttempt(repository, "2348030000001", 1, session, answers, mutableStateOf(null),
            mutableStateOf(repository.getAllQuestionsForSession(1)), mutableStateOf(600))
        // The callback does nothing, so only what the repository stores is checked.
        saveExamResult(repository, attemptId, NavHostController(context), session, answers, context) { _, _ -> }

        val attempt = repository.getAttempt(attemptId)!!
        assertEquals("COMPLETED", attempt.status)
        assertEquals(1.0, attempt.score!!, 0.0)
        assertEquals(25.0, attempt.percentage!!, 0.0)
        assertEquals(2, attempt.answeredCount)
        val rows = repository.getAnswers(attemptId).associateBy { it.questionId }
        assertEquals(listOf(true, false, false), listOf(11, 12, 21).map { rows.getValue(it).isCorrect })
        // A blank answer is stored as null, not as an empty string.
        assertEquals(null, rows.getValue(12).selectedAnswer)
        val bySubject = calculateSubjectResults(repository.getLocalSubjectsOnce(1), repository.getAllQuestionsForSession(1), rows.values.toList())
        // English holds 3 marks (1 + 2) of which 1 is earned, so 1/3 of 100 percent; Physics earns
        // 0 of 1.
        assertEquals(listOf("English Language" to 1.0 / 3.0 * 100.0, "Physics" to 0.0), bySubject.map { it.subjectName to it.percentage })
        db.close()
    }
}
