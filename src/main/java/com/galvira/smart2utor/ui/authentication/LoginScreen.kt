/*
 * Renders a phone-and-password login form with Jetpack Compose and checks the input on the device
 * before passing it to the caller. LoginScreen keeps the phone digits, the password, a visibility
 * toggle and the current error message in remembered state. Each keystroke updates its field and
 * clears the error. The Log In button runs its checks in a fixed order, and a failing check stores
 * one message. That message drives both the red text under the form and the red outlines, which
 * are chosen by words in the message, and it is also forwarded to onLoginError. Navigation taps go
 * straight to the caller's lambdas, and Smart2utorLogo and SocialButton are private pieces of the
 * layout.
 */
package com.galvira.smart2utor.ui.authentication

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvira.smart2utor.ui.theme.Smart2utorTheme

/**
 * SmartPurple and TextGray are internal, so other files in this module can share them, while the
 * remaining colours stay private to this file.
 */
internal val SmartPurple = Color(0xFF21156B)
private val SmartPurpleLight = Color(0xFF5B43E8)
private val BorderColor = Color(0xFFD7D9E3)
internal val TextGray = Color(0xFF74778A)
private val BottomPurple = Color(0xFFE8E0FF)
private val ErrorRed = Color(0xFFD32F2F)

/**
 * The composable does no login itself. onLoginClick receives only input that passed the local
 * checks, and onBackClick and onLoginError default to no-ops, so callers such as the preview may
 * omit them.
 */
