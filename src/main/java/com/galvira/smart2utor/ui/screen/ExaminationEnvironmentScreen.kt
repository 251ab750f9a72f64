/*
 * Runs a timed exam over one locally stored session. On entry it loads the session and all of its
 * questions, starts a countdown from the session's duration, and groups the questions by subject
 * for the chip row. Answers and review-later flags are kept in state maps keyed by question id, so
 * they survive a change of subject. The question index, by contrast, counts within the selected
 * subject's list. Submitting takes a copy of the answers and passes it first to completeAttempt
 * and then to saveExamResult inside a coroutine, and any exception is shown as a message. Both
 * exit and submit go through confirmation dialogs.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.local.entity.MySessionQuestionLocal
import com.galvira.smart2utor.data.repository.MySessionRepository
import com.galvira.smart2utor.saveExamResult
import com.galvira.smart2utor.showMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** The offline CBT: questions of a downloaded session by subject, answered and submitted here. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExaminationEnvironmentScreen(
    repository: MySessionRepository,
    phoneNumber: String,
    sessionId: Int,
    navController: NavHostController
) {
    // Supplies the fixed slot contents used below, such as titles, icons and button labels.
    val labels = ComposableSingletonsExaminationEnvironmentScreen
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val session = remember { mutableStateOf<MySessionLocal?>(null) }
    val questions = remember { mutableStateOf<List<MySessionQuestionLocal>>(emptyList()) }
    val loaded = remember { mutableStateOf(false) }
    // Holds the chosen option letter for each question id. Its size is the answered count in the
    // submit dialog, taken across all subjects.
    val answers = remember { mutableStateMapOf<Int, String>() }
    // Only an entry of true means a question is flagged. A missing key reads as not flagged.
    val reviewLaterQuestions = remember { mutableStateMapOf<Int, Boolean>() }
    val selectedSubjectIndex = remember { mutableStateOf(0) }
    // Indexes into the selected subject's question list, not into the full list of questions.
    val currentQuestionIndex = remember { mutableStateOf(0) }
    val remainingSeconds = remember { mutableStateOf(0) }
    // Receives the id that completeAttempt returns, and the holder itself is passed back in on
    // every submit.
    val attemptId = remember { mutableStateOf<Long?>(null) }
    val showExitDialog = remember { mutableStateOf(false) }
    val showSubmitDialog = remember { mutableStateOf(false) }

    // Loads the session first, because the countdown comes from its duration: 90 minutes gives
    // 5400 seconds. A missing session gives 0, so the timer never ticks. loaded is set last, so
    // the timer and the empty-state check only act on finished data.
    LaunchedEffect(sessionId) {
        session.value = repository.getLocalSession(sessionId)
        questions.value = repository.getAllQuestionsForSession(sessionId)
        remainingSeconds.value = (session.value?.durationMinutes ?: 0) * 60
        loaded.value = true
    }
    // Restarts whenever loaded changes. Once loaded is true, it takes one second off per loop and
    // stops at zero, which leaves the clock at 00:00.
    LaunchedEffect(loaded.value) {
        while (loaded.value && remainingSeconds.value > 0) {
            delay(1000)
            remainingSeconds.value -= 1
        }
    }

    // Does nothing while the session is unloaded. Otherwise the dialog closes at once, before the
    // save finishes.
    fun submit() {
        val current = session.value ?: return
        showSubmitDialog.value = false
        // Copies the answers before launching, so taps made while the save runs don't change what
        // is submitted.
        val finalAnswers = answers.toMap()
        scope.launch {
            try {
                val id = completeAttempt(repository, phoneNumber, sessionId, current, finalAnswers, attemptId, questions, remainingSeconds)
                attemptId.value = id
                saveExamResult(repository, id, navController, current, finalAnswers, context, ::showMessage)
            } catch (e: Exception) {
                showMessage(context, e.message ?: "Unable to save examination result.")
            }
        }
    }

    // Builds one group per sessionSubjectId, in order of first appearance and named from the first
    // question with that id. For example, questions with subject ids 4, 4, 7, 4 give two groups:
    // 4, then 7.
    val subjects = questions.value.distinctBy { it.sessionSubjectId }.map { SubjectGroup(it.sessionSubjectId, it.subject) }
    // An index outside the subject list gives an empty question list rather than an exception.
    val subjectQuestions = subjects.getOrNull(selectedSubjectIndex.value)
        ?.let { group -> questions.value.filter { it.sessionSubjectId == group.key } }
        .orEmpty()
    // Null while loading, when the subject has no questions, or when the index is past the end of
    // the subject's list.
    val question = subjectQuestions.getOrNull(currentQuestionIndex.value)

    Column(Modifier.fillMaxSize()) {
        // The clock shows minutes and seconds: 125 seconds reads 02:05. Minutes are never folded
        // into hours, so 5400 seconds reads 90:00.
        TopAppBar(
            title = labels.examinationTitle,
            navigationIcon = { IconButton(onClick = { showExitDialog.value = true }, content = labels.exitExamIcon) },
            actions = {
                Text("%02d:%02d".format(remainingSeconds.value / 60, remainingSeconds.value % 60), fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(12.dp))
            }
        )
        // Checked only after loading. When there is no question to show, this offers a way back to
        // the sessions list instead of a blank exam.
        if (loaded.value && question == null) {
            Column(Modifier.padding(16.dp)) {
                Text("No downloaded questions were found for this session.")
                Spacer(Modifier.height(12.dp))
                Button(onClick = { navController.popBackStack() }) {
                    labels.backIcon()
                    Spacer(Modifier.width(8.dp))
                    labels.backToSessionsLabel(this)
                }
            }
            return@Column
        }
        // Until loading finishes, only the top bar and its clock are drawn.
        if (question == null) return@Column
        session.value?.let { Text(it.sessionName, Modifier.padding(horizontal = 16.dp), fontWeight = FontWeight.Bold) }
        // Gets the state holders themselves, so a chip can change the selected subject and the
        // question index directly.
        val chip = SubjectFilterChipItem(subjects, questions, answers, reviewLaterQuestions, selectedSubjectIndex, currentQuestionIndex)
        LazyRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(subjects.size) { index -> chip(this, index) }
        }
        Column(Modifier.weight(1f).padding(16.dp).verticalScroll(rememberScrollState())) {
            Text("Question ${currentQuestionIndex.value + 1} of ${subjectQuestions.size}", fontSize = 13.sp)
            Text(question.question, fontSize = 17.sp, fontWeight = FontWeight.Medium)
            Spacer(Modifier.height(8.dp))
            // Tapping either the row or the radio button stores this letter for the question and
            // replaces any earlier choice.
            listOf("A" to question.optionA, "B" to question.optionB, "C" to question.optionC, "D" to question.optionD).forEach { (letter, option) ->
                Row(
                    Modifier.fillMaxWidth().clickable { answers[question.id] = letter },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(selected = answers[question.id] == letter, onClick = { answers[question.id] = letter })
                    Text("$letter. $option")
                }
            }
            // Each tap flips the flag. A missing entry counts as false, so the first tap sets it
            // to true. Raised elevation marks a flagged question.
            Surface(
                Modifier.padding(top = 8.dp).clickable { reviewLaterQuestions[question.id] = reviewLaterQuestions[question.id] != true },
                tonalElevation = if (reviewLaterQuestions[question.id] == true) 6.dp else 0.dp,
                content = labels.reviewRow
            )
        }
        // The cells cover only the selected subject's questions and use the same indexes as
        // currentQuestionIndex.
        val cell = QuestionCellItem(subjectQuestions, answers, reviewLaterQuestions, currentQuestionIndex)
        LazyRow(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            items(subjectQuestions.size) { index -> cell(this, index) }
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            // Previous and Next keep the index between 0 and the last index of the current
            // subject's list. They never move into another subject.
            OutlinedButton(
                onClick = { currentQuestionIndex.value -= 1 },
                enabled = currentQuestionIndex.value > 0,
                content = labels.previousButtonContent
            )
            // This button only opens the confirmation dialog; submit() runs from that dialog's
            // confirm button.
            Button(onClick = { showSubmitDialog.value = true }) {
                labels.sendIcon()
                Spacer(Modifier.width(6.dp))
                labels.submitButtonLabel(this)
            }
            Button(
                onClick = { currentQuestionIndex.value += 1 },
                enabled = currentQuestionIndex.value < subjectQuestions.size - 1,
                content = labels.nextButtonContent
            )
        }
    }

    // Confirming exit pops the screen without saving anything, so the answers held here are lost.
    if (showExitDialog.value) {
        AlertDialog(
            onDismissRequest = { showExitDialog.value = false },
            icon = labels.warningIcon,
            title = labels.exitDialogTitle,
            text = labels.exitDialogText,
            confirmButton = { TextButton(onClick = { showExitDialog.value = false; navController.popBackStack() }, content = labels.exitButtonLabel) },
            dismissButton = { TextButton(onClick = { showExitDialog.value = false }, content = labels.continueExamTextButtonLabel) }
        )
    }
    // The count compares answered questions against every question in the session, not just the
    // current subject.
    if (showSubmitDialog.value) {
        AlertDialog(
            onDismissRequest = { showSubmitDialog.value = false },
            icon = labels.warningIcon,
            title = labels.submitDialogTitle,
            text = { Text("You have answered ${answers.size} of ${questions.value.size} questions.") },
            confirmButton = { Button(onClick = { submit() }, content = labels.submitButtonLabel) },
            dismissButton = { TextButton(onClick = { showSubmitDialog.value = false }, content = labels.continueExamTextLabel) }
        )
    }
}
