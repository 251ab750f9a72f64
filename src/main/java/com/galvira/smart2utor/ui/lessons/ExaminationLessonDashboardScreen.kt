/*
 * Lays out an exam's dashboard as a top bar titled with the exam name over a list. The list holds
 * an AI assistant card, a spacer item and a purple button leading to the curriculum. The screen
 * keeps no state and passes onBack to the top bar and onShowCurriculum to the button.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** An exam's lesson dashboard: the AI assistant note and the way to its curriculum. */
@Composable
fun ExaminationLessonDashboardScreen(
    exam: String,
    onBack: () -> Unit,
    onShowCurriculum: () -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        LessonTopBar(exam, onBack, backIcon)
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item(content = aiAssistantCard)
            // The spacer is its own item, so its height adds to the list's 12dp spacing on both
            // sides rather than replacing it.
            item(content = spacerItem)
            item {
                Button(
                    onShowCurriculum,
                    Modifier.fillMaxWidth().height(52.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = SmartPurple),
                    content = curriculumButtonContent
                )
            }
        }
    }
}
