/*
 * Shows, for one exam, the curriculum stored for each subject a student registered, with buttons
 * that pass the chosen subject back to the caller. ExaminationCurriculumScreen cleans the subject
 * list. A LaunchedEffect then looks up each subject through CurriculumDao under the exam name from
 * normalizedExam and writes the results into three pieces of remembered state. The LazyColumn
 * reads that state and shows exactly one of a loading row, an error card, the subject cards or an
 * empty card. CurriculumSubjectCard draws each subject and changes its wording and status colour
 * depending on whether a curriculum was found.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.galvira.smart2utor.data.local.CurriculumDao
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.isActive

/**
 * Navigation is left to the caller. The three callbacks default to doing nothing, and the view and
 * update callbacks receive the cleaned subject name exactly as it is shown on the card.
 */
@Composable
fun ExaminationCurriculumScreen(
    exam: String,
    registeredSubjects: List<String>,
    curriculumDao: CurriculumDao,

    onBackClick: () -> Unit = {},
    onViewCurriculumClick: (String) -> Unit = {},
    onUpdateCurriculumClick: (String) -> Unit = {}
) {
    // Holds the result of the last finished load. It is not cleared when a new load starts, so it
    // stays hidden behind the loading row until it is replaced.
    var curriculumItems by remember {
        mutableStateOf<List<CurriculumDisplayItem>>(emptyList())
    }

    // Starts as true so the first frame shows the loading row, not the empty-subjects card, before
    // the effect has run.
    var loading by remember {
        mutableStateOf(true)
    }

    // An empty string means there is no error. The list branches below test isBlank, so any
    // non-blank message switches the screen to the error card.
    var errorMessage by remember {
        mutableStateOf("")
    }

    // Trims each name, drops blanks and removes case-insensitive duplicates, keeping the first
    // spelling. For example, [" Maths", "maths ", "", "Physics"] becomes ["Maths", "Physics"]. No
    // two surviving names differ only by case, so they are also unique as exact strings, which the
    // LazyColumn keys below require.
    val cleanSubjects = remember(registeredSubjects) {
        registeredSubjects
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .distinctBy { it.lowercase() }
    }

    // Restarts whenever the exam or the cleaned list changes, and Compose cancels the running load
    // first. That is why both catch blocks rethrow CancellationException and the finally block
    // checks isActive.
    LaunchedEffect(exam, cleanSubjects) {
        // Both values are reset before each load, so an error from an earlier exam or subject list
        // does not linger on screen.
        loading = true
        errorMessage = ""

        try {
            // Subjects are looked up one after another in list order, and the results keep that
            // order, so the cards appear in the cleaned registration order.
            val loadedItems = cleanSubjects.map { subjectName ->
                try {
                    // The exam name is normalized before the lookup, so spellings such as jamb and
                    // JAMB/UTME query the same examType that the header shows.
                    CurriculumDisplayItem(
                        registeredSubject = subjectName,
                        curriculum = curriculumDao.getSubjectCurriculum(
                            examType = normalizedExam(exam),
                            subject = subjectName
                        )
                    )
                } catch (e: Exception) {
                    // A cancelled load ends here instead of going on with a null curriculum.
                    if (e is CancellationException) throw e
                    // One failed subject does not fail the whole screen. It still gets a card with
                    // a null curriculum, and the card shows that as not yet stored.
                    e.printStackTrace()

                    CurriculumDisplayItem(
                        registeredSubject = subjectName,
                        curriculum = null
                    )
                }
            }

            // The list is published in one assignment after every subject is done, so the screen
            // never shows a half-loaded mix.
            curriculumItems = loadedItems
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()

            // Reached only by exceptions that escape the per-subject catch. The exception's
            // message is shown if it has text; otherwise a fixed fallback sentence is used.
            errorMessage =
                e.message?.takeIf { it.isNotBlank() }
                    ?: "Could not load curriculum."
        } finally {
            // This runs on both success and failure, so the error card or the list can appear.
            // Without it, the screen would stay in the loading branch for good. A cancelled load
            // leaves it to the load that replaced it.
            if (isActive) loading = false
        }
    }

    // A fixed top bar sits above a scrolling list, and the list takes the remaining height.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SmartBackground)
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            shadowElevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(
                    onClick = onBackClick
                ) {
                    ComposableSingletonsExaminationCurriculumScreen.backIcon()
                }

                // weight(1f) lets the two titles take all the space between the back button and
                // the trailing icon.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = "Examination Curriculum",
                        color = SmartPurple,
                        fontSize = 19.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // The subtitle uses the same normalized name as the lookup, so it reads JAMB /
                    // UTME even when the caller passed jamb.
                    Text(
                        text = normalizedExam(exam),
                        color = Color.Gray,
                        fontSize = 11.sp
                    )
                }

                Icon(
                    imageVector = Icons.Filled.MenuBook,
                    contentDescription = "Curriculum",
                    modifier = Modifier.size(25.dp),
                    tint = SmartPurple
                )
            }
        }

        // spacedBy(14.dp) puts the same gap between every item, including the header and bottom
        // spacer items.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            item {
                ComposableSingletonsExaminationCurriculumScreen.header(this)
            }

            item {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = SmartPurple
                    )
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(18.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier
                                .size(50.dp)
                                .background(
                                    color = Color.White.copy(alpha = 0.12f),
                                    shape = RoundedCornerShape(14.dp)
                                ),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Filled.MenuBook,
                                contentDescription = "Subjects",
                                modifier = Modifier.size(28.dp),
                                tint = Color.White
                            )
                        }

                        Spacer(modifier = Modifier.size(14.dp))

                        Column {
                            Text(
                                text = "Registered Subjects",
                                color = Color.White.copy(alpha = 0.8f),
                                fontSize = 13.sp
                            )

                            Spacer(modifier = Modifier.height(3.dp))

                            // Counts the cleaned subjects, not the loaded items, so the number is
                            // known while loading is still in progress; blanks and duplicates
                            // removed above are not counted.
                            Text(
                                text = "${cleanSubjects.size} Subjects",
                                color = Color.White,
                                fontSize = 22.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                }
            }

            // The four branches below are mutually exclusive (loading, error, items, no items), so
            // exactly one status block appears between the summary card and the bottom spacer.
            if (loading) {
                item {
                    ComposableSingletonsExaminationCurriculumScreen.loadingCurriculumItem(this)
                }
            }

            if (!loading && errorMessage.isNotBlank()) {
                item {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(16.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = Color.White
                        )
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp)
                        ) {
                            Text(
                                text = "Curriculum Error",
                                color = SmartPurple,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )

                            Spacer(modifier = Modifier.height(7.dp))

                            Text(
                                text = errorMessage,
                                color = SmartRed,
                                fontSize = 13.sp
                            )
                        }
                    }
                }
            }

            if (!loading && errorMessage.isBlank() && curriculumItems.isNotEmpty()) {
                // Keyed by subject name so each card keeps its identity across reloads. A
                // LazyColumn throws on duplicate keys, and the distinctBy above prevents them.
                items(
                    items = curriculumItems,
                    key = { it.registeredSubject }
                ) { item ->
                    CurriculumSubjectCard(
                        item = item,
                        onViewClick = {
                            onViewCurriculumClick(item.registeredSubject)
                        },
                        onUpdateClick = {
                            onUpdateCurriculumClick(item.registeredSubject)
                        }
                    )
                }
            }

            // Only an empty cleaned list reaches this branch, because a successful load yields one
            // item per subject even when that subject's lookup failed.
            if (!loading && errorMessage.isBlank() && curriculumItems.isEmpty()) {
                item {
                    ComposableSingletonsExaminationCurriculumScreen.noSubjectsCard(this)
                }
            }

            item {
                ComposableSingletonsExaminationCurriculumScreen.bottomSpacer(this)
            }
        }
    }
}

