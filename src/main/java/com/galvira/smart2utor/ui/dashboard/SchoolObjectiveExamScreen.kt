/*
 * Runs a timed test of four-option questions for one exam type and subject, and defines the
 * colours it draws with. SchoolObjectiveExamScreen gets its questions from
 * createSchoolObjectiveQuestions, keeps a parallel answers list indexed like them, and counts down
 * the allotted time in an effect. The header, the strip of SchoolQuestionNumberButton tiles and
 * the four SchoolObjectiveOption cards all read the same currentIndex and answers state. Every tap
 * only writes to that state, which recomposes them. Completion is reported through
 * onObjectiveCompleted, which takes no arguments, so the chosen answers stay inside the screen.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlinx.coroutines.delay

/**
 * These colours are public, while the others are private to this file; the exam screen's purple
 * and yellow can therefore be used outside it.
 */
val SmartPurple = Color(0xFF21156B)
/**
 * Private, and used only as the fill of the full-width submit button. It is a shade darker than
 * the SmartPurple of the Next/Finish button above it.
 */
private val SmartPurpleDark = Color(0xFF17104F)
/**
 * Fills the timer badge while more than 300 seconds remain, with a SmartPurple icon and digits on
 * top.
 */
val SmartYellow = Color(0xFFFFC52F)
/**
 * Backs the whole screen, the empty-list message and the number strip, and fills the letter badge
 * of an unselected option.
 */
private val SmartBackground = Color(0xFFF7F7FB)

/**
 * Fills the number tiles of answered questions other than the current one.
 */
private val CorrectGreen = Color(0xFF2E7D32)
/**
 * The same colour under an internal name, so other files in the module can use this green while
 * CorrectGreen stays private to this file.
 */
internal val SuccessGreen = CorrectGreen

/**
 * Fills the timer badge from 300 seconds down, with a white icon and white digits.
 */
private val ErrorRed = Color(0xFFC62828)

/**
 * Holds all exam state in composition: the current question, the chosen options, the countdown and
 * the dialog flag. onObjectiveCompleted is reached either by confirming the dialog or by the
 * countdown reaching zero.
 */
@Composable

