/*
 * Covers the first two steps of buying past questions. BuyPastQuestionsScreen lets the user pick
 * one exam and any number of subjects from fixed lists, enables its button only when both are
 * chosen, and hands them to onContinue. PastQuestionEmailScreen shows that choice and lets the
 * user edit a prefilled e-mail. It then passes the trimmed address to onPay. Both steps share one
 * header row with a back icon.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * These fixed lists are the only exams and subjects the first step offers.
 */
private val pastQuestionExams = listOf("JAMB", "WAEC", "NECO", "NABTEB")
private val pastQuestionSubjects = listOf("English Language", "Mathematics", "Physics", "Chemistry", "Biology", "Economics", "Government", "Literature in English")

/**
 * Shared by both steps so the back icon and title look the same; the icon content comes from
 * buyPastQuestionsBackIcon.
 */
@Composable
private fun PastQuestionHeader(title: String, onBack: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, content = buyPastQuestionsBackIcon)
        Text(title, color = SmartPurple, fontSize = 19.sp, fontWeight = FontWeight.Bold)
    }
}

/** First step of buying past questions: the exam and its subjects. */
@Composable
fun BuyPastQuestionsScreen(onBack: () -> Unit, onContinue: (exam: String, subjects: List<String>) -> Unit) {
    // An empty exam string means no exam is picked yet; subjects keeps the order in which boxes
    // were ticked.
    var exam by remember { mutableStateOf("") }
    var subjects by remember { mutableStateOf(emptyList<String>()) }
    Column(Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PastQuestionHeader("Buy Past Questions", onBack)
        Text("Examination", fontWeight = FontWeight.Bold)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Tapping a chip sets exam to its name, so only one exam is chosen at a time; tapping
            // the chosen chip again keeps it selected.
            pastQuestionExams.forEach { FilterChip(exam == it, { exam = it }, { Text(it) }) }
        }
        Text("Subjects", fontWeight = FontWeight.Bold)
        // The whole row is toggleable, so tapping the label also ticks the box, and the Checkbox
        // gets a null callback so it only mirrors membership.
        pastQuestionSubjects.forEach { subject ->
            Row(Modifier.fillMaxWidth().toggleable(subject in subjects) { subjects = if (it) subjects + subject else subjects - subject }, verticalAlignment = Alignment.CenterVertically) {
                // Example: ticking Physics, then Biology, gives [Physics, Biology]; unticking
                // Physics leaves [Biology].
                Checkbox(subject in subjects, null)
                Text(subject)
            }
        }
        // The button stays disabled until an exam and at least one subject are chosen, so
        // onContinue never gets an empty exam or an empty subject list.
        Button(
            onClick = { onContinue(exam, subjects) },
            enabled = exam.isNotEmpty() && subjects.isNotEmpty(),
            modifier = Modifier.fillMaxWidth().height(52.dp),
            colors = ButtonDefaults.buttonColors(containerColor = SmartPurple),
            content = enterEmailButtonContent,
        )
    }
}

/** Second step: the e-mail the purchase goes to, then payment. */
@Composable
fun PastQuestionEmailScreen(exam: String, subjects: List<String>, email: String, onBack: () -> Unit, onPay: (String) -> Unit) {
    // The field starts from the email argument, and remember keeps later edits, so a new email
    // argument does not replace what was typed.
    var value by remember { mutableStateOf(email) }
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        PastQuestionHeader("Enter Email", onBack)
        // joinToString uses a comma and space, so Physics and Biology show as "Physics, Biology"
        // after the exam name.
        Text("$exam: ${subjects.joinToString()}")
        OutlinedTextField(value, { value = it }, Modifier.fillMaxWidth(), label = { Text("Email Address") }, singleLine = true)
        // PAY NOW stays disabled while the field is blank, and onPay receives the text with
        // leading and trailing spaces removed.
        Button(
            onClick = { onPay(value.trim()) },
            enabled = value.isNotBlank(),
            modifier = Modifier.fillMaxWidth().height(52.dp),
            colors = ButtonDefaults.buttonColors(containerColor = SmartPurple),
        ) { Text("PAY NOW", fontWeight = FontWeight.Bold, color = Color.White) }
    }
}
