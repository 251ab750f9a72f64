/*
 * Turns completed exam attempts into score summaries. SessionResultsScreen groups a phone number's
 * attempts by session and builds one summary per session from its first attempt through
 * calculateSessionResult. That function sums marks per subject with calculateSubjectResults.
 * SessionResultDetailScreen loads one session into its own state holders and recomputes the
 * subject cards from them on every composition. All numbers are shown to one decimal place.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvira.smart2utor.data.local.entity.MySessionAnswerLocal
import com.galvira.smart2utor.data.local.entity.MySessionAttemptLocal
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.local.entity.MySessionQuestionLocal
import com.galvira.smart2utor.data.local.entity.MySessionSubjectLocal
import com.galvira.smart2utor.data.repository.MySessionRepository
import java.util.Locale

/**
 * Locale.US keeps the decimal separator a dot on every device; for example, 66.666 becomes "66.7".
 */
private fun Double.formatted() = String.format(Locale.US, "%.1f", this)

/** Marks obtained against marks available, per subject that has questions. */
internal fun calculateSubjectResults(
    subjects: List<MySessionSubjectLocal>,
    questions: List<MySessionQuestionLocal>,
    answers: List<MySessionAnswerLocal>
): List<CalculatedSubjectResult> = subjects.mapNotNull { subject ->
    val totalMarks = questions.filter { it.sessionSubjectId == subject.id }.sumOf { it.marks }
    // Subjects whose questions carry no marks are dropped, which also keeps the division below
    // away from zero.
    if (totalMarks <= 0.0) return@mapNotNull null
    val score = answers.filter { it.sessionSubjectId == subject.id }.sumOf { it.marksObtained }
    // Example: questions worth 2 and 3 marks give a total of 5; answers scoring 4 give 4 / 5 * 100
    // = 80.0.
    CalculatedSubjectResult(subject.subject, score, totalMarks, score / totalMarks * 100.0)
}

private suspend fun calculateSessionResult(repository: MySessionRepository, attempt: MySessionAttemptLocal): CalculatedSessionResult {
    val questions = repository.getAllQuestionsForSession(attempt.sessionId)
    val subjects = calculateSubjectResults(repository.getLocalSubjectsOnce(attempt.sessionId), questions, repository.getAnswers(attempt.id))
    // maxByOrNull returns the first subject on a tie, and null when no subject has questions,
    // which leaves both best-subject fields null.
    val best = subjects.maxByOrNull { it.percentage }
    // Score and percentage come from the stored attempt, while total marks are summed over every
    // question of the session.
    return CalculatedSessionResult(attempt.score, questions.sumOf { it.marks }, attempt.percentage, best?.subjectName, best?.percentage)
}

@Composable
fun SessionResultsScreen(
    repository: MySessionRepository,
    phoneNumber: String,
    onOpenResult: (Int) -> Unit,
    onBack: () -> Unit
) {
    // remember is keyed on phoneNumber, so a different user gets a new query.
    val attempts = remember(phoneNumber) { repository.getCompletedUserAttempts(phoneNumber) }.collectAsState(initial = emptyList())
    val summaries = remember { mutableStateOf<List<SessionResultSummary>>(emptyList()) }
    val sessions = remember { mutableStateOf<Map<Int, MySessionLocal?>>(emptyMap()) }
    // Reruns on every emission of the attempts flow and rebuilds both collections from scratch.
    LaunchedEffect(attempts.value) {
        // groupBy keeps sessions in the order in which their first attempt appears, and each
        // summary uses that group's first attempt.
        val grouped = attempts.value.groupBy { it.sessionId }
        // A session that is missing locally maps to null, and its card then falls back to a
        // numbered name.
        sessions.value = grouped.keys.associateWith { repository.getLocalSession(it) }
        summaries.value = grouped.map { (sessionId, list) -> SessionResultSummary(sessionId, list, calculateSessionResult(repository, list.first())) }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }
            Text("Session Results", fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
        // Checks the raw attempts, so this message disappears as soon as attempts arrive, even
        // before the summaries are computed.
        if (attempts.value.isEmpty()) Text("No completed sessions yet.")
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Grouping makes sessionId unique per summary, as the lazy list key requires.
            items(summaries.value, key = { it.sessionId }) { summary ->
                val result = summary.calculatedResult
                Card(Modifier.fillMaxWidth().clickable { onOpenResult(summary.sessionId) }) {
                    Column(Modifier.padding(16.dp)) {
                        Text(sessions.value[summary.sessionId]?.sessionName ?: "Session ${summary.sessionNumber}", fontWeight = FontWeight.Bold)
                        // Missing values print as zero; for example, a null result reads "Score:
                        // 0.0 / 0.0 (0.0%)".
                        Text("Score: ${(result?.score ?: 0.0).formatted()} / ${(result?.totalMarks ?: 0.0).formatted()} (${(result?.percentage ?: 0.0).formatted()}%)")
                        result?.bestSubject?.let { Text("Best subject: $it (${(result.bestSubjectPercentage ?: 0.0).formatted()}%)") }
                        Text("Attempts: ${summary.attempts.size}", fontSize = 13.sp)
                    }
                }
            }
        }
    }
}

@Composable
fun SessionResultDetailScreen(
    repository: MySessionRepository,
    sessionId: Int,
    phoneNumber: String,
    onBack: () -> Unit
) {
    val session = remember { mutableStateOf<MySessionLocal?>(null) }
    val attempts = remember { mutableStateOf<List<MySessionAttemptLocal>>(emptyList()) }
    val subjects = remember { mutableStateOf<List<MySessionSubjectLocal>>(emptyList()) }
    val overallAnswers = remember { mutableStateOf<List<MySessionAnswerLocal>>(emptyList()) }
    val sessionQuestions = remember { mutableStateOf<List<MySessionQuestionLocal>>(emptyList()) }
    // Reloads when the session or the user changes. Until the states are filled, the screen shows
    // the fallback title and no cards.
    LaunchedEffect(sessionId, phoneNumber) {
        loadSessionResultDetail(repository, sessionId, phoneNumber, session, attempts, subjects, overallAnswers, sessionQuestions)
    }
    // The overall attempt is the one not tied to a single subject; if there is none, the score
    // lines are left out.
    val attempt = attempts.value.firstOrNull { it.sessionSubjectId == null }
    LazyColumn(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }
                Text(session.value?.sessionName ?: "Session Result", fontSize = 22.sp, fontWeight = FontWeight.Bold)
            }
            attempt?.let {
                Text("Score: ${(it.score ?: 0.0).formatted()} (${(it.percentage ?: 0.0).formatted()}%)", fontWeight = FontWeight.Bold)
                Text("Answered ${it.answeredCount} of ${it.totalQuestions} questions")
            }
            Text("Performance by subject", fontWeight = FontWeight.Bold)
        }
        // Recomputed on every composition from the current states, so the cards appear once the
        // subjects, questions and answers are loaded.
        subjectPerformanceItems(calculateSubjectResults(subjects.value, sessionQuestions.value, overallAnswers.value))
    }
}

@Composable
internal fun SubjectPerformanceCard(performance: CalculatedSubjectResult) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(performance.subjectName, fontWeight = FontWeight.Bold)
            Text("${performance.score.formatted()} / ${performance.totalMarks.formatted()} marks (${performance.percentage.formatted()}%)")
            // Progress is the percentage divided by 100; for example, 80.0 becomes 0.8f.
            LinearProgressIndicator(progress = { (performance.percentage / 100.0).toFloat() }, modifier = Modifier.fillMaxWidth().padding(top = 6.dp))
        }
    }
}