fun SchoolObjectiveExamScreen(

    examType: String,

    subject: String,

    objectiveMinutes: Int = 45,

    onObjectiveCompleted: () -> Unit,

    onExit: () -> Unit

) {

    // Rebuilt only when examType or subject changes. Because answers is keyed on this list,
    // changing either one also clears every chosen option.
    val questions = remember(examType, subject) {

        // Runs inside remember, so the list is built on first composition and again only when a
        // key changes, not on every recomposition.
        createSchoolObjectiveQuestions(

            examType = examType,

            subject = subject

        )

    }

    // This value is not keyed on questions, so it can outlive a list change. Reads therefore go
    // through getOrNull, and the options are guarded by a null check.
    var currentIndex by remember {

        // Like every other value here, this uses remember rather than rememberSaveable. If the
        // activity is recreated, for example on rotation, the position and the answers are lost
        // and the countdown restarts at the full time.
        mutableStateOf(0)

    }

    // One entry per question; -1 marks an unanswered question.
    val answers = remember(questions) {

        // A snapshot state list, so writing an index recomposes the option cards, the number strip
        // and the answered count. Its size always equals questions.size, which makes answers[i]
        // valid for every i of questions.
        mutableStateListOf<Int>().apply {

            // For the ten-question mathematics list this adds ten -1 entries, so the summary strip
            // starts at "0 / 10 answered".
            repeat(

                questions.size

            ) {

                add(-1)

            }

        }

    }

    // Keyed on objectiveMinutes, so a new allotment restarts the count at the full time. For
    // example, the default 45 minutes gives 45 × 60 = 2700 seconds.
    var remainingSeconds by remember(

        objectiveMinutes

    ) {

        // Read through a delegate, so each decrement recomposes the badge digits and reapplies the
        // colour threshold once per second.
        mutableStateOf(

            objectiveMinutes * 60

        )

    }

    // Opened by three controls: the header back arrow, Finish on the last question and the
    // full-width submit button. It is closed by both dialog buttons and by dismissing the dialog.
    var showSubmitDialog by remember {

        mutableStateOf(false)

    }

    // Written only by the countdown block below. Submitting through the dialog leaves it false, so
    // the loop keeps counting for as long as the screen stays composed.
    var timeExpired by remember {

        mutableStateOf(false)

    }

    // Keyed on objectiveMinutes like remainingSeconds, so the countdown starts when the screen enters
    // composition and again on a new allotment, and is not restarted by recomposition. It is
    // cancelled when the screen leaves composition. It is launched before the empty-list early
    // return, so it runs even when the screen shows only the "No objective questions" message.
    LaunchedEffect(objectiveMinutes) {

        // The loop stops once the count reaches zero or timeExpired is set. If objectiveMinutes is
        // 0 the loop body never runs and completion fires straight away; a negative value also
        // skips the loop but never equals 0, so nothing fires.
        while (

            remainingSeconds > 0 &&

            !timeExpired

        ) {

            // The wait comes before the decrement, so the first tick lands one second after start:
            // 2700 is shown for a full second before 2699.
            delay(1000)

            // Rechecked after the suspension because the value may have changed while waiting;
            // this keeps the count from going below zero.
            if (

                remainingSeconds > 0

            ) {

                // One step per tick, so a start of 2700 needs 2700 ticks, about 45 minutes. delay
                // waits at least the given time, so the real duration can run a little longer than
                // the allotment.
                remainingSeconds -= 1

            }

        }

        // Reached only when the loop has ended. The exact-zero test keeps a cancelled or negative
        // start from being reported as a timeout.
        if (

            remainingSeconds == 0 &&

            !timeExpired

        ) {

            // The flag is set before the callback so that a later pass through this block cannot
            // report the timeout a second time.
            timeExpired = true

            // This is the same callback the dialog's Submit button calls, so the caller cannot
            // tell a timeout from a manual submit.
            onObjectiveCompleted()

        }

    }

    // getOrNull yields null rather than throwing when currentIndex is past the end. In that case
    // the option block below is skipped and the question text falls back to empty.
    val currentQuestion =

        questions.getOrNull(

            currentIndex

        )

    // An empty list ends composition here with only a Back button wired to onExit. The header,
    // timer and dialog are never drawn, so no submit path exists in this state.
    if (questions.isEmpty()) {

        // Centres the message and the Back button on the same background as the exam layout.
        Box(

            modifier = Modifier

                .fillMaxSize()

                .background(

                    SmartBackground

                ),

            contentAlignment =

                Alignment.Center

        ) {

            Column(

                horizontalAlignment =

                    Alignment.CenterHorizontally

            ) {

                Text(

                    "No objective questions available.",

                    color = SmartPurple,

                    fontSize = 18.sp,

                    fontWeight =

                        FontWeight.Bold

                )

                Spacer(

                    modifier =

                        Modifier.height(

                            15.dp

                        )

                )

                // onExit is passed straight through, so this Back leaves at once. The exam
                // header's arrow, by contrast, only opens the submit dialog.
                Button(

                    onClick = onExit,

                    colors =

                        ButtonDefaults.buttonColors(

                            containerColor =

                                SmartPurple

                        )

                ) {

                    Text(

                        "Back"

                    )

                }

            }

        }

        return

    }

    // Recounted on every recomposition from the live list. The header and the submit dialog both
    // show this same figure, for example "3 / 10 answered".
    val answeredCount =

        answers.count {

            it != -1

        }

    // Root of the exam layout. The dialog is declared after this Box, not inside it. An
    // AlertDialog shows in its own window above the screen, so its place in the tree does not
    // change where it appears.
    Box(

        modifier = Modifier

            .fillMaxSize()

            .background(

                SmartBackground

            )

    ) {

        // Children stack in order. The header, the summary strip and the number strip take their
        // natural height, and the question column, sized with fillMaxSize, takes the height left
        // after them.
        Column(

            modifier = Modifier

                .fillMaxSize()

        ) {

            // Purple top bar; its 5dp shadow separates it from the white summary strip beneath.
            Surface(

                modifier =

                    Modifier.fillMaxWidth(),

                color = SmartPurple,

                shadowElevation = 5.dp

            ) {

                Row(

                    modifier = Modifier

                        .fillMaxWidth()

                        .padding(

                            horizontal = 8.dp,

                            vertical = 8.dp

                        ),

                    verticalAlignment =

                        Alignment.CenterVertically

                ) {

                    // The back arrow does not call onExit. It opens the submit confirmation, so
                    // leaving mid-exam always passes through that dialog.
                    IconButton(
                        onClick = {
                            showSubmitDialog = true
                        }
                    ) {
                        // The description is "Submit" rather than "Back" because the arrow opens
                        // the submit confirmation, and a screen reader announces that action.
                        Icon(
                            imageVector = Icons.Default.ArrowBack,
                            contentDescription = "Submit",
                            tint = Color.White
                        )
                    }

                    // weight(1f) gives the title and subject all the width between the arrow and
                    // the timer badge, so the badge stays at the end however long the subject is.
                    Column(
                        modifier = Modifier.weight(1f)
                    ) {
                        // For examType "WAEC" this reads "WAEC Objective".
                        Text(
                            text = examType + " Objective",
                            color = Color.White,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // 85% alpha makes the subject a dimmer line beneath the title on the
                        // purple bar.
                        Text(
                            text = subject,
                            color = Color.White.copy(
                                alpha = 0.85f
                            ),
                            fontSize = 12.sp
                        )
                    }

                    // From 300 seconds (five minutes) down, the badge turns red. The icon tint and
                    // the text colour below use the same threshold and must change together to
                    // stay readable.
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(10.dp))
                            .background(
                                if (remainingSeconds <= 300) {
                                    // The comparison is inclusive: at 300 seconds ("05:00") the
                                    // badge is already red, and at 301 ("05:01") it is still
                                    // yellow.
                                    ErrorRed
                                } else {
                                    SmartYellow
                                }
                            )
                            .padding(
                                horizontal = 11.dp,
                                vertical = 8.dp
                            )
                    ) {
                        // Keeps the timer icon and the mm:ss digits on one line inside the badge.
                        Row(
                            verticalAlignment =
                                Alignment.CenterVertically
                        ) {
                            Icon(
                                imageVector = Icons.Default.Timer,
                                contentDescription = "Timer",
                                modifier = Modifier.size(18.dp),
                                tint = if (remainingSeconds <= 300) {
                                    Color.White
                                } else {
                                    SmartPurple
                                }
                            )
                            Spacer(
                                modifier = Modifier.width(5.dp)
                            )
                            // Formats minutes and seconds with two digits each: 2700 → "45:00",
                            // 125 → "02:05". Minutes of 100 or more print three digits, because
                            // %02d sets only a minimum width.
                            Text(
                                text = String.format(
                                    "%02d:%02d",
                                    remainingSeconds / 60,
                                    remainingSeconds % 60
                                ),
                                color = if (remainingSeconds <= 300) {
                                    Color.White
                                } else {
                                    SmartPurple
                                },
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }

                }

            }

            // White strip beneath the header holding the answered count and the allotted time. Its
            // 2dp shadow is lighter than the header's 5dp.
            Surface(

                modifier =

                    Modifier.fillMaxWidth(),

                color = Color.White,

                shadowElevation = 2.dp

            ) {

                // SpaceBetween puts the progress column at the start and the allotted-time text at
                // the end.
                Row(

                    modifier = Modifier

                        .fillMaxWidth()

                        .padding(

                            horizontal = 14.dp,

                            vertical = 10.dp

                        ),

                    horizontalArrangement =

                        Arrangement.SpaceBetween,

                    verticalAlignment =

                        Alignment.CenterVertically

                ) {

                    Column {

                        Text(

                            "Objective Section",

                            color = SmartPurple,

                            fontSize = 13.sp,

                            fontWeight =

                                FontWeight.Bold

                        )

                        // For a subject outside the two known names this starts at "0 / 5
                        // answered", since the placeholder set has five entries.
                        Text(

                            "$answeredCount / ${questions.size} answered",

                            color = Color.Gray,

                            fontSize = 11.sp

                        )

                    }

                    // This shows the allotted time passed in, not the time left; the countdown
                    // lives in the header badge.
                    Text(

                        "Time: $objectiveMinutes minutes",

                        color = Color.Gray,

                        fontSize = 11.sp

                    )

                }

            }

            // A lazy row, so only the tiles in view are composed. The strip scrolls sideways
            // independently of the question area below.
            LazyRow(

                modifier = Modifier

                    .fillMaxWidth()

                    .background(

                        SmartBackground

                    )

                    .padding(

                        vertical = 9.dp

                    ),

                contentPadding =

                    PaddingValues(

                        horizontal = 14.dp

                    ),

                horizontalArrangement =

                    Arrangement.spacedBy(

                        7.dp

                    )

            ) {

                // The number for each button comes from indexOf, which returns the first equal
                // element. The button's position and its answers slot therefore depend on how the
                // list's entries compare for equality.
                items(

                    questions

                ) { question ->

                    val index =

                        questions.indexOf(

                            question

                        )

                    // The displayed number is 1-based while currentIndex and the answers index are
                    // 0-based.
                    SchoolQuestionNumberButton(

                        number = index + 1,

                        selected = currentIndex == index,

                        answered = answers[index] != -1,

                        onClick = {

                            currentIndex = index

                        }

                    )

                }

            }

            // verticalScroll comes before padding, so the 14dp inset scrolls with the content
            // instead of staying fixed around it.
            Column(

                modifier = Modifier

                    .fillMaxSize()

                    .verticalScroll(

                        rememberScrollState()

                    )

                    .padding(

                        14.dp

                    )

            ) {

                // Built from currentIndex, not from the question's own number field, so it always
                // agrees with the highlighted tile, for example "Question 3 of 10".
                Text(

                    "Question ${

                        currentIndex + 1

                    } of ${questions.size}",

                    fontSize = 13.sp,

                    fontWeight = FontWeight.Bold,

                    color = Color.Gray

                )

                Spacer(

                    modifier =

                        Modifier.height(

                            10.dp

                        )

                )

                // A white card with 18dp corners holding only the question text, set apart from
                // the option cards below it.
                Card(

                    modifier =

                        Modifier.fillMaxWidth(),

                    shape =

                        RoundedCornerShape(

                            18.dp

                        ),

                    colors =

                        CardDefaults.cardColors(

                            containerColor =

                                Color.White

                        ),

                    elevation =

                        CardDefaults.cardElevation(

                            defaultElevation =

                                2.dp

                        )

                ) {

                    Column(

                        modifier =

                            Modifier.fillMaxWidth()

                                .padding(

                                    18.dp

                                )

                    ) {

                        Text(

                            currentQuestion?.question ?: "",

                            fontSize = 17.sp,

                            fontWeight =

                                FontWeight.SemiBold,

                            color =

                                Color.DarkGray

                        )

                    }

                }

                Spacer(

                    modifier =

                        Modifier.height(

                            16.dp

                        )

                )

                // This guard also smart-casts currentQuestion for the option fields below. Inside
                // it, currentIndex is known to be in range, so answers[currentIndex] cannot throw.
                if (
                    currentQuestion != null
                ) {

                    // Options are stored as 0–3 for A–D; -1 matches none, so no card shows as
                    // selected. Picking again overwrites the earlier choice, and there is no way
                    // back to unanswered.
                    val selectedOption =

                        answers[currentIndex]

                    // Each card writes a fixed value into the current slot: A stores 0, B 1, C 2
                    // and D 3. That value is also what selected compares against, so a card's
                    // letter, its text field and its stored number must change together.
                    SchoolObjectiveOption(
                        letter = "A",
                        text = currentQuestion.optionA,
                        selected = selectedOption == 0,
                        onClick = {
                            answers[currentIndex] = 0
                        }
                    )

                    Spacer(
                        modifier =
                            Modifier.height(10.dp)
                    )

                    SchoolObjectiveOption(
                        letter = "B",
                        text = currentQuestion.optionB,
                        selected = selectedOption == 1,
                        onClick = {
                            answers[currentIndex] = 1
                        }
                    )

                    Spacer(
                        modifier =
                            Modifier.height(10.dp)
                    )

                    SchoolObjectiveOption(
                        letter = "C",
                        text = currentQuestion.optionC,
                        selected = selectedOption == 2,
                        onClick = {
                            answers[currentIndex] = 2
                        }
                    )

                    Spacer(
                        modifier =
                            Modifier.height(10.dp)
                    )

                    // D stores 3, the highest value any card writes, so the answers list only ever
                    // holds -1 through 3.
                    SchoolObjectiveOption(
                        letter = "D",
                        text = currentQuestion.optionD,
                        selected = selectedOption == 3,
                        onClick = {
                            answers[currentIndex] = 3
                        }
                    )

                }

                Spacer(

                    modifier =

                        Modifier.height(

                            22.dp

                        )

                )

                // Both buttons use weight(1f), so they split the row width equally after the 10dp
                // gap.
                Row(

                    modifier =

                        Modifier.fillMaxWidth(),

                    horizontalArrangement =

                        Arrangement.spacedBy(

                            10.dp

                        ),

                    verticalAlignment =

                        Alignment.Top

                ) {

                    // Disabled on the first question, and the click handler repeats the same bound
                    // check, so the index can never drop below zero.
                    OutlinedButton(

                        onClick = {

                            if (

                                currentIndex > 0

                            ) {

                                currentIndex -= 1

                            }

                        },

                        modifier =

                            Modifier.weight(

                                1f

                            ),

                        enabled =

                            currentIndex > 0,

                        shape =

                            RoundedCornerShape(

                                13.dp

                            )

                    ) {

                        // No colour is given, so the label takes the OutlinedButton's content
                        // colour, which switches to the disabled colour on the first question.
                        Text(

                            "Previous"

                        )

                    }

                    // On the last question this button opens the submit dialog instead of
                    // advancing, so currentIndex never passes questions.size - 1 through
                    // navigation.
                    Button(

                        onClick = {

                            if (

                                currentIndex <

                                questions.size - 1

                            ) {

                                // On a ten-question list, Next from index 8 moves to 9. The label
                                // then reads Finish, and the next press opens the dialog.
                                currentIndex += 1

                            } else {

                                // currentIndex stays at the last index, so cancelling the dialog
                                // returns to the same question.
                                showSubmitDialog = true

                            }

                        },

                        modifier =

                            Modifier.weight(

                                1f

                            ),

                        shape =

                            RoundedCornerShape(

                                13.dp

                            ),

                        colors =

                            ButtonDefaults.buttonColors(

                                containerColor =

                                    SmartPurple

                            )

                    ) {

                        // The label uses the same condition as the click handler, so "Finish"
                        // appears exactly when pressing it would open the dialog.
                        Text(

                            if (

                                currentIndex <

                                questions.size - 1

                            ) {

                                "Next"

                            } else {

                                "Finish"

                            },

                            color =

                                Color.White

                        )

                    }

                }

                Spacer(

                    modifier =

                        Modifier.height(

                            15.dp

                        )

                )

                // Opens the same confirmation as the back arrow and the "Finish" button, so every
                // submit path asks before calling onObjectiveCompleted.
                Button(

                    onClick = {

                        showSubmitDialog = true

                    },

                    modifier =

                        Modifier.fillMaxWidth()

                            .height(

                                52.dp

                            ),

                    shape =

                        RoundedCornerShape(

                            14.dp

                        ),

                    colors =

                        ButtonDefaults.buttonColors(

                            containerColor =

                                SmartPurpleDark

                        )

                ) {

                    // No colour is set, so the text uses the button's default content colour on
                    // the dark fill.
                    Text(

                        "Submit Objective Section"

                    )

                }

                // Trailing space below the last button, so it does not sit against the bottom edge
                // when scrolled to the end.
                Spacer(

                    modifier =

                        Modifier.height(

                            25.dp

                        )

                )

            }

        }

    }

    // The countdown keeps running while the dialog is open. Choosing "Continue" or dismissing it
    // only hides the dialog and does not pause the timer.
    if (showSubmitDialog) {

        // Confirming hides the dialog first, then reports completion. The dialog text repeats
        // answeredCount so the student sees how many questions are still blank.
        AlertDialog(

            onDismissRequest = {

                showSubmitDialog = false

            },

            confirmButton = {

                Button(

                    onClick = {

                        showSubmitDialog = false

                        onObjectiveCompleted()

                    },

                    colors =

                        ButtonDefaults.buttonColors(

                            containerColor =

                                SmartPurple

                        )

                ) {

                    Text(

                        "Submit"

                    )

                }

            },

            dismissButton = {

                OutlinedButton(

                    onClick = {

                        showSubmitDialog = false

                    }

                ) {

                    // Continue only closes the dialog. currentIndex and answers are untouched, so
                    // the student resumes where they were.
                    Text(

                        "Continue"

                    )

                }

            },

            icon = {

                Icon(

                    Icons.Default.CheckCircle,

                    contentDescription = null,

                    tint = SmartPurple

                )

            },

            title = {

                Text(

                    "Submit Objective Section?"

                )

            },

            text = {

                Text(

                    "You have answered $answeredCount of ${questions.size} questions. Do you want to submit the objective section?"

                )

            }

        )

    }

}

