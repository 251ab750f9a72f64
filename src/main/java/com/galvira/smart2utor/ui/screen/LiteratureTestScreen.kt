/*
 * Runs a chapter test over questions loaded from local storage. It moves through an intro,
 * question-by-question answering, a score summary and an answer review. Answers sit in a state map
 * keyed by question id. submit() scores them against each question's key, builds a result entity
 * with the next attempt number and inserts it through resultDao. Setting result ends the test,
 * which also turns the back button from an exit warning into a plain back.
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galvira.smart2utor.data.local.dao.LiteratureTestResultDao
import com.galvira.smart2utor.data.local.entity.LiteratureChapterEntity
import com.galvira.smart2utor.data.local.entity.LiteratureQuestionEntity
import com.galvira.smart2utor.data.local.entity.LiteratureTestResultEntity
import com.galvira.smart2utor.data.repository.LiteratureRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/** A chapter's CBT test from its downloaded questions; each submission is stored as a new attempt. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiteratureTestScreen(
    chapterId: Int,
    chapterTitle: String?,
    phoneNumber: String,
    repository: LiteratureRepository,
    resultDao: LiteratureTestResultDao,
    onBack: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val chapter = remember { mutableStateOf<LiteratureChapterEntity?>(null) }
    // Null means the questions are still loading, while an empty list means none are stored for
    // this chapter. The two cases show different messages.
    val questions = remember { mutableStateOf<List<LiteratureQuestionEntity>?>(null) }
    val answers = remember { mutableStateMapOf<Int, String>() }
    val started = remember { mutableStateOf(false) }
    val index = remember { mutableIntStateOf(0) }
    // Set when Start is pressed; the time taken is measured from this value.
    val startedAt = remember { mutableStateOf(0L) }
    val showSubmit = remember { mutableStateOf(false) }
    val showExit = remember { mutableStateOf(false) }
    val result = remember { mutableStateOf<LiteratureTestResultEntity?>(null) }
    val reviewing = remember { mutableStateOf(false) }

    // Loads the chapter and its questions once per chapter id. The chapter may stay null, and
    // submit then falls back to the first question's bookId and the title passed in.
    LaunchedEffect(chapterId) {
        chapter.value = repository.getLocalChapter(chapterId)
        questions.value = repository.getLocalQuestions(chapterId)
    }

    // Takes the same list the dialog counted, so scoring and the answered count use identical
    // questions.
    fun submit(list: List<LiteratureQuestionEntity>) {
        scope.launch {
            var correct = 0
            var wrong = 0
            var score = 0
            list.forEach { question ->
                val selected = answers[question.id]
                // The stored key is trimmed and uppercased before the comparison, so a key of " b"
                // matches a selected B. The selected letter is always one of A to D.
                if (selected == question.answer.trim().uppercase()) {
                    correct++
                    score += question.marks
                } else if (selected != null) {
                    wrong++
                }
            }
            // For example, 10 questions worth 2 marks each, with 6 correct, 3 wrong and 1
            // unanswered, give a score of 12, a total of 20 and 60.0 percent.
            val totalMarks = list.sumOf { it.marks }
            // A total of zero marks gives 0.0 percent instead of dividing by zero. Time taken is
            // in whole seconds, rounded down, and completedAt is local time with no zone. The
            // attempt number counts the stored attempts before this insert, so the first attempt
            // is 1.
            val entity = LiteratureTestResultEntity(
                studentPhone = phoneNumber,
                bookId = chapter.value?.bookId ?: list.first().bookId,
                chapterId = chapterId,
                chapterNo = chapter.value?.chapterNo ?: 0,
                chapterTitle = chapter.value?.chapterTitle ?: chapterTitle,
                score = score,
                totalMarks = totalMarks,
                correctCount = correct,
                wrongCount = wrong,
                unansweredCount = list.size - correct - wrong,
                percentage = if (totalMarks > 0) score * 100.0 / totalMarks else 0.0,
                timeTakenSeconds = ((System.currentTimeMillis() - startedAt.value) / 1000).toInt(),
                completedAt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date()),
                attemptNumber = resultDao.getAttemptCount(phoneNumber, chapterId) + 1
            )
            // The insert comes before result is set, so the summary appears only once the attempt
            // is stored.
            resultDao.insert(entity)
            result.value = entity
        }
    }

    // True only between pressing Start and storing the result, which is the only time back asks
    // for confirmation.
    val inTest = started.value && result.value == null
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(chapterTitle ?: "Chapter Test") },
                navigationIcon = {
                    IconButton(onClick = { if (inTest) showExit.value = true else onBack() }, content = backIcon)
                }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            val list = questions.value
            val done = result.value
            // Branch order matters here. Review is checked before the summary because both need a
            // result, and the intro is checked before the question view.
            when {
                list == null -> Text("Loading questions...")
                list.isEmpty() -> {
                    Text("No questions have been downloaded for this chapter yet.")
                    Button(onClick = onBack, content = goBackLabel)
                }
                done != null && reviewing.value -> {
                    LazyColumn(Modifier.weight(1f)) {
                        itemsIndexed(list) { i, question ->
                            Text("${i + 1}. ${question.question}", fontWeight = FontWeight.Bold)
                            // An unanswered question shows a dash. The correct answer is shown as
                            // stored, without trimming.
                            Text("Your answer: ${answers[question.id] ?: "-"}   Correct answer: ${question.answer}")
                            question.explanation?.let { Text(it) }
                            itemSpacer()
                        }
                    }
                    Button(onClick = { reviewing.value = false }, content = backLabel)
                }
                done != null -> {
                    trophyIcon()
                    Text("Score: ${done.score} / ${done.totalMarks}", fontWeight = FontWeight.Bold)
                    // Locale.US keeps a dot as the decimal separator, so 66.666 shows as 66.7%.
                    Text("${"%.1f".format(Locale.US, done.percentage)}%")
                    Text("Correct: ${done.correctCount}   Wrong: ${done.wrongCount}   Unanswered: ${done.unansweredCount}")
                    Text("Attempt ${done.attemptNumber}")
                    Button(onClick = { reviewing.value = true }, content = reviewQuestionsLabel)
                    OutlinedButton(onClick = onBack, content = finishLabel)
                }
                !started.value -> {
                    Text(chapterTitle ?: "Chapter Test", fontWeight = FontWeight.Bold)
                    Text("${list.size} questions")
                    // The same click records the start time before the question view appears.
                    Button(onClick = { startedAt.value = System.currentTimeMillis(); started.value = true }, content = startTestLabel)
                }
                else -> {
                    // index starts at 0, and Previous and Next keep it inside the list, so this
                    // lookup stays in range.
                    val question = list[index.intValue]
                    Text("Question ${index.intValue + 1} of ${list.size}")
                    Text(question.question, fontWeight = FontWeight.Bold)
                    listOf("A" to question.optionA, "B" to question.optionB, "C" to question.optionC, "D" to question.optionD).forEach { (letter, text) ->
                        Row(
                            Modifier.fillMaxWidth().clickable { answers[question.id] = letter },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            RadioButton(selected = answers[question.id] == letter, onClick = { answers[question.id] = letter })
                            Text("$letter. $text")
                        }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedButton(onClick = { index.intValue-- }, enabled = index.intValue > 0, content = previousLabel)
                        // On the last question, Next is replaced by Submit, which opens the
                        // confirmation dialog.
                        if (index.intValue < list.size - 1) {
                            Button(onClick = { index.intValue++ }) { Text("Next") }
                        } else {
                            Button(onClick = { showSubmit.value = true }) { Text("Submit") }
                        }
                    }
                }
            }
        }
    }

    if (showSubmit.value) {
        // Counts answered questions in this chapter only, by checking each question id against the
        // map.
        val list = questions.value.orEmpty()
        AlertDialog(
            onDismissRequest = { showSubmit.value = false },
            title = submitTestTitle,
            text = { Text("You answered ${list.count { answers.containsKey(it.id) }} of ${list.size} questions.") },
            confirmButton = { TextButton(onClick = { showSubmit.value = false; submit(list) }) { Text("Submit") } },
            dismissButton = { TextButton(onClick = { showSubmit.value = false }, content = continueTestLabel) }
        )
    }
    // Confirming exit leaves without saving, so an abandoned test stores no result.
    if (showExit.value) {
        AlertDialog(
            onDismissRequest = { showExit.value = false },
            title = exitTestTitle,
            text = leaveWarningText,
            confirmButton = { TextButton(onClick = { showExit.value = false; onBack() }, content = exitLabel) },
            dismissButton = { TextButton(onClick = { showExit.value = false }, content = continueLabel) }
        )
    }
}
