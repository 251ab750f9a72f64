/*
 * Applies a light Material 3 colour scheme to its content. Only primary and secondary are set;
 * every other colour role keeps the library's light default.
 */
package com.galvira.smart2utor.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galvira.smart2utor.SmartPurple

private val Smart2utorColors = lightColorScheme(primary = SmartPurple, secondary = Color(0xFF5B43E8))

@Composable
fun Smart2utorTheme(content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = Smart2utorColors, content = content)
}
