/*
 * Shows one chapter as a tappable card with its number, title and a summary cut to three lines.
 * The card reports a selection, and the button reports a test request.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galvira.smart2utor.data.local.entity.LiteratureChapterEntity

@Composable
internal fun LiteratureChapterCard(
    chapter: LiteratureChapterEntity,
    testsAllowed: Boolean,
    onSelect: () -> Unit,
    onTest: () -> Unit
) {
    Card(onClick = onSelect, modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Column(Modifier.padding(12.dp)) {
            // A null title leaves the heading ending in a colon, as in "Chapter 3: ".
            Text("Chapter ${chapter.chapterNo}: ${chapter.chapterTitle.orEmpty()}", fontWeight = FontWeight.Bold)
            Text(chapter.summary, maxLines = 3)
            // testsAllowed changes only the button style. Both branches call onTest, so the caller
            // decides what happens when a test isn't allowed.
            if (testsAllowed) {
                Button(onClick = onTest) { Text("Take Chapter Test") }
            } else {
                OutlinedButton(onClick = onTest) { Text("Take Chapter Test") }
            }
        }
    }
}
