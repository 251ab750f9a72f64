/*
 * Turns a finished exam session into a stored result. It finds or creates the attempt, turns each
 * question into an answer row with marks, and replaces the stored rows. It then writes the score,
 * the percentage and the COMPLETED status onto the attempt. The caller's state supplies the
 * questions and the remaining time, and the returned id names the attempt that now holds the
 * result.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.runtime.MutableState
import com.galvira.smart2utor.data.local.entity.MySessionAnswerLocal
import com.galvira.smart2utor.data.local.entity.MySessionAttemptLocal
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.local.entity.MySessionQuestionLocal
import com.galvira.smart2utor.data.repository.MySessionRepository

/**
 * Scores the final answers, replaces the attempt's stored answers, marks the attempt COMPLETED and
 * returns its id.
 */
internal suspend fun completeAttempt(
    repository: MySessionRepository,
    phoneNumber: String,
    sessionId: Int,
    currentSession: MySessionLocal,
    finalAnswers: Map<Int, String>,
    attemptId: MutableState<Long?>,
    questions: MutableState<List<MySessionQuestionLocal>>,
    remainingSeconds: MutableState<Int>
): Long {
    // One timestamp is shared by startedAt, answeredAt and completedAt, so all of them match
    // within one submission.
    val ts = System.currentTimeMillis()
    // Reuse the known attempt, else the stored one for this session, else create a new one.
    val attempt = attemptId.value?.let { repository.getAttempt(it) }
        ?: repository.getJambAttempt(phoneNumber, sessionId)
        ?: repository.createAttempt(
            MySessionAttemptLocal(
                phoneNumber = phoneNumber, sessionId = sessionId,
                examType = currentSession.examType, status = "IN_PROGRESS",
                answeredCount = 0, totalQuestions = questions.value.size,
                score = null, percentage = null, startedAt = ts,
                completedAt = null, answersJson = "",
                remainingSeconds = remainingSeconds.value
            )
        ).let { id -> repository.getAttempt(id) }
    // Aborts when no attempt can be found or created, so answers are never saved without an owning
    // attempt.
    val safeAttempt = attempt ?: error("Unable to save examination attempt.")
    // One row per question in the current list, answered or not, so unanswered questions are
    // stored with a null selection.
    val records = questions.value.map { question ->
        val selected = finalAnswers[question.id]?.trim()?.uppercase()?.takeIf { it.isNotBlank() }
        // A null selection never equals the non-null key, so an unanswered question scores zero.
        val isCorrect = selected == question.correctAnswer.trim().uppercase()
        // The stored correct answer keeps its raw form; only the comparison above uses the trimmed
        // upper-case copies.
        MySessionAnswerLocal(attemptId = safeAttempt.id, questionId = question.id,
            sessionSubjectId = question.sessionSubjectId, questionNumber = question.questionNumber,
            selectedAnswer = selected, correctAnswer = question.correctAnswer, isCorrect = isCorrect,
            marksObtained = if (isCorrect) question.marks else 0.0,
            answeredAt = if (selected != null) ts else null)
    }
    // Old rows are cleared first, so submitting again replaces answers instead of duplicating
    // them.
    repository.clearAnswers(safeAttempt.id)
    // With no questions, the old rows are still cleared and nothing is saved.
    if (records.isNotEmpty()) repository.saveAnswers(records)
    // For example, marks of 2.0, 1.0 and 1.0 with the first and last answered correctly give 3.0
    // here and 4.0 below.
    val score = records.sumOf { it.marksObtained }
    val denominator = questions.value.sumOf { it.marks }
    // With zero total marks the result is 0 rather than a division by zero. For example, 3.0 of
    // 4.0 gives 75.0.
    val percentage = if (denominator > 0.0) (score / denominator) * 100.0 else 0.0
    // answeredCount counts only non-null selections. answersJson is built from the raw map,
    // untrimmed and in the map's iteration order: {12=b, 13=C} becomes {"12":"b", "13":"C"}.
    repository.updateAttempt(safeAttempt.copy(status = "COMPLETED", answeredCount = records.count { it.selectedAnswer != null },
        totalQuestions = questions.value.size, score = score, percentage = percentage,
        completedAt = ts, answersJson = finalAnswers.entries.joinToString(prefix = "{", postfix = "}") { "\"${it.key}\":\"${it.value}\"" },
        remainingSeconds = remainingSeconds.value))
    return safeAttempt.id
}
