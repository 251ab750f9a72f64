/*
 * Lists the subjects for one exam type and then runs a chosen subject's exam. It goes through the
 * objective section and ends on a completion page. SchoolPracticeScreen only reports the picked
 * subject string through onSubject. SchoolExamScreen holds a single flag that switches from
 * SchoolObjectiveExamScreen to SchoolExamResultScreen when the objective section reports
 * completion. Every way out, or back to another exam, is handed to the caller's callbacks.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The order here is the button order, and each exact string is what onSubject receives, so the
 * same text later appears in the result title.
 */
private val practiceSubjects = listOf("Mathematics", "English Language", "Physics", "Chemistry", "Biology", "Economics")

/** WAEC, NECO or NABTEB practice: the subject to sit. */
@Composable
fun SchoolPracticeScreen(examType: String, onBack: () -> Unit, onSubject: (String) -> Unit) {
    // spacedBy(10.dp) puts the same gap between the header row and each subject button, and
    // between the buttons.
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, content = backIconContent)
            Text("$examType Practice", color = SmartPurple, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        // Makes one full-width button per subject; the screen keeps no selection, and a click just
        // passes that subject's string to onSubject.
        practiceSubjects.forEach { subject ->
            OutlinedButton(onClick = { onSubject(subject) }, Modifier.fillMaxWidth()) { Text(subject) }
        }
    }
}

/** The objective section of a subject, then the completion page. */
@Composable
fun SchoolExamScreen(examType: String, subject: String, onExit: () -> Unit, onTakeAnother: () -> Unit) {
    // remember keeps the flag only while this composable stays in the composition; nothing here
    // sets it back to false, so once done the result page stays until a callback navigates away.
    var completed by remember { mutableStateOf(false) }
    if (!completed) {
        SchoolObjectiveExamScreen(examType = examType, subject = subject, onObjectiveCompleted = { completed = true }, onExit = onExit)
    } else {
        SchoolExamResultScreen(examType, subject, onTakeAnother, onExit)
    }
}

/**
 * Shows a completion page with no score, only the submission notice; the header back button and
 * the last button both call onReturnToDashboard, so they leave the same way.
 */
@Composable
fun SchoolExamResultScreen(examType: String, subject: String, onTakeAnother: () -> Unit, onReturnToDashboard: () -> Unit) {
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onReturnToDashboard, content = examResultBackIconContent)
            Text("$examType $subject", color = SmartPurple, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        Text("Objective section submitted.", fontSize = 18.sp)
        // Both buttons share height 52.dp and the SmartPurple container; only the callback and the
        // label content differ.
        Button(onTakeAnother, Modifier.fillMaxWidth().height(52.dp), colors = ButtonDefaults.buttonColors(containerColor = SmartPurple), content = takeAnotherExamButtonContent)
        Button(onReturnToDashboard, Modifier.fillMaxWidth().height(52.dp), colors = ButtonDefaults.buttonColors(containerColor = SmartPurple), content = returnToDashboardButtonContent)
    }
}
