/*
 * Provides the shared LessonTopBar and LessonCard used across the lesson screens, and the My
 * Lessons screen built from them. MyLessonsScreen takes a map from exam name to subject list and
 * shows the stored header items and one card per exam, giving each card its subject count. When
 * the map is empty, it shows the empty-state card instead. Tapping a card reports its exam name,
 * and the register button and back arrow call their own callbacks. The screen keeps no state of
 * its own.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The white top bar of the lesson screens: a back button, then the title. */
@Composable
internal fun LessonTopBar(title: String, onBack: () -> Unit, backIcon: @Composable () -> Unit) {
    // The 4dp shadow separates the white bar from the content scrolling beneath it.
    Surface(modifier = Modifier.fillMaxWidth(), color = Color.White, shadowElevation = 4.dp) {
        Row(
            modifier = Modifier.fillMaxWidth().height(64.dp).padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The passed lambda only draws the icon, and the IconButton supplies the touch target
            // and calls onBack.
            IconButton(onClick = onBack, content = backIcon)
            Text(title, color = SmartPurple, fontSize = 19.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/** One tappable card: a bold title over a grey line. */
@Composable
internal fun LessonCard(title: String, detail: String, onClick: () -> Unit) {
    // clickable sits on the card's own modifier, so a tap anywhere on the full-width card fires
    // onClick.
    Card(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(title, color = SmartPurple, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Text(detail, color = Color.Gray, fontSize = 12.sp)
        }
    }
}

/** The student's registered exams (exam -> subjects), each opening its details. */
@Composable
fun MyLessonsScreen(
    registeredSubjects: Map<String, List<String>>,
    onBack: () -> Unit,
    onRegisterNewLesson: () -> Unit,
    onExamClick: (String) -> Unit
) {
    val singletons = ComposableSingletonsMyLessonsScreen
    Column(Modifier.fillMaxSize()) {
        LessonTopBar("My Lessons", onBack, singletons.backIcon)
        // Only horizontal padding is applied, so the first item sits directly under the top bar
        // apart from its own spacer.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item(content = singletons.header)
            item(content = singletons.enrolledExamsHeader)
            // An empty map shows the placeholder card, and the items call below then emits
            // nothing.
            if (registeredSubjects.isEmpty()) {
                item(content = singletons.noExamsCard)
            }
            // Keys are the map's exam names. Map keys cannot repeat, so the list never sees
            // duplicate keys, and the exam order follows the map's iteration order.
            items(registeredSubjects.keys.toList(), key = { it }) { exam ->
                LessonCard(exam, "${registeredSubjects[exam].orEmpty().size} subjects registered") { onExamClick(exam) }
            }
            item {
                Button(
                    onClick = onRegisterNewLesson,
                    modifier = Modifier.fillMaxWidth().height(52.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = SmartPurple),
                    content = singletons.registerLessonButtonContent
                )
            }
            item(content = singletons.bottomSpacer)
        }
    }
}