// Collapses whitespace and maps common spellings of an exam to one canonical name.
private fun normalizedExam(exam: String): String {
    // For example, "  jamb   /  utme " is trimmed and collapsed to "jamb / utme", which matches
    // the third case and gives JAMB / UTME. By contrast, "jamb  /utme" becomes "jamb /utme",
    // matches no case and is returned as is. Names outside these cases keep their own casing.
    return exam
        .trim()
        .replace(
            Regex("\\s+"),
            " "
        )
        .let { cleanExam ->
            when {
                cleanExam.equals(
                    "JAMB",
                    ignoreCase = true
                ) -> "JAMB / UTME"

                cleanExam.equals(
                    "JAMB/UTME",
                    ignoreCase = true
                ) -> "JAMB / UTME"

                cleanExam.equals(
                    "JAMB / UTME",
                    ignoreCase = true
                ) -> "JAMB / UTME"

                cleanExam.equals(
                    "WAEC",
                    ignoreCase = true
                ) -> "WAEC"

                cleanExam.equals(
                    "NECO",
                    ignoreCase = true
                ) -> "NECO"

                cleanExam.equals(
                    "NABTEB",
                    ignoreCase = true
                ) -> "NABTEB"

                else -> cleanExam
            }
        }
}

/**
 * Draws one subject. Every line that differs between a found and a missing curriculum depends on
 * whether item.curriculum is null.
 */
