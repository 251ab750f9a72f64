/*
 * Collects a new account's full name, phone and password on a scrolling form and passes them
 * upward; the screen does no network work itself. All five text values live in remembered state
 * local to this composable. The only check before onCreateAccount runs is that the two password
 * entries are equal. A mismatch sets an error line under the fields instead, and a later matching
 * submit clears it.
 */
package com.galvira.smart2utor.ui.authentication

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Full name, phone and password (typed twice); onCreateAccount gets them once both passwords match. */
@Composable
fun CreateAccountScreen(
    onCreateAccount: (fullName: String, phone: String, password: String) -> Unit,
    onLoginClick: () -> Unit,
    onBackClick: () -> Unit
) {
    // Each field keeps its own remembered state, so values survive recomposition but not leaving
    // composition or an activity recreation.
    var fullName by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var confirmPassword by remember { mutableStateOf("") }
    // An empty string means no error; the message line below appears only while this is non-empty.
    var error by remember { mutableStateOf("") }
    val singletons = ComposableSingletonsCreateAccountScreen

    // verticalScroll keeps the lower fields and buttons reachable on short screens or while the
    // keyboard is open.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextButton(onBackClick, Modifier.fillMaxWidth()) { Text("Back", Modifier.fillMaxWidth(), color = TextGray) }
        Text("Create your account", color = SmartPurple, fontSize = 27.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(fullName, { fullName = it }, Modifier.fillMaxWidth(), singleLine = true, placeholder = singletons.fullNamePlaceholder)
        // The Phone keyboard type only changes the on-screen keyboard; the text is stored exactly
        // as typed.
        OutlinedTextField(
            phone, { phone = it }, Modifier.fillMaxWidth(), singleLine = true, placeholder = singletons.phonePlaceholder,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
        )
        // PasswordVisualTransformation masks only what is drawn, while password still holds the
        // real text.
        OutlinedTextField(
            password, { password = it }, Modifier.fillMaxWidth(), singleLine = true, placeholder = singletons.passwordPlaceholder,
            visualTransformation = PasswordVisualTransformation()
        )
        OutlinedTextField(
            confirmPassword, { confirmPassword = it }, Modifier.fillMaxWidth(), singleLine = true,
            placeholder = singletons.confirmPasswordPlaceholder, visualTransformation = PasswordVisualTransformation()
        )
        if (error.isNotEmpty()) Text(error, Modifier.fillMaxWidth(), color = Color(0xFFD32F2F), fontSize = 13.sp)
        // The comparison is exact, so "abc" and "abc " count as a mismatch: the error is set and
        // onCreateAccount is not called.
        Button(
            onClick = {
                if (password != confirmPassword) {
                    error = "Passwords do not match."
                } else {
                    // Clearing the error before the callback removes a stale mismatch message once
                    // the passwords agree.
                    error = ""
                    // Values go upward untrimmed, and two empty passwords count as matching.
                    onCreateAccount(fullName, phone, password)
                }
            },
            modifier = Modifier.fillMaxWidth().height(54.dp),
            colors = ButtonDefaults.buttonColors(containerColor = SmartPurple)
        ) {
            Text("Create Account", fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        }
        // The login link uses the shared RowScope label as its TextButton content.
        TextButton(onLoginClick, content = singletons.loginLinkLabel)
    }
}
