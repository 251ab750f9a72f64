/*
 * Runs a three-step drill-down for one phone number. StudyAreaScreen keeps the level and the
 * chosen exam and subject in remembered state, starts the exam load, and hands it all to
 * StudyAreaScreenContent. That reads the view model's uiState and picks the title, back step,
 * retry call and list for the current level. Forward steps set the selection, raise the level and
 * request the next list; back steps ask the view model to clear the list being left.
 */
package com.galvira.smart2utor.data.studyarea

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

/** The study area of the logged-in student: registered exams, then an exam's subjects, then a subject's topics. */
@Composable
fun StudyAreaScreen(phone: String, onBack: () -> Unit, viewModel: StudyAreaViewModel = viewModel()) {
    // These live in remember rather than in the view model, so they start over at level 0 with
    // nothing selected whenever the screen re-enters composition.
    val level = remember { mutableIntStateOf(0) }
    val selectedExam = remember { mutableStateOf<RegisteredExam?>(null) }
    val selectedSubject = remember { mutableStateOf<RegisteredSubject?>(null) }
    // Keyed on phone, so the exam list loads on entry and again only when phone changes, not on
    // every recomposition.
    LaunchedEffect(phone) { viewModel.loadRegisteredExams(phone) }
    // The returned lambda is invoked right away, so the content composes here against these same
    // state holders.
    studyAreaContent(phone, onBack, viewModel, level, selectedExam, selectedSubject)()
}

/** level: 0 exams, 1 the selected exam's subjects, 2 the selected subject's topics. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun StudyAreaScreenContent(
    phone: String,
    onBack: () -> Unit,
    viewModel: StudyAreaViewModel,
    level: MutableIntState,
    selectedExam: MutableState<RegisteredExam?>,
    selectedSubject: MutableState<RegisteredSubject?>,
) {
    val state by viewModel.uiState.collectAsState()
    val exam = selectedExam.value
    val subject = selectedSubject.value
    // Back moves one level up and asks the view model to clear the list of the level being left;
    // only at level 0 does it call onBack and leave the screen.
    val back = {
        when (level.intValue) {
            2 -> { viewModel.clearTopics(); level.intValue = 1 }
            1 -> { viewModel.clearSubjects(); level.intValue = 0 }
            else -> onBack()
        }
    }
    // Retry repeats the current level's load with the same arguments its forward step used. The
    // non-null assertions rely on exam being set before level becomes 1 and subject before level
    // becomes 2, which the click handlers below keep.
    val retry = {
        when (level.intValue) {
            0 -> viewModel.loadRegisteredExams(phone)
            1 -> viewModel.loadRegisteredSubjects(phone, exam!!.examType)
            else -> viewModel.loadAocTopics(phone, exam!!.examType, subject!!.subject)
        }
    }
    // Example: at level 1 an exam whose displayName is null is titled by its examType; at level 2
    // the title is the subject name.
    val title = when (level.intValue) {
        0 -> "Study Area"
        1 -> exam!!.displayName ?: exam.examType
        else -> subject!!.subject
    }
    // The app bar's navigation button runs back, so it climbs one level instead of always leaving
    // the screen.
    Scaffold(topBar = {
        TopAppBar(title = { Text(title) }, navigationIcon = { IconButton(onClick = back, content = backIconContent) })
    }) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            if (level.intValue == 0) item(content = examinationsHeaderContent)
            if (state.isLoading) item { CircularProgressIndicator() }
            state.errorMessage?.let { message ->
                item {
                    Column {
                        Text(message)
                        Button(onClick = retry, content = retryButtonContent)
                    }
                }
            }
            when (level.intValue) {
                0 -> {
                    val exams = state.registeredExams
                    // items gets the count, a per-index key built from exams with examType as the
                    // selector, and a content-type lookup that wraps the shared null lookup.
                    // LazyColumn rejects duplicate keys, so each examType must appear only once.
                    items(exams.size, RegisteredExamsItemKey({ it: RegisteredExam -> it.examType }, exams)::invoke, RegisteredExamsItemContentType(RegisteredExamsNullContentType, exams)) {
                        RegisteredExamsItemContent(exams) { chosen ->
                            selectedExam.value = chosen
                            // level rises only after selectedExam is set, so the next composition
                            // at level 1 already has an exam for its title and retry.
                            level.intValue = 1
                            viewModel.loadRegisteredSubjects(phone, chosen.examType)
                        }(this, it)
                    }
                }
                1 -> {
                    val subjects = state.registeredSubjects
                    // Same pattern, keyed through the subject name, so subject names must be
                    // unique within the list.
                    items(subjects.size, RegisteredSubjectsItemKey({ it: RegisteredSubject -> it.subject }, subjects)::invoke, RegisteredSubjectsItemContentType(RegisteredSubjectsNullContentType, subjects)) {
                        RegisteredSubjectsItemContent(subjects) { chosen ->
                            selectedSubject.value = chosen
                            level.intValue = 2
                            // exam is the value captured in this level-1 composition, which is the
                            // exam chosen on the previous step.
                            viewModel.loadAocTopics(phone, exam!!.examType, chosen.subject)
                        }(this, it)
                    }
                }
                else -> {
                    val topics = state.aocTopics
                    // Topics are keyed through id and get no click handler, so level 2 is the last
                    // step.
                    items(topics.size, AocTopicsItemKey({ it: AocTopic -> it.id }, topics)::invoke, AocTopicsItemContentType(AocTopicsNullContentType, topics)) {
                        AocTopicItemContent(topics)(this, it)
                    }
                }
            }
        }
    }
}

@Composable
internal fun ExamCard(exam: RegisteredExam, onClick: () -> Unit) {
    Card(onClick, Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(exam.displayName ?: exam.examType, fontWeight = FontWeight.Bold)
            Text("${exam.subjectCount} subjects")
        }
    }
}

@Composable
internal fun SubjectCard(subject: RegisteredSubject, onClick: () -> Unit) {
    Card(onClick, Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(subject.subject, fontWeight = FontWeight.Bold)
            // Optional lines are drawn only when non-null; a subject without a code shows just its
            // name.
            subject.subjectCode?.let { Text(it) }
        }
    }
}

@Composable
internal fun AocTopicCard(topic: AocTopic) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(topic.topic, fontWeight = FontWeight.Bold)
            topic.subtopic?.let { Text(it) }
            topic.description?.let { Text(it) }
            topic.session?.let { Text(it) }
        }
    }
}
