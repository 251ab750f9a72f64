/*
 * Collects the details for buying an exam result checker PIN and hands them to the caller only
 * after they pass local checks. The composable keeps every field, the error text and both dropdown
 * open flags in saveable state, so they survive recreation such as rotation. Exam type and year
 * can only be set by picking from dropdown menus, while the registration number, email and phone
 * come from typed text. Every edit or pick clears the one shared error message. Pressing Continue
 * trims the values, runs the checks in a fixed order and calls onContinue only when all of them
 * pass.
 */
package com.galvira.smart2utor.ui.dashboard

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ConfirmationNumber
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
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
 * Page colour behind the fixed top bar and the scrolling form.
 */
private val SmartBackground = Color(0xFFF7F7FB)

/**
 * ExposedDropdownMenuBox and its menu helpers are experimental Material3 APIs, so the opt-in is
 * needed for the two pickers below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResultCheckerPinScreen(
    pinAmount: Int,
    onBack: () -> Unit,
    onContinue: (String, String, String, String, String) -> Unit
) {
    // Each value is kept with rememberSaveable and not plain remember, so typed input and menu
    // choices survive activity recreation and process-death restore.
    var regNumber by rememberSaveable {
        mutableStateOf("")
    }

    var examYear by rememberSaveable {
        mutableStateOf("")
    }

    var examType by rememberSaveable {
        mutableStateOf("")
    }

    var email by rememberSaveable {
        mutableStateOf("")
    }

    var phone by rememberSaveable {
        mutableStateOf("")
    }

    // One shared message for the whole form. An empty string means no error. A non-empty string
    // both shows the red text and sets isError on the three typed fields at once.
    var errorMessage by rememberSaveable {
        mutableStateOf("")
    }

    // Each open flag is toggled by its own box and cleared by the other box, so opening one picker
    // always closes the other.
    var examTypeExpanded by rememberSaveable {
        mutableStateOf(false)
    }

    var yearExpanded by rememberSaveable {
        mutableStateOf(false)
    }

    // These are rebuilt on every recomposition because they are not remembered. Order matters,
    // since each menu lists its items in this order.
    val examTypes = listOf("WAEC", "NECO", "NABTEB")

    // Years run in descending order, so the newest year is shown first in the menu and the oldest
    // one last.
    val years = (2026 downTo 1990).map {
        it.toString()
    }

    // A local helper that trims the value again, so it gives the same result whether or not the
    // caller has already trimmed. The value must match Android's built-in EMAIL_ADDRESS pattern as
    // a whole string, not just contain a match.
    fun isValidEmail(value: String): Boolean {
        val cleanEmail = value.trim()

        return Patterns.EMAIL_ADDRESS.matcher(cleanEmail).matches()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SmartBackground)
    ) {
        // The top bar sits outside the scrolling column, so the back button and title stay fixed
        // while the form scrolls.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            shadowElevation = 4.dp
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "Back",
                        tint = SmartPurple
                    )
                }

                Text(
                    text = "Result Checker PIN",
                    color = SmartPurple,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // verticalScroll comes before padding, so the padding scrolls with the content. This keeps
        // the lower fields and the Continue button reachable when the keyboard covers the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(15.dp))

            Icon(
                imageVector = Icons.Default.ConfirmationNumber,
                contentDescription = "Result Checker PIN",
                tint = SmartPurple
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = "Buy Result Checker PIN",
                color = SmartPurple,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "Purchase a WAEC, NECO or NABTEB result checker PIN.",
                color = Color.Gray,
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.height(10.dp))

            // The amount is written as a raw Int with no digit grouping, so 3500 shows as ₦3500.
            Text(
                text = "PIN Price: ₦$pinAmount",
                color = SmartPurple,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            Text(
                text = "Current price from server",
                color = Color.Gray,
                fontSize = 12.sp
            )

            Spacer(modifier = Modifier.height(22.dp))

            // onExpandedChange flips the flag instead of using the value it is given, and it
            // closes the year menu. Tapping the anchor therefore opens or closes this picker and
            // never leaves both open.
            ExposedDropdownMenuBox(
                expanded = examTypeExpanded,
                onExpandedChange = {
                    examTypeExpanded = !examTypeExpanded
                    yearExpanded = false
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                // The field is read-only and its onValueChange does nothing, so examType can
                // change only through a menu item's onClick. menuAnchor ties the menu's position
                // and tap handling to this field.
                OutlinedTextField(
                    value = examType,
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuAnchor(),
                    readOnly = true,
                    label = {
                        Text("Examination Type")
                    },
                    placeholder = {
                        Text("Select examination type")
                    },
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = examTypeExpanded
                        )
                    },
                    singleLine = true,
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp
                    ),
                    colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                        cursorColor = SmartPurple,
                        focusedBorderColor = SmartPurple,
                        unfocusedBorderColor = Color.Gray,
                        focusedLabelColor = SmartPurple,
                        unfocusedLabelColor = Color.Gray
                    )
                )

                // Tapping outside the menu only closes it. The current selection and any error
                // message are left as they are.
                ExposedDropdownMenu(
                    expanded = examTypeExpanded,
                    onDismissRequest = {
                        examTypeExpanded = false
                    },
                    modifier = Modifier.background(Color.White)
                ) {
                    // Each option is drawn as white bold text on a SmartPurple row inside a white
                    // menu. Picking one stores it, closes the menu and clears any pending error.
                    examTypes.forEach { item ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = item,
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            },
                            modifier = Modifier.background(SmartPurple),
                            onClick = {
                                examType = item
                                examTypeExpanded = false
                                errorMessage = ""
                            }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            // This field stores exactly what was typed. Spaces are trimmed only when Continue is
            // pressed, so a value made only of spaces later fails the empty check.
            OutlinedTextField(
                value = regNumber,
                onValueChange = {
                    regNumber = it
                    errorMessage = ""
                },
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text("Registration Number")
                },
                placeholder = {
                    Text("Enter registration number")
                },
                singleLine = true,
                isError = errorMessage.isNotEmpty(),
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text)
            )

            Spacer(modifier = Modifier.height(14.dp))

            // This mirrors the exam type picker: it flips its own flag and closes the other menu.
            ExposedDropdownMenuBox(
                expanded = yearExpanded,
                onExpandedChange = {
                    yearExpanded = !yearExpanded
                    examTypeExpanded = false
                },
                modifier = Modifier.fillMaxWidth()
            ) {
                // The year field is read-only in the same way, so examYear can only hold one of
                // the listed year strings or stay empty.
                OutlinedTextField(
                    value = examYear,
                    onValueChange = {},
                    modifier = Modifier
                        .fillMaxWidth()
                        .menuAnchor(),
                    readOnly = true,
                    label = {
                        Text("Examination Year")
                    },
                    placeholder = {
                        Text("Select year")
                    },
                    trailingIcon = {
                        ExposedDropdownMenuDefaults.TrailingIcon(
                            expanded = yearExpanded
                        )
                    },
                    singleLine = true,
                    textStyle = TextStyle(
                        color = Color.Black,
                        fontSize = 16.sp
                    ),
                    colors = ExposedDropdownMenuDefaults.outlinedTextFieldColors(
                        cursorColor = SmartPurple,
                        focusedBorderColor = SmartPurple,
                        unfocusedBorderColor = Color.Gray,
                        focusedLabelColor = SmartPurple,
                        unfocusedLabelColor = Color.Gray
                    )
                )

                ExposedDropdownMenu(
                    expanded = yearExpanded,
                    onDismissRequest = {
                        yearExpanded = false
                    },
                    modifier = Modifier.background(Color.White)
                ) {
                    // Choosing a year stores its text, closes the menu and clears the error, just
                    // as the exam type items do.
                    years.forEach { item ->
                        DropdownMenuItem(
                            text = {
                                Text(
                                    text = item,
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            },
                            modifier = Modifier.background(SmartPurple),
                            onClick = {
                                examYear = item
                                yearExpanded = false
                                errorMessage = ""
                            }
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(14.dp))

            // The email is stored as typed and only checked on Continue. The Email keyboard type
            // is just a keyboard hint and does not restrict input.
            OutlinedTextField(
                value = email,
                onValueChange = {
                    email = it
                    errorMessage = ""
                },
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text("Email Address")
                },
                placeholder = {
                    Text("Enter your email address")
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Email,
                        contentDescription = null
                    )
                },
                singleLine = true,
                isError = errorMessage.isNotEmpty(),
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            )

            Spacer(modifier = Modifier.height(14.dp))

            // Every character except digits and '+' is dropped as the user types, so "12 34-56" is
            // stored as "123456". '+' is kept anywhere in the string, not only at the start.
            OutlinedTextField(
                value = phone,
                onValueChange = {
                    phone = it.filter { character ->
                        character.isDigit() || character == '+'
                    }
                    errorMessage = ""
                },
                modifier = Modifier.fillMaxWidth(),
                label = {
                    Text("Contact Number")
                },
                placeholder = {
                    Text("Enter your contact number")
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Phone,
                        contentDescription = null
                    )
                },
                singleLine = true,
                isError = errorMessage.isNotEmpty(),
                textStyle = TextStyle(
                    color = Color.Black,
                    fontSize = 16.sp
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The text is added only when a message is present, so the layout gets shorter again
            // once an edit clears it.
            if (errorMessage.isNotEmpty()) {
                Text(
                    text = errorMessage,
                    color = Color.Red,
                    fontSize = 12.sp
                )
            }

            Spacer(modifier = Modifier.height(22.dp))

            // Every value is trimmed before it is checked or sent. For phone the trim has no
            // effect, because the input filter already removed spaces.
            Button(
                onClick = {
                    val cleanRegNumber = regNumber.trim()
                    val cleanYear = examYear.trim()
                    val normalizedExamType = examType.trim()
                    val cleanEmail = email.trim()
                    val cleanPhone = phone.trim()

                    when {
                        // The checks follow the on-screen order from exam type down to phone, and
                        // only the first failure is reported. For example, with an empty email and
                        // an empty phone, only the email message is shown.
                        normalizedExamType.isEmpty() -> {
                            errorMessage = "Please select an examination type."
                        }

                        cleanRegNumber.isEmpty() -> {
                            errorMessage = "Please enter your registration number."
                        }

                        cleanYear.isEmpty() -> {
                            errorMessage = "Please select the examination year."
                        }

                        cleanEmail.isEmpty() -> {
                            errorMessage = "Please enter your email address."
                        }

                        // This check runs only after the empty check above has passed, so a blank
                        // email gets the "enter" message, not the "valid" one.
                        !isValidEmail(cleanEmail) -> {
                            errorMessage = "Please enter a valid email address."
                        }

                        cleanPhone.isEmpty() -> {
                            errorMessage = "Please enter your contact number."
                        }

                        // Length counts the '+' as well as digits. "123456" is rejected, while
                        // "+123456" and "1234567" pass. No upper limit or format check is applied.
                        cleanPhone.length < 7 -> {
                            errorMessage = "Please enter a valid contact number."
                        }

                        else -> {
                            // The error is cleared before the callback, so no stale message is
                            // left if this screen stays on display.
                            errorMessage = ""

                            // The arguments go in the order registration number, year, exam type,
                            // email, phone. This differs from the on-screen order, and all five
                            // are Strings, so swapping any two would still compile without error.
                            onContinue(
                                cleanRegNumber,
                                cleanYear,
                                normalizedExamType,
                                cleanEmail,
                                cleanPhone
                            )
                        }
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = SmartPurple,
                    contentColor = Color.White
                )
            ) {
                // The button is never disabled. Every check happens in onClick, so an incomplete
                // form shows a message and does not block taps.
                Text(
                    text = "Continue",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }

            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
