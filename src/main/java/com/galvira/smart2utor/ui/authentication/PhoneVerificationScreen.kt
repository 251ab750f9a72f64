/*
 * Shows the phone number and a code field, and reports Verify, Resend and Change number presses
 * through callbacks. onVerify takes no arguments, so the typed code never leaves this composable.
 * The Verify button opens only once the cleaned input holds exactly six digits.
 */
package com.galvira.smart2utor.ui.authentication

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The code field takes up to six digits; Verify is enabled once all six are in. */
@Composable
fun PhoneVerificationScreen(
    phoneNumber: String,
    onVerify: () -> Unit,
    onResend: () -> Unit,
    onChangeNumber: () -> Unit
) {
    // The typed code is local remembered state, so it resets when the screen leaves composition.
    var code by remember { mutableStateOf("") }
    val singletons = ComposableSingletonsPhoneVerificationScreen

    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("Verify Phone Number", color = SmartPurple, fontSize = 25.sp, fontWeight = FontWeight.Bold)
        // A plus sign is added here, so phoneNumber is expected without one, as in the preview,
        // which passes digits only.
        Text("+$phoneNumber", color = TextGray, fontSize = 15.sp)
        // Input is cleaned on every change: non-digits are dropped and the rest is cut to six, so
        // pasting "12-34 5678" stores "123456".
        OutlinedTextField(
            code, { value -> code = value.filter { it.isDigit() }.take(6) }, Modifier.fillMaxWidth(), singleLine = true,
            label = singletons.codeFieldLabel, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
        )
        // Because input is capped at six digits, a length of 6 means the code is complete, and
        // only then can onVerify run.
        Button(
            onVerify, Modifier.fillMaxWidth().height(54.dp), enabled = code.length == 6,
            colors = ButtonDefaults.buttonColors(containerColor = SmartPurple)
        ) {
            Text("Verify", fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        }
        TextButton(onResend, content = singletons.resendCodeLabel)
        // Resend and change-number only fire their callbacks; neither touches the typed code.
        TextButton(onChangeNumber, content = singletons.changePhoneNumberLabel)
    }
}