/**
 * A 38dp square numbered tile for the question strip. The whole tile is the click target.
 */
@Composable

fun SchoolQuestionNumberButton(

    number: Int,

    selected: Boolean,

    answered: Boolean,

    onClick: () -> Unit

) {

    // The tile keeps no state of its own. selected and answered come from the caller, so it
    // redraws whenever the screen's currentIndex or answers change.
    Box(

        modifier = Modifier

            .size(38.dp)

            .clip(

                RoundedCornerShape(

                    10.dp

                )

            )

            .background(

                when {

                    // Selected is checked first, so the current question stays purple even when it
                    // has been answered. The green background shows only on answered questions
                    // that are not current.
                    selected -> SmartPurple

                    // For example, an answered question 2 is green while question 5 is shown, and
                    // turns purple when the student taps it.
                    answered -> CorrectGreen

                    else -> Color.White

                }

            )

            .clickable(

                onClick = onClick

            ),

        contentAlignment =

            Alignment.Center

    ) {

        // 12sp bold text keeps two-digit numbers such as 10 within the 38dp tile.
        Text(

            number.toString(),

            fontSize = 12.sp,

            fontWeight =

                FontWeight.Bold,

            color =

                if (

                    selected ||

                    answered

                ) {

                    // White text is used on both the purple and the green backgrounds; only the
                    // white tile gets purple text.
                    Color.White

                } else {

                    SmartPurple

                }

        )

    }

}

