/*
 * Shows one exam's registered subjects under a top bar titled with the exam type, followed by an
 * outlined Edit Subjects button and a filled Start Learning button. Each subject renders as a
 * LessonCard, with the subject as its title and the exam type as its grey line. The screen holds
 * no state and forwards its three callbacks unchanged.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** One registered exam: its subjects, editing them, and the way into its lessons. */
@Composable
fun LessonDetailsScreen(
    examType: String,
    subjects: List<String>,
    onBack: () -> Unit,
    onEditSubjects: () -> Unit,
    onStartLearning: () -> Unit
) {
    val singletons = ComposableSingletonsLessonDetailsScreen
    Column(Modifier.fillMaxSize()) {
        LessonTopBar(examType, onBack, singletons.backIcon)
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item(content = singletons.registeredSubjectsHeader)
            // With an empty list, the placeholder card is the only thing between the header and
            // the buttons, because items(subjects) then emits nothing.
            if (subjects.isEmpty()) item(content = singletons.noSubjectsCard)
            // No key is given, so rows are tracked by position and repeated subject names are
            // allowed.
            items(subjects) { subject -> LessonCard(subject, examType) {} }
            item {
                OutlinedButton(onEditSubjects, Modifier.fillMaxWidth().height(50.dp), content = singletons.editSubjectsButtonContent)
            }
            item {
                Button(
                    onStartLearning,
                    Modifier.fillMaxWidth().height(52.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = SmartPurple),
                    content = singletons.startLearningButtonContent
                )
            }
        }
    }
}
