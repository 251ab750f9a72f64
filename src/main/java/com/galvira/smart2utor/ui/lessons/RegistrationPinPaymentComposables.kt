/*
 * Supplies a white title and a white back icon for the registration PIN payment screen, held as
 * composable lambda vals for slot parameters.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

internal object RegistrationPinPaymentComposables {
    internal val paymentTitle: @Composable () -> Unit = {
        Text("Registration PIN Payment", color = Color.White, fontWeight = FontWeight.Bold)
    }

    /**
     * The AutoMirrored arrow flips direction in right-to-left layouts.
     */
    internal val backIconWhite: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Color.White)
    }
}
