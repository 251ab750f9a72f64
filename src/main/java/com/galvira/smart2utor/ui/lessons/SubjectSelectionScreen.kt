/*
 * Lets the learner pick subjects for one exam and passes the chosen names to onContinueClick.
 * SubjectSelectionScreen picks a fixed subject list from the exam label and keeps the picked names
 * in a remembered Set. On each recomposition it derives counts and a continue flag from that set,
 * then draws one SubjectCard per subject. For JAMB, English Language starts selected and cannot be
 * removed, and exactly three more subjects are needed; for other exams any non-empty choice will
 * do. SubjectCard only draws a row and reports taps, while every selection rule lives in the
 * parent's onClick lambda.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvira.smart2utor.isJambExam
import com.galvira.smart2utor.ui.theme.Smart2utorTheme

/**
 * Colours private to this file; SmartPurple, used throughout, comes from elsewhere in the package.
 */
private val SmartYellow = Color(0xFFFFC52F)
private val SmartBackground = Color(0xFFF7F7FB)

/**
 * Must match the name of the JAMB list's compulsory SubjectItem exactly, because both the initial
 * selection and the elective count compare against this string.
 */
private const val JAMB_COMPULSORY_SUBJECT = "English Language"
/**
 * Upper bound on non-compulsory JAMB picks; with the compulsory subject it adds up to
 * JAMB_MAX_SUBJECTS, 3 + 1 = 4.
 */
private const val JAMB_MAX_ELECTIVES = 3
/**
 * Internal rather than private, so other files in the module can read it.
 */
internal const val JAMB_MAX_SUBJECTS = 4

/**
 * Stateless toward its caller: the selection lives only in this composable's remembered state, and
 * the caller sees it only through onContinueClick as a list built from the set, so the order of
 * names is not tied to the on-screen order.
 */
