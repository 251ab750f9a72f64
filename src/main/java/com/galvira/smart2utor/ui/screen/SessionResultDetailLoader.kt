/*
 * Loads a session's result detail into Compose states in a fixed order: the session, its completed
 * attempts and its subjects, then answers and questions only when an overall attempt exists.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.runtime.MutableState
import com.galvira.smart2utor.data.local.entity.MySessionAnswerLocal
import com.galvira.smart2utor.data.local.entity.MySessionAttemptLocal
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.local.entity.MySessionQuestionLocal
import com.galvira.smart2utor.data.local.entity.MySessionSubjectLocal
import com.galvira.smart2utor.data.repository.MySessionRepository
import kotlinx.coroutines.flow.first

internal suspend fun loadSessionResultDetail(
    repository: MySessionRepository,
    sessionId: Int,
    phoneNumber: String,
    sessionState: MutableState<MySessionLocal?>,
    attemptsState: MutableState<List<MySessionAttemptLocal>>,
    subjectsState: MutableState<List<MySessionSubjectLocal>>,
    overallAnswersState: MutableState<List<MySessionAnswerLocal>>,
    sessionQuestionsState: MutableState<List<MySessionQuestionLocal>>
) {
    sessionState.value = repository.getLocalSession(sessionId)
    // first() takes only the flow's first emission, so later changes are not picked up here, and
    // the status check ignores case, so "completed" also counts.
    val completedAttempts = repository.getUserAttemptsForSession(phoneNumber, sessionId)
        .first()
        .filter { it.status.equals("COMPLETED", ignoreCase = true) }
    attemptsState.value = completedAttempts
    subjectsState.value = repository.getLocalSubjectsOnce(sessionId)
    // The overall attempt is the one not tied to a single subject.
    val overallAttempt = attemptsState.value.firstOrNull { it.sessionSubjectId == null }
    // Without an overall attempt, answers and questions are set to empty lists rather than keeping
    // whatever these states held before.
    if (overallAttempt == null) {
        overallAnswersState.value = emptyList()
        sessionQuestionsState.value = emptyList()
        return
    }
    overallAnswersState.value = repository.getAnswers(overallAttempt.id)
    sessionQuestionsState.value = repository.getAllQuestionsForSession(sessionId)
}
