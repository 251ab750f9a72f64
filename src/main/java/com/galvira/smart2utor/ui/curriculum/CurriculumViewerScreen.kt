/*
 * Renders one subject's curriculum from the CurriculumUiState it is given: a top bar with back and
 * refresh, then a lazy list of status rows and topic cards. It holds no state of its own, so
 * loading, errors and topics all come from state, and back and refresh go to callbacks.
 * readableList first tries to parse the stored text as a JSON array. If parsing throws, it falls
 * back to splitting on lines. Either way it trims entries, drops blank ones and joins the rest
 * with ", ".
 */
package com.galvira.smart2utor.ui.curriculum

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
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
import com.galvira.smart2utor.ComposableSingletonsMainActivity
import org.json.JSONArray

/**
 * Used for the title, the back and refresh icons and the topic headings.
 */
private val ViewerPurple = Color(0xFF21156B)

/** A stored list as one readable line: UpdateCurriculum stores a JSON array, CurriculumViewModel an entry a line. */
internal fun readableList(stored: String): String =
    runCatching { JSONArray(stored).let { array -> List(array.length()) { array.optString(it) } } }.getOrElse { stored.lines() }
        .map { it.trim() }.filter { it.isNotBlank() }.joinToString(", ")

/** Shows CurriculumViewModel's state: one subject's curriculum and its topics. */
@Composable
fun CurriculumViewerScreen(
    state: CurriculumUiState,
    onBack: () -> Unit,
    onRefresh: () -> Unit
) {
    // The column splits into a fixed header surface and a scrolling list that fills the rest of
    // the height.
    Column(Modifier.fillMaxSize()) {
        Surface(modifier = Modifier.fillMaxWidth(), color = Color.White, shadowElevation = 4.dp) {
            Row(
                modifier = Modifier.fillMaxWidth().height(64.dp).padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, "Back", tint = ViewerPurple) }
                Column(Modifier.weight(1f)) {
                    // Until a curriculum is loaded, the title falls back to the subject name, and
                    // the exam name sits below it in small gray text.
                    Text(state.curriculum?.title ?: state.subject, color = ViewerPurple, fontSize = 19.sp, fontWeight = FontWeight.Bold)
                    Text(state.exam, color = Color.Gray, fontSize = 11.sp)
                }
                // Refresh only calls onRefresh; anything reloaded reaches this screen through a
                // new state passed in.
                IconButton(onClick = onRefresh) { Icon(Icons.Filled.Refresh, "Refresh", tint = ViewerPurple) }
            }
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // A single loading row covers both isLoading and isDownloading.
            if (state.isLoading || state.isDownloading) item(content = ComposableSingletonsMainActivity.loadingCurriculumRow)
            // The error and the curriculum summary share one item, so both can show together; the
            // item is always added and draws nothing when both are null.
            item {
                state.errorMessage?.let { Text(it, color = Color(0xFFD32F2F), modifier = Modifier.padding(top = 12.dp)) }
                state.curriculum?.let {
                    Text(it.description, color = Color.Gray, fontSize = 13.sp, modifier = Modifier.padding(top = 12.dp))
                    // Example: version 3 read from Room reads "Version 3 · stored on this device";
                    // otherwise the line ends in "downloaded".
                    Text(
                        "Version ${it.version} · " + if (state.loadedFromRoom) "stored on this device" else "downloaded",
                        color = Color.Gray, fontSize = 11.sp
                    )
                }
            }
            // Topics are keyed by id, and LazyColumn rejects duplicate keys, so ids must be unique
            // within state.topics.
            items(state.topics, key = { it.id }) { topic ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White)
                ) {
                    Column(Modifier.padding(16.dp)) {
                        // Example: topicNumber 2 with topic "Motion" gives the heading "2.
                        // Motion".
                        Text("${topic.topicNumber}. ${topic.topic}", color = ViewerPurple, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        if (topic.description.isNotBlank()) Text(topic.description, color = Color.DarkGray, fontSize = 13.sp)
                        // Example: a stored ["a", " b", ""] becomes "Key points: a, b". An empty
                        // stored string fails to parse, splits into one blank line, ends up blank
                        // and adds no line at all.
                        listOf("Key points" to topic.keyPoints, "Objectives" to topic.objectives, "Formulas" to topic.formulas).forEach { (label, stored) ->
                            readableList(stored).takeIf { it.isNotBlank() }?.let { Text("$label: $it", fontSize = 12.sp) }
                        }
                    }
                }
            }
            // The empty-topics card appears only after loading and downloading have both stopped,
            // so it does not flash during a fetch.
            if (!state.isLoading && !state.isDownloading && state.topics.isEmpty()) item(content = ComposableSingletonsMainActivity.noCurriculumTopicsCard)
            // A trailing spacer item is always added last, after the topics and any empty card.
            item(content = ComposableSingletonsMainActivity.bottomSpacer)
        }
    }
}