@Composable
internal fun CurriculumSubjectCard(
    item: CurriculumDisplayItem,
    onViewClick: () -> Unit,
    onUpdateClick: () -> Unit
) {
    // Copied to a local val so the compiler can smart-cast it after the null checks below.
    val curriculum = item.curriculum

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(17.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(
                            color = SmartPurple.copy(alpha = 0.1f),
                            shape = RoundedCornerShape(14.dp)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Filled.MenuBook,
                        contentDescription = "Subject",
                        modifier = Modifier.size(27.dp),
                        tint = SmartPurple
                    )
                }

                Spacer(modifier = Modifier.size(12.dp))

                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    Text(
                        text = item.registeredSubject,
                        color = SmartPurple,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold
                    )

                    // Falls back to the subject name followed by Curriculum when nothing is
                    // stored, so a missing curriculum still gets a second line.
                    Text(
                        text = curriculum?.title ?: "${item.registeredSubject} Curriculum",
                        color = Color.DarkGray,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            // The description and its spacer are skipped together, so a blank description leaves
            // no extra gap.
            if (curriculum != null && curriculum.description.isNotBlank()) {
                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = curriculum.description,
                    color = Color.Gray,
                    fontSize = 12.sp,
                    lineHeight = 18.sp
                )
            }

            Spacer(modifier = Modifier.height(10.dp))

            if (curriculum != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 50.dp corner radius on an 8.dp box turns the status marker into a round
                    // dot.
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(
                                color = SmartGreen,
                                shape = RoundedCornerShape(50.dp)
                            )
                    )

                    Spacer(modifier = Modifier.size(7.dp))

                    Text(
                        text = "Curriculum available",
                        color = SmartGreen,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            } else {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(8.dp)
                            .background(
                                color = SmartOrange,
                                shape = RoundedCornerShape(50.dp)
                            )
                    )

                    Spacer(modifier = Modifier.size(7.dp))

                    Text(
                        text = "Curriculum not yet stored",
                        color = SmartOrange,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons appear whether or not a curriculum exists, and weight(1f) splits
                // the row width equally between them. They only forward to the callbacks passed
                // in.
                OutlinedButton(
                    onClick = onViewClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Text("View Curriculum")
                }

                Button(
                    onClick = onUpdateClick,
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = SmartPurple
                    )
                ) {
                    Text("Update Curriculum")
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The hint points to Update Curriculum when nothing is stored, and to both buttons
            // otherwise.
            Text(
                text = if (curriculum == null) {
                    "Curriculum is not currently stored. Tap Update Curriculum to download the latest curriculum."
                } else {
                    "Tap View Curriculum to study the curriculum or Update Curriculum to download the latest version."
                },
                color = Color.Gray,
                fontSize = 11.sp,
                lineHeight = 16.sp
            )
        }
    }
}

/**
 * File-private palette: SmartBackground fills the screen, and SmartGreen and SmartOrange mark
 * found and missing curricula on each card.
 */
private val SmartPurpleDark = Color(0xFF17104F)
private val SmartBackground = Color(0xFFF7F7FB)
private val SmartGreen = Color(0xFF2E7D32)
private val SmartOrange = Color(0xFFF57C00)