@Composable
fun LoginScreen(
    onLoginClick: (phone: String, password: String) -> Unit,
    onCreateAccountClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onBackClick: () -> Unit = {},
    onLoginError: (String) -> Unit = {}
) {
    // These values are held with remember, so they survive recomposition but not recreation of the
    // activity. An empty error string means no error is shown and no field is outlined in red.
    var phone by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var passwordVisible by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf("") }

    // The message is stored first, which recomposes the form with red highlights, and then it is
    // forwarded so the caller can also react, for example by logging it or showing a snackbar.
    fun showError(message: String) {
        error = message
        onLoginError(message)
    }

    // This is called from both fields' onValueChange, so any edit removes the message and the red
    // outlines until the next failed tap on Log In.
    fun clearError() {
        error = ""
    }

    // The children of this Box are drawn in order, so the purple band below sits behind the Column
    // declared after it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The band is a fixed 165dp strip pinned to the bottom edge, so on short screens the lower
        // part of the form overlaps it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(165.dp)
                .align(Alignment.BottomCenter)
                .background(BottomPurple)
        )

        // All visible content stacks in this Column, centred horizontally and inset 22dp at the
        // sides.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 22.dp, top = 18.dp, end = 22.dp, bottom = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // The shape is clipped before clickable is applied, which keeps the touch ripple
                // inside the 46dp circle.
                Box(
                    modifier = Modifier
                        .size(46.dp)
                        .clip(CircleShape)
                        .border(1.dp, Color(0xFFE5E5EC), CircleShape)
                        .clickable { onBackClick() },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.ArrowBack,
                        contentDescription = "Back",
                        modifier = Modifier.size(24.dp),
                        tint = Color.Black
                    )
                }
            }

            Spacer(modifier = Modifier.height(22.dp))

            Smart2utorLogo()

            Spacer(modifier = Modifier.height(30.dp))

            Text(
                text = "Welcome Back! 👋",
                color = SmartPurple,
                fontSize = 27.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "Login to your account",
                color = TextGray,
                fontSize = 15.sp
            )

            Spacer(modifier = Modifier.height(29.dp))

            Text(
                text = "Phone Number",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF20202A),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The border turns red only when the error text contains "phone", case-insensitively.
            // Both phone messages below do, but "Please enter your password." does not.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(57.dp)
                    .border(
                        width = 1.dp,
                        color = if (error.contains("phone", ignoreCase = true)) ErrorRed else BorderColor,
                        shape = RoundedCornerShape(11.dp)
                    )
            ) {
                // The width of 137dp is applied before fillMaxSize, so this prefix keeps that
                // width and only stretches to the full 57dp height. The flag, code and arrow are
                // fixed text with no click handler.
                Row(
                    modifier = Modifier
                        .width(137.dp)
                        .fillMaxSize()
                        .padding(horizontal = 15.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "🇳🇬", fontSize = 21.sp)
                    Spacer(modifier = Modifier.width(9.dp))
                    Text(text = "+234", color = Color(0xFF282832), fontSize = 16.sp)
                    Spacer(modifier = Modifier.width(13.dp))
                    Text(text = "⌄", color = TextGray, fontSize = 20.sp)
                }

                // This is a 1dp vertical rule in the border colour, separating the prefix from the
                // input area.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .height(57.dp)
                        .background(BorderColor)
                )

                // Because the Row measures its children in order, fillMaxSize here takes only the
                // width left after the prefix and the rule.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The field uses the Phone keyboard type. Since onValueChange drops every
                    // non-digit, pasted text such as "080-1234" is stored as "0801234".
                    BasicTextField(
                        value = phone,
                        onValueChange = { value ->
                            // Only digits are kept from the typed number
                            phone = value.filter { character -> character.isDigit() }
                            clearError()
                        },
                        modifier = Modifier.fillMaxWidth(),
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                        decorationBox = { innerTextField ->
                            if (phone.isEmpty()) {
                                // The hint is shown only while phone is empty and disappears on
                                // the first kept digit.
                                Text(
                                    text = "080 1234 5678",
                                    color = Color(0xFF8C8E9D),
                                    fontSize = 16.sp
                                )
                            }
                            innerTextField()
                        }
                    )
                }
            }

            Spacer(modifier = Modifier.height(27.dp))

            Text(
                text = "Password / PIN",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF20202A),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The field goes into its error style when the message contains "password" or
            // "incorrect". Its dots are a visual transformation only, so the password state always
            // holds the plain text.
            OutlinedTextField(
                value = password,
                onValueChange = { value ->
                    password = value
                    clearError()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(57.dp),
                placeholder = {
                    Text(text = "Enter your password", color = TextGray)
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Default.Lock,
                        contentDescription = null,
                        tint = TextGray
                    )
                },
                visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                singleLine = true,
                shape = RoundedCornerShape(11.dp),
                isError = error.contains("password", ignoreCase = true) || error.contains("incorrect", ignoreCase = true),
                trailingIcon = {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        // The icon shows the action the tap will perform: VisibilityOff while the
                        // text is visible, Visibility while it is masked.
                        Icon(
                            imageVector = if (passwordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                            contentDescription = if (passwordVisible) "Hide password" else "Show password",
                            tint = TextGray
                        )
                    }
                }
            )

            // The spacer and the message are emitted only while error is non-empty, so the form
            // grows by one line when a check fails and shrinks back after the next edit.
            if (error.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = error,
                    modifier = Modifier.fillMaxWidth(),
                    color = ErrorRed,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Start
                )
            }

            // The inner Text fills the button's width and is aligned to the end, which pushes the
            // label to the right edge.
            TextButton(
                onClick = onForgotPasswordClick,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = "Forgot Password?",
                    modifier = Modifier.fillMaxWidth(),
                    color = SmartPurpleLight,
                    textAlign = TextAlign.End
                )
            }

            Spacer(modifier = Modifier.height(7.dp))

            // The checks run in order and stop at the first failure. With no input, the phone
            // message wins even though the password is also empty. The placeholder number "080
            // 1234 5678" gives 11 digits, which passes the 10 to 13 range, while 9 or 14 digits
            // fail it.
            Button(
                onClick = {
                    val digits = phone.filter { it.isDigit() }
                    if (digits.isBlank()) {
                        // isBlank on a digits-only string is true only when it is empty.
                        showError("Please enter your phone number.")
                    } else if (digits.length !in 10..13) {
                        showError("Please enter a valid Nigerian phone number.")
                    } else if (password.isBlank()) {
                        showError("Please enter your password.")
                    } else {
                        // The stale message is cleared before the callback, so a retry after an
                        // earlier failure starts with no red state.
                        clearError()
                        // The digit-filtered number is passed without the +234 shown in the
                        // prefix.
                        onLoginClick(digits, password)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(54.dp),
                shape = RoundedCornerShape(11.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = SmartPurpleLight,
                    contentColor = Color.White
                )
            ) {
                Text(text = "Log In")
            }

            Spacer(modifier = Modifier.height(30.dp))

            // The two weighted 1dp boxes split the width left over by the label equally, so the
            // lines stay symmetric at any screen width.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(Color(0xFFE4E4EA))
                )

                Text(
                    text = "or continue with",
                    modifier = Modifier.padding(horizontal = 18.dp),
                    color = TextGray,
                    fontSize = 14.sp
                )

                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(1.dp)
                        .background(Color(0xFFE4E4EA))
                )
            }

            Spacer(modifier = Modifier.height(22.dp))

            // The three 54dp circles are separated by 22dp spacers and centred as a group.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The letter is drawn as plain text in the given colour.
                SocialButton(
                    text = "G",
                    textColor = Color(0xFF4285F4)
                )

                Spacer(modifier = Modifier.width(22.dp))

                SocialButton(
                    text = "f",
                    textColor = Color(0xFF1877F2)
                )

                Spacer(modifier = Modifier.width(22.dp))

                // The email circle repeats SocialButton's size and border but shows an icon
                // instead of a letter.
                Box(
                    modifier = Modifier
                        .size(54.dp)
                        .clip(CircleShape)
                        .border(1.dp, Color(0xFFE2E3EA), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Email,
                        contentDescription = "Email",
                        modifier = Modifier.size(25.dp),
                        tint = Color(0xFF5D6170)
                    )
                }
            }

            Spacer(modifier = Modifier.height(29.dp))

            // This Row has no fillMaxWidth, so it wraps its content and the parent Column centres
            // it.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "Don't have an account?",
                    color = Color(0xFF30303A),
                    fontSize = 14.sp
                )

                TextButton(
                    onClick = onCreateAccountClick
                ) {
                    Text(text = "Sign Up")
                }
            }

            Spacer(modifier = Modifier.height(10.dp))
        }
    }
}

