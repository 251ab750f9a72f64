/*
 * Collects the details for a WAEC or NECO result check (exam type, registration number, exam year
 * and email) and passes the trimmed values to onSubmit only after they pass validation. All form
 * state lives in rememberSaveable variables local to VerifyResultScreen, so it survives
 * recomposition and saved-state restoration. Each dropdown is a read-only text field with a
 * clickable overlay and a DropdownMenu stacked over it. A single errorMessage string drives both
 * the red message under the email field and each field's isError flag, which compare it against
 * exact message texts. Editing or choosing any value clears that message, and pressing the button
 * runs the checks again in a fixed order.
 */
package com.galvira.smart2utor.ui.dashboard

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private val SmartPurpleDark = Color(0xFF17104F)

/**
 * Fills the whole screen behind the form; it is painted by the outer Column.
 */
private val SmartBackground = Color(0xFFF7F7FB)

/**
 * Holds all of its own form state; the caller only sees onBack from the back arrow and onSubmit
 * from the button, which receives registration number, year, type and email in that order.
 */
@Composable
fun VerifyResultScreen(
    onBack: () -> Unit,
    onSubmit: (
        registrationNumber: String,
        examinationYear: String,
        examinationType: String,
        email: String
    ) -> Unit
) {

    // Holds the text exactly as typed; trimming happens only when the button is pressed, so
    // leading or trailing spaces stay visible in the field.
    var registrationNumber by rememberSaveable {
        mutableStateOf("")
    }

    // Stays empty until a year menu item is picked; the field is read-only, so only the year menu
    // writes it.
    var examYear by rememberSaveable {
        mutableStateOf("")
    }

    // Set only by the type menu, so it is either empty or one of examTypes.
    var examType by rememberSaveable {
        mutableStateOf("")
    }

    var email by rememberSaveable {
        mutableStateOf("")
    }

    // Holds one message at a time, and empty means no error. The isError checks below compare it
    // against these exact strings, so a message edited in the button handler must be edited in the
    // matching comparison too, or that field stops turning red.
    var errorMessage by rememberSaveable {
        mutableStateOf("")
    }

    // The open/closed flags are saved like the form values, so an open menu shows again after the
    // saved state is restored.
    var examTypeExpanded by rememberSaveable {
        mutableStateOf(false)
    }

    var examYearExpanded by rememberSaveable {
        mutableStateOf(false)
    }

    // These choices are already uppercase, so the uppercase() in the submit handler leaves them
    // unchanged: "NECO" stays "NECO".
    val examTypes = listOf(
        "WAEC",
        "NECO"
    )

    // Builds the list newest first (2026, 2025, down to 1990), giving 37 choices already stored as
    // strings, so examYear never needs converting.
    val examYears = (2026 downTo 1990).map {
        it.toString()
    }

    // Stacks a fixed top bar above a scrolling body that takes the remaining space.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SmartBackground),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The shadow separates the bar visually from the scrolling content under it.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            tonalElevation = 0.dp,
            shadowElevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Passes onBack straight through; no validation runs when leaving.
                IconButton(
                    onClick = onBack
                ) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "Back",
                        tint = SmartPurple
                    )
                }

                Text(
                    text = "Verify WAEC / NECO Result",
                    color = SmartPurple,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // Only this inner column scrolls, so the top bar stays in place when the form is taller
        // than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(15.dp))

            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "Verify Result",
                tint = SmartPurple
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = "Verify WAEC / NECO Result",
                color = SmartPurple,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = "Enter the candidate's examination details below. The result verification will contain the candidate's actual information and a copy will be sent to the email address provided.",
                color = Color.DarkGray,
                fontSize = 14.sp,
                lineHeight = 21.sp
            )

            Spacer(modifier = Modifier.height(22.dp))

            // The Box lets the overlay and the menu stack over the text field and anchor to its
            // bounds.
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Typing is blocked here because onValueChange ignores input and readOnly is set,
                // so examType changes only through the menu items below.
                OutlinedTextField(
                    value = examType,
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true,
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp
                    ),
                    label = {
                        Text(text = "Examination Type")
                    },
                    placeholder = {
                        Text(text = "Select examination type")
                    },
                    trailingIcon = {
                        Text(
                            text = if (examTypeExpanded) "▲" else "▼",
                            color = SmartPurple,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    },
                    supportingText = {
                        if (
                            examType.isEmpty() &&
                            errorMessage == "Please select the examination type."
                        ) {
                            // Appears only for the type error and only while no type is chosen;
                            // picking a type also clears errorMessage.
                            Text(
                                text = "Please select the examination type.",
                                color = Color.Red
                            )
                        }
                    },
                    isError = examType.isEmpty() &&
                            errorMessage == "Please select the examination type.",
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        disabledContainerColor = Color.White,
                        focusedIndicatorColor = SmartPurple,
                        unfocusedIndicatorColor = Color.Gray,
                        focusedLabelColor = SmartPurple,
                        unfocusedLabelColor = SmartPurple
                    )
                )

                // Transparent overlay so a tap anywhere on the read-only field toggles the menu
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickable {
                            // Opening this menu closes the year menu, so at most one of the two
                            // dropdowns is open at a time.
                            examTypeExpanded = !examTypeExpanded
                            examYearExpanded = false
                        }
                )

                // Tapping outside only closes the menu and leaves examType as it was.
                DropdownMenu(
                    expanded = examTypeExpanded,
                    onDismissRequest = {
                        examTypeExpanded = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                ) {
                    // Choosing an item stores it, closes the menu and clears errorMessage, even
                    // when that error was about another field.
                    examTypes.forEach { selectedType ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = selectedType,
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            },
                            onClick = {
                                examType = selectedType
                                examTypeExpanded = false
                                errorMessage = ""
                            }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            // Every keystroke clears errorMessage, so a stale message disappears as soon as the
            // user starts correcting any field.
            OutlinedTextField(
                value = registrationNumber,
                onValueChange = {
                    registrationNumber = it
                    errorMessage = ""
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp
                ),
                label = {
                    Text(text = "Registration Number")
                },
                placeholder = {
                    Text(text = "Enter registration number")
                },
                isError = errorMessage == "Please enter the registration number.",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White,
                    focusedIndicatorColor = SmartPurple,
                    unfocusedIndicatorColor = Color.Gray,
                    focusedLabelColor = SmartPurple,
                    unfocusedLabelColor = SmartPurple
                )
            )

            Spacer(modifier = Modifier.height(14.dp))

            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Uses the same read-only pattern as the type field but has no supportingText, so
                // the year error appears only in the shared message below the email field.
                OutlinedTextField(
                    value = examYear,
                    onValueChange = {},
                    modifier = Modifier.fillMaxWidth(),
                    readOnly = true,
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp
                    ),
                    label = {
                        Text(text = "Examination Year")
                    },
                    placeholder = {
                        Text(text = "Select examination year")
                    },
                    trailingIcon = {
                        Text(
                            text = if (examYearExpanded) "▲" else "▼",
                            color = SmartPurple,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    },
                    isError = examYear.isEmpty() &&
                            errorMessage == "Please select the examination year.",
                    singleLine = true,
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color.White,
                        disabledContainerColor = Color.White,
                        focusedIndicatorColor = SmartPurple,
                        unfocusedIndicatorColor = Color.Gray,
                        focusedLabelColor = SmartPurple,
                        unfocusedLabelColor = SmartPurple
                    )
                )

                // Transparent overlay so a tap anywhere on the read-only field toggles the menu
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clickable {
                            // Mirrors the type overlay: opening the year menu closes the type
                            // menu.
                            examYearExpanded = !examYearExpanded
                            examTypeExpanded = false
                        }
                )

                DropdownMenu(
                    expanded = examYearExpanded,
                    onDismissRequest = {
                        examYearExpanded = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                ) {
                    // Choosing a year stores its string as shown, for example "2019", closes the
                    // menu and clears any error.
                    examYears.forEach { selectedYear ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = selectedYear,
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            },
                            onClick = {
                                examYear = selectedYear
                                examYearExpanded = false
                                errorMessage = ""
                            }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            // The email text stays as typed. KeyboardType.Email only changes the on-screen
            // keyboard layout; checking the address is left to the button handler.
            OutlinedTextField(
                value = email,
                onValueChange = {
                    email = it
                    errorMessage = ""
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp
                ),
                label = {
                    Text(text = "Email Address")
                },
                placeholder = {
                    Text(text = "Enter email address")
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Email,
                        contentDescription = null,
                        tint = SmartPurple
                    )
                },
                isError = errorMessage == "Please enter your email address." ||
                        errorMessage == "Please enter a valid email address.",
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = Color.Black,
                    unfocusedTextColor = Color.Black,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White,
                    focusedIndicatorColor = SmartPurple,
                    unfocusedIndicatorColor = Color.Gray,
                    focusedLabelColor = SmartPurple,
                    unfocusedLabelColor = SmartPurple
                )
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Shows the text of every error in this one place, below the email field, whichever
            // field failed; the type field also repeats its own message.
            if (errorMessage.isNotEmpty()) {
                Text(
                    text = errorMessage,
                    modifier = Modifier.fillMaxWidth(),
                    color = Color.Red,
                    fontSize = 12.sp
                )
            }

            Spacer(modifier = Modifier.height(22.dp))

            Button(
                onClick = {
                    val finalRegistrationNumber = registrationNumber.trim()
                    val finalExamYear = examYear.trim()
                    val finalExamType = examType.trim().uppercase()
                    val finalEmail = email.trim()

                    when {
                        // The checks run in this order and only the first failing rule is
                        // reported. For example, with every field empty the message is about the
                        // registration number, even though the type field is drawn first.
                        finalRegistrationNumber.isEmpty() -> {
                            errorMessage = "Please enter the registration number."
                        }

                        // Year and type come only from the menus and are never blank once picked,
                        // so these two checks fail only when nothing was chosen.
                        finalExamYear.isEmpty() -> {
                            errorMessage = "Please select the examination year."
                        }

                        finalExamType.isEmpty() -> {
                            errorMessage = "Please select the examination type."
                        }

                        // An empty email and a malformed email get separate messages, and both
                        // mark the email field as in error.
                        finalEmail.isEmpty() -> {
                            errorMessage = "Please enter your email address."
                        }

                        !finalEmail.isValidEmail() -> {
                            errorMessage = "Please enter a valid email address."
                        }

                        else -> {
                            // Cleared before onSubmit so no earlier message is left showing if the
                            // caller keeps this screen on screen.
                            errorMessage = ""

                            // Sends the trimmed copies, not the state variables, so "  AB123 "
                            // reaches the caller as "AB123" while the field still shows the
                            // spaces.
                            onSubmit(
                                finalRegistrationNumber,
                                finalExamYear,
                                finalExamType,
                                finalEmail
                            )
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp),
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = SmartPurple,
                    contentColor = Color.White
                )
            ) {
                // The button only validates and calls onSubmit; the amount in its label is text
                // and is not passed to onSubmit.
                Text(
                    text = "Pay ₦2000 and Submit Verification",
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(modifier = Modifier.height(20.dp))

            // Static note below the button; nothing on this screen changes its text.
            Text(
                text = "After payment, our verification team will manually verify the WAEC or NECO result and send the verification report to the email address provided.",
                color = Color.Gray,
                fontSize = 12.sp,
                lineHeight = 18.sp
            )

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Trims and then matches the whole string against Android's EMAIL_ADDRESS pattern using matches()
 * rather than find(), so extra text around an address fails and an empty string fails.
 */
private fun String.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this.trim()).matches()
}
