/*
 * Grades a finished exam attempt and stores the result. It loads the attempt and the session's
 * questions, builds one answer row per question from the selected letters, replaces the attempt's
 * stored answers, and then marks the attempt completed with its totals. A missing attempt or an
 * empty question set is reported through showMessage and closes the screen. An exception is also
 * reported, but the screen stays open.
 */
package com.galvira.smart2utor

import android.content.Context
import androidx.navigation.NavHostController
import com.galvira.smart2utor.data.local.entity.MySessionAnswerLocal
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.repository.MySessionRepository

suspend fun saveExamResult(
    repository: MySessionRepository,
    completedAttemptId: Long,
    navController: NavHostController,
    session: MySessionLocal,
    answers: Map<Int, String>,
    context: Context,
    showMessage: (Context, String) -> Unit
) {
    // Any repository failure below falls through to the catch block.
    try {
        val attempt = repository.getAttempt(completedAttemptId)
        if (attempt == null) {
            showMessage(context, "Examination attempt could not be found.")
            navController.popBackStack()
            return
        }

        val questions = repository.getAllQuestionsForSession(session.id)
        // Nothing has been written yet when either early return happens.
        if (questions.isEmpty()) {
            showMessage(context, "No examination questions were found.")
            navController.popBackStack()
            return
        }

        // One timestamp is shared by every answered row and by completedAt.
        val now = System.currentTimeMillis()
        // Rows follow the question list, so an unanswered question still gets a row. Answers for
        // ids outside the session are dropped from the rows.
        val answerRows = questions.map { question ->
            val selectedRaw = answers[question.id]
            // Normalises the choice, so " b " becomes "B"; a blank or missing choice becomes null
            // and counts as unanswered.
            val selected = selectedRaw
                ?.trim()
                ?.uppercase()
                ?.takeIf { it.isNotBlank() }

            // The comparison ignores case and whitespace, but the row keeps the raw correctAnswer.
            val correct = question.correctAnswer.trim().uppercase()
            val isCorrect = selected != null && selected == correct

            MySessionAnswerLocal(
                attemptId = attempt.id,
                questionId = question.id,
                sessionSubjectId = question.sessionSubjectId,
                questionNumber = question.questionNumber,
                selectedAnswer = selected,
                correctAnswer = question.correctAnswer,
                isCorrect = isCorrect,
                marksObtained = if (isCorrect) question.marks else 0.0,
                answeredAt = if (selected == null) null else now
            )
        }

        // Clearing runs before saving, so the fresh rows replace any earlier rows for this
        // attempt.
        repository.clearAnswers(attempt.id)
        repository.saveAnswers(answerRows)

        val answered = answerRows.count { !it.selectedAnswer.isNullOrBlank() }
        val totalQuestions = questions.size
        val marksObtained = answerRows.sumOf { it.marksObtained }
        val marksAvailable = questions.sumOf { it.marks }
        // With no marks available this gives 0.0 instead of dividing by zero; 6 of 8 marks gives
        // 75.0.
        val percentage = if (marksAvailable > 0.0) {
            (marksObtained / marksAvailable) * 100.0
        } else {
            0.0
        }

        repository.updateAttempt(
            attempt.copy(
                status = "COMPLETED",
                answeredCount = answered,
                totalQuestions = totalQuestions,
                score = marksObtained,
                percentage = percentage,
                completedAt = now,
                answersJson = answers.entries.joinToString(prefix = "{", postfix = "}") { (questionId, answer) ->
                    "\"$questionId\":\"$answer\""
                }
            )
        )

        // The screen is popped only after the attempt update returns.
        navController.popBackStack()
    } catch (e: Exception) {
        e.printStackTrace()
        showMessage(context, e.message ?: "Unable to save examination result.")
    }
}