/**
 * One answer row: a letter badge, the option text and, when chosen, a check icon. The whole card
 * is clickable.
 */
@Composable

private fun SchoolObjectiveOption(

    letter: String,

    text: String,

    selected: Boolean,

    onClick: () -> Unit

) {

    // When selected, three cues change together: a 10% purple fill, a 2dp purple border instead of
    // 1dp light grey, and the trailing check icon.
    Card(

        modifier = Modifier

            .fillMaxWidth()

            .clickable(

                onClick = onClick

            ),

        shape =

            RoundedCornerShape(

                14.dp

            ),

        colors =

            CardDefaults.cardColors(

                containerColor =

                    if (

                        selected

                    ) {

                        // The 10% alpha lets the page background behind the card show through,
                        // which gives a pale purple fill.
                        SmartPurple.copy(

                            alpha = 0.10f

                        )

                    } else {

                        Color.White

                    }

            ),

        border =

            BorderStroke(

                width =

                    if (

                        selected

                    ) {

                        2.dp

                    } else {

                        1.dp

                    },

                color =

                    if (

                        selected

                    ) {

                        SmartPurple

                    } else {

                        Color.LightGray

                    }

            )

    ) {

        // The 14dp padding applies inside the card on every side, so the badge and text sit clear
        // of the border.
        Row(

            modifier = Modifier

                .fillMaxWidth()

                .padding(

                    14.dp

                ),

            verticalAlignment =

                Alignment.CenterVertically

        ) {

            // The 38dp size and 10dp corners match the question number tiles, so letter badges and
            // number tiles look alike.
            Box(

                modifier = Modifier

                    .size(38.dp)

                    .clip(

                        RoundedCornerShape(

                            10.dp

                        )

                    )

                    .background(

                        if (

                            selected

                        ) {

                            // Selection inverts the badge: a purple fill with a white letter,
                            // otherwise the page-background fill with a purple letter.
                            SmartPurple

                        } else {

                            SmartBackground

                        }

                    ),

                contentAlignment =

                    Alignment.Center

            ) {

                Text(

                    letter,

                    fontSize = 14.sp,

                    fontWeight =

                        FontWeight.Bold,

                    color =

                        if (

                            selected

                        ) {

                            Color.White

                        } else {

                            SmartPurple

                        }

                )

            }

            Spacer(

                modifier =

                    Modifier.width(

                        12.dp

                    )

            )

            // weight(1f) lets long option text wrap within the space left after the badge, and
            // keeps room for the check icon at the end.
            Text(

                text,

                modifier =

                    Modifier.weight(

                        1f

                    ),

                fontSize = 14.sp,

                color =

                    Color.DarkGray

            )

            // The icon appears only when the option is selected. The weighted text gets the width
            // left after it, so choosing an option narrows the text by the icon's 23dp and may
            // rewrap it.
            if (

                selected

            ) {

                // Gives screen readers a spoken cue for the chosen option, which is otherwise
                // marked only by colour, border and this icon.
                Icon(

                    Icons.Default.CheckCircle,

                    contentDescription = "Selected",

                    modifier =

                        Modifier.size(

                            23.dp

                        ),

                    tint = SmartPurple

                )

            }

        }

    }

}