/**
 * The logo is stacked vertically: an emoji cap above the word. The middle "2" is 3sp larger and in
 * a different colour, and the Row's vertical centring keeps the three parts on one visual line
 * despite the size difference.
 */
@Composable
private fun Smart2utorLogo() {
    Column(
        modifier = Modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = "🎓", fontSize = 58.sp)

        Spacer(modifier = Modifier.height(2.dp))

        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "SMART",
                color = SmartPurple,
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold
            )

            Text(
                text = "2",
                color = Color(0xFFFFB71B),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold
            )

            Text(
                text = "UTOR",
                color = SmartPurple,
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * The letter is drawn bold at 27sp inside a 54dp circle with a 1dp border, clipped to the circle
 * shape.
 */
@Composable
private fun SocialButton(
    text: String,
    textColor: Color
) {
    Box(
        modifier = Modifier
            .size(54.dp)
            .clip(CircleShape)
            .border(1.dp, Color(0xFFE2E3EA), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            fontSize = 27.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * The preview passes no-op lambdas and relies on the defaults for onBackClick and onLoginError, so
 * it renders the empty form with no error shown.
 */
@Preview(showBackground = true)
@Composable
fun LoginScreenPreview() {
    Smart2utorTheme {
        LoginScreen(
            onLoginClick = { _, _ -> },
            onCreateAccountClick = {},
            onForgotPasswordClick = {}
        )
    }
}
