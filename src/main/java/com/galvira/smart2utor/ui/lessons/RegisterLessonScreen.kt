/*
 * Lists the examinations a student can register for, under an intro card. For each exam, it looks
 * up the exam's subjects in the registered-subjects map to choose the card's grey line. Every
 * card, registered or not, calls onExamSelected with its exam name, so the caller decides what
 * selecting an already registered exam does. The screen keeps no state.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The examinations a student can register for, as My Lessons' empty card names them. */
internal val lessonExams = listOf("JAMB / UTME", "WAEC", "NECO", "NABTEB")

/** Pick an examination to register; one already registered says so. */
@Composable
fun RegisterLessonScreen(
    registeredSubjects: Map<String, List<String>>,
    onBack: () -> Unit,
    onExamSelected: (String) -> Unit
) {
    Column(Modifier.fillMaxSize()) {
        LessonTopBar("Register Lesson", onBack, RegisterLessonScreenComposables.backIcon)
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The intro card uses SmartPurple at 7% alpha with stored content, setting it apart
            // from the white exam cards below.
            item {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = SmartPurple.copy(alpha = 0.07f)),
                    content = RegisterLessonScreenComposables.cardContent
                )
            }
            // The lookup uses the exact exam string, so a map key spelled differently from these
            // entries counts as unregistered.
            items(lessonExams) { exam ->
                val subjects = registeredSubjects[exam]
                // Example: WAEC mapped to four subjects shows "Registered: 4 subjects", while a
                // missing or empty entry shows "Choose your WAEC subjects".
                LessonCard(
                    exam,
                    if (subjects.isNullOrEmpty()) "Choose your $exam subjects" else "Registered: ${subjects.size} subjects"
                ) { onExamSelected(exam) }
            }
        }
    }
}