/**
 * Every branch returns a non-empty list. In each entry, the last number is the 0-based position of
 * the right option among the four, the same numbering answers uses (0 = A … 3 = D). For 25 + 17 it
 * is 2, which is "42".
 */
private fun createSchoolObjectiveQuestions(

    examType: String,

    subject: String

): List<SchoolObjectiveQuestion> {

    val subjectKey =

        subject.lowercase(

            Locale.ROOT

        )

    // Only the exact lowercase names "mathematics" and "english language" get real questions. Any
    // other subject, including extra spaces or a different spelling, falls through to the five
    // generic placeholder entries.
    return when (

        subjectKey

    ) {

        "mathematics" -> listOf(

            SchoolObjectiveQuestion(

                1,

                "What is 25 + 17?",

                "40",

                "41",

                "42",

                "43",

                2

            ),

            SchoolObjectiveQuestion(

                2,

                "What is 15 × 4?",

                "45",

                "50",

                "60",

                "75",

                2

            ),

            SchoolObjectiveQuestion(

                3,

                "What is 144 ÷ 12?",

                "10",

                "11",

                "12",

                "13",

                2

            ),

            SchoolObjectiveQuestion(

                4,

                "What is 25% of 80?",

                "10",

                "15",

                "20",

                "25",

                2

            ),

            SchoolObjectiveQuestion(

                5,

                "If x + 7 = 15, what is x?",

                "6",

                "7",

                "8",

                "9",

                2

            ),

            SchoolObjectiveQuestion(

                6,

                "What is the square root of 81?",

                "7",

                "8",

                "9",

                "10",

                2

            ),

            SchoolObjectiveQuestion(

                7,

                "What is 3/4 of 20?",

                "10",

                "12",

                "15",

                "18",

                2

            ),

            SchoolObjectiveQuestion(

                8,

                "What is the perimeter of a square with side 6 cm?",

                "12 cm",

                "18 cm",

                "24 cm",

                "36 cm",

                2

            ),

            SchoolObjectiveQuestion(

                9,

                "What is 12²?",

                "124",

                "134",

                "144",

                "154",

                2

            ),

            SchoolObjectiveQuestion(

                10,

                "What is 2/5 + 1/5?",

                "1/5",

                "2/5",

                "3/5",

                "4/5",

                2

            )

        )

        "english language" -> listOf(

            SchoolObjectiveQuestion(

                1,

                "Choose the word nearest in meaning to HAPPY.",

                "Sad",

                "Joyful",

                "Angry",

                "Weak",

                1

            ),

            SchoolObjectiveQuestion(

                2,

                "Choose the correctly spelt word.",

                "Recieve",

                "Receive",

                "Receeve",

                "Receve",

                1

            ),

            SchoolObjectiveQuestion(

                3,

                "Choose the correct option: She ___ to school every day.",

                "go",

                "going",

                "goes",

                "gone",

                2

            ),

            SchoolObjectiveQuestion(

                4,

                "The opposite of EXPENSIVE is:",

                "Costly",

                "Cheap",

                "Rich",

                "Large",

                1

            ),

            SchoolObjectiveQuestion(

                5,

                "A person who teaches is called a:",

                "Doctor",

                "Farmer",

                "Teacher",

                "Driver",

                2

            ),

            SchoolObjectiveQuestion(

                6,

                "Choose the correct article: He bought ___ umbrella.",

                "a",

                "an",

                "the",

                "no article",

                1

            ),

            SchoolObjectiveQuestion(

                7,

                "Which word is an adjective?",

                "Beautiful",

                "Run",

                "Quickly",

                "School",

                0

            ),

            SchoolObjectiveQuestion(

                8,

                "Choose the correct sentence.",

                "He are coming.",

                "He is coming.",

                "He am coming.",

                "He be coming.",

                1

            ),

            SchoolObjectiveQuestion(

                9,

                "The opposite of DIFFICULT is:",

                "Hard",

                "Easy",

                "Heavy",

                "Strong",

                1

            ),

            SchoolObjectiveQuestion(

                10,

                "Which word is an adverb?",

                "Slowly",

                "School",

                "Teacher",

                "Happy",

                0

            )

        )

        else -> listOf(

            SchoolObjectiveQuestion(

                1,

                "Which of the following is correct?",

                "Option A",

                "Option B",

                "Option C",

                "Option D",

                0

            ),

            SchoolObjectiveQuestion(

                2,

                "Select the best answer.",

                "Answer A",

                "Answer B",

                "Answer C",

                "Answer D",

                1

            ),

            SchoolObjectiveQuestion(

                3,

                "Choose the correct option.",

                "Choice A",

                "Choice B",

                "Choice C",

                "Choice D",

                2

            ),

            SchoolObjectiveQuestion(

                4,

                "Which option is most appropriate?",

                "First",

                "Second",

                "Third",

                "Fourth",

                3

            ),

            SchoolObjectiveQuestion(

                5,

                "Select the correct answer.",

                "A",

                "B",

                "C",

                "D",

                0

            )

        )

    }

}