@Composable
fun SubjectSelectionScreen(
    exam: String,
    onBackClick: () -> Unit = {},
    onContinueClick: (List<String>) -> Unit = {}
) {
    // Every JAMB spelling (" jamb ", "JAMB/UTME", "Jamb / Utme") counts as JAMB. Any other
    // spelling, such as "UTME" alone, gets the non-JAMB rules.
    val normalizedExam = exam.trim().uppercase()
    // isJamb is checked before the exact-name branches below, so a label the JAMB check accepts
    // always gets the JAMB list even if it would also equal one of those names.
    val isJamb = isJambExam(exam)

    // Keyed on the normalized label, so " waec " and "WAEC" share one cached list, and the list is
    // rebuilt only when that normalized value changes.
    val subjects = remember(normalizedExam) {
        when {
            isJamb -> listOf(
                SubjectItem(
                    name = JAMB_COMPULSORY_SUBJECT,
                    description = "Use of English — Compulsory",
                    compulsory = true
                ),
                SubjectItem(name = "Mathematics", description = "General Mathematics"),
                SubjectItem(name = "Physics", description = "Physics"),
                SubjectItem(name = "Chemistry", description = "Chemistry"),
                SubjectItem(name = "Biology", description = "Biological Science"),
                SubjectItem(name = "Economics", description = "Principles of Economics"),
                SubjectItem(name = "Government", description = "Government and Politics"),
                SubjectItem(name = "Literature in English", description = "Literature"),
                SubjectItem(name = "Commerce", description = "Principles of Commerce"),
                SubjectItem(name = "Accounting", description = "Financial Accounting"),
                SubjectItem(name = "Christian Religious Studies", description = "CRS"),
                SubjectItem(name = "Islamic Religious Studies", description = "IRS"),
                SubjectItem(name = "History", description = "History")
            )

            // The WAEC, NECO and NABTEB branches need an exact match after trim and uppercase;
            // anything else falls to the two-subject default.
            normalizedExam == "WAEC" -> listOf(
                SubjectItem("English Language", "English Language"),
                SubjectItem("Mathematics", "General Mathematics"),
                SubjectItem("Biology", "Biology"),
                SubjectItem("Chemistry", "Chemistry"),
                SubjectItem("Physics", "Physics"),
                SubjectItem("Economics", "Economics"),
                SubjectItem("Government", "Government"),
                SubjectItem("Literature in English", "Literature"),
                SubjectItem("Commerce", "Commerce"),
                SubjectItem("Accounting", "Financial Accounting")
            )

            normalizedExam == "NECO" -> listOf(
                SubjectItem("English Language", "English Language"),
                SubjectItem("Mathematics", "General Mathematics"),
                SubjectItem("Biology", "Biology"),
                SubjectItem("Chemistry", "Chemistry"),
                SubjectItem("Physics", "Physics"),
                SubjectItem("Economics", "Economics"),
                SubjectItem("Government", "Government"),
                SubjectItem("Literature in English", "Literature")
            )

            // Names here are the strings reported to onContinueClick, so NABTEB reports "Financial
            // Accounting" where WAEC reports "Accounting".
            normalizedExam == "NABTEB" -> listOf(
                SubjectItem("English Language", "English Language"),
                SubjectItem("Mathematics", "General Mathematics"),
                SubjectItem("Biology", "Biology"),
                SubjectItem("Chemistry", "Chemistry"),
                SubjectItem("Physics", "Physics"),
                SubjectItem("Commerce", "Commerce"),
                SubjectItem("Financial Accounting", "Accounting"),
                SubjectItem("Economics", "Economics")
            )

            else -> listOf(
                SubjectItem("English Language", "English Language"),
                SubjectItem("Mathematics", "General Mathematics")
            )
        }
    }

    // Shares its key with the subject list, so switching to a different normalized exam drops the
    // old picks and starts again from the JAMB or empty default. The set is immutable and is
    // replaced on each change, which is what lets Compose see the update.
    val selectedSubjects = remember(normalizedExam) {
        mutableStateOf(
            if (isJamb) {
                setOf(JAMB_COMPULSORY_SUBJECT)
            } else {
                emptySet()
            }
        )
    }

    // In the JAMB branch the compulsory name is left out of the count. Example: {English Language,
    // Mathematics, Physics} gives 2 electives.
    val electiveSelectedCount = if (isJamb) {
        selectedSubjects.value.count { it != JAMB_COMPULSORY_SUBJECT }
    } else {
        selectedSubjects.value.size
    }

    val totalSelectedCount = selectedSubjects.value.size

    // Example: English plus Mathematics, Physics and Chemistry gives a total of 4 and 3 electives,
    // so this is true; removing Physics gives 3 and 2, so it is false.
    val canContinue = if (isJamb) {
        selectedSubjects.value.contains(JAMB_COMPULSORY_SUBJECT) &&
                totalSelectedCount == JAMB_MAX_SUBJECTS &&
                electiveSelectedCount == JAMB_MAX_ELECTIVES
    } else {
        // Outside JAMB there is no upper limit; one subject is enough.
        selectedSubjects.value.isNotEmpty()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SmartBackground)
    ) {
        // Top bar: a fixed-height row with the back action and a title that takes the remaining
        // width.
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
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only forwards the tap; with the default empty lambda, back does nothing.
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = "Back",
                        tint = SmartPurple
                    )
                }

                Text(
                    text = "Select Subjects",
                    modifier = Modifier.weight(1f),
                    color = SmartPurple,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Spacer(modifier = Modifier.height(20.dp))

            // Shows the label exactly as passed in, not the normalized form.
            Text(
                text = exam,
                color = SmartPurple,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(5.dp))

            Text(
                text = if (isJamb) "Choose your JAMB subjects" else "Choose the subjects you want to study.",
                color = SmartPurple,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = if (isJamb) {
                    "English Language is compulsory. Select exactly 3 additional subjects."
                } else {
                    "Tap a subject to select or remove it."
                },
                color = Color.Gray,
                fontSize = 13.sp
            )

            Spacer(modifier = Modifier.height(12.dp))

            // JAMB shows progress toward the fixed total and turns purple only when it is reached;
            // other exams show a plain running count.
            if (isJamb) {
                Text(
                    text = "$totalSelectedCount of $JAMB_MAX_SUBJECTS subjects selected",
                    color = if (totalSelectedCount == JAMB_MAX_SUBJECTS) {
                        SmartPurple
                    } else {
                        Color.Gray
                    },
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            } else {
                Text(
                    text = "$totalSelectedCount subject(s) selected",
                    color = SmartPurple,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        Spacer(modifier = Modifier.height(10.dp))

        // weight(1f) lets the list take the space between the header and the bottom button, so
        // only the list scrolls and the button stays on screen.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Compose requires item keys to be unique, so two subjects in the same list must never
            // share a name. The keys also let each card keep its identity when the list changes.
            items(subjects, key = { it.name }) { subject ->
                val isSelected = selectedSubjects.value.contains(subject.name)

                SubjectCard(
                    subject = subject,
                    selected = isSelected,
                    locked = subject.compulsory,
                    onClick = {
                        if (subject.compulsory) {
                            // The locked card already turns off clickable, so this guard only
                            // matters if onClick is reached some other way; it keeps the
                            // compulsory name in the set.
                            return@SubjectCard
                        }

                        if (isJamb && !isSelected && electiveSelectedCount >= JAMB_MAX_ELECTIVES) {
                            // Ignores a new pick once three electives are chosen, but still lets a
                            // selected one be removed. Example: with Mathematics, Physics and
                            // Chemistry picked, tapping Biology does nothing, while tapping
                            // Physics removes it and frees a slot.
                            return@SubjectCard
                        }

                        selectedSubjects.value = if (isSelected) {
                            // isSelected was read when this item was composed, so a tap flips the
                            // state the user saw.
                            selectedSubjects.value - subject.name
                        } else {
                            selectedSubjects.value + subject.name
                        }
                    }
                )
            }

            // Trailing gap so the last card does not sit flush against the bottom button bar.
            item {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            shadowElevation = 8.dp
        ) {
            // The button is disabled until canContinue is true, so taps arrive only once the full
            // rule holds; the check inside onClick tests the total and the compulsory subject
            // again before calling onContinueClick.
            Button(
                onClick = {
                    // JAMB needs exactly four subjects including the compulsory one
                    if (!isJamb || (selectedSubjects.value.size == JAMB_MAX_SUBJECTS &&
                                selectedSubjects.value.contains(JAMB_COMPULSORY_SUBJECT))
                    ) {
                        // Sends a snapshot list; later changes to the set do not affect what was
                        // passed.
                        onContinueClick(selectedSubjects.value.toList())
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(58.dp)
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                enabled = canContinue,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = SmartPurple,
                    contentColor = Color.White,
                    disabledContainerColor = Color.LightGray,
                    disabledContentColor = Color.White
                )
            ) {
                // The label's "4" is fixed text and does not read JAMB_MAX_SUBJECTS.
                Text(
                    text = if (isJamb) "Continue — 4 Subjects" else "Continue",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.width(8.dp))

                Icon(
                    imageVector = Icons.Default.ChevronRight,
                    contentDescription = "Continue"
                )
            }
        }
    }
}

/**
 * Purely visual: it draws the selected and locked states it is given and calls onClick when a card
 * that is not locked is tapped.
 */
@Composable
private fun SubjectCard(
    subject: SubjectItem,
    selected: Boolean,
    locked: Boolean,
    onClick: () -> Unit
) {
    // clickable(enabled = !locked) means a locked card shows no ripple and never calls onClick.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = !locked) { onClick() },
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(
            containerColor = if (selected) {
                // A faint tint marks a selected card; unselected cards stay white.
                SmartPurple.copy(alpha = 0.08f)
            } else {
                Color.White
            }
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (selected) 3.dp else 1.dp
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Square badge that is filled purple with a check mark when selected, and a light tint
            // with a book icon otherwise.
            Column(
                modifier = Modifier
                    .size(50.dp)
                    .background(
                        color = if (selected) {
                            SmartPurple
                        } else {
                            SmartPurple.copy(alpha = 0.10f)
                        },
                        shape = RoundedCornerShape(14.dp)
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The unselected icon uses the subject name as its content description, so screen
                // readers hear the name twice on that card.
                if (selected) {
                    Icon(
                        imageVector = Icons.Default.Check,
                        contentDescription = "Selected",
                        modifier = Modifier.size(25.dp),
                        tint = Color.White
                    )
                } else {
                    Icon(
                        imageVector = Icons.Default.MenuBook,
                        contentDescription = subject.name,
                        modifier = Modifier.size(25.dp),
                        tint = SmartPurple
                    )
                }
            }

            Spacer(modifier = Modifier.width(14.dp))

            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = subject.name,
                    color = SmartPurple,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(3.dp))

                Text(
                    text = subject.description,
                    color = Color.Gray,
                    fontSize = 12.sp
                )

                // Shown from the subject's own flag, independent of the locked parameter.
                if (subject.compulsory) {
                    Spacer(modifier = Modifier.height(4.dp))

                    Text(
                        text = "COMPULSORY",
                        color = SmartPurple,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            when {
                // Locked is tested first, so the compulsory JAMB subject, which is also selected,
                // shows the lock icon instead of the "Selected" text.
                locked -> {
                    Icon(
                        imageVector = Icons.Default.Lock,
                        contentDescription = "Compulsory subject",
                        modifier = Modifier.size(20.dp),
                        tint = SmartPurple
                    )
                }

                // With neither flag set, this trailing slot stays empty.
                selected -> {
                    Text(
                        text = "Selected",
                        color = SmartPurple,
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

/**
 * Uses the "JAMB / UTME" label, one of the forms that the JAMB check accepts.
 */
@Preview(showBackground = true)
@Composable
fun SubjectSelectionScreenPreview() {
    // Wrapped in the app theme so the preview uses the same styling as the running app.
    Smart2utorTheme {
        SubjectSelectionScreen(
            exam = "JAMB / UTME"
        )
    }
}
