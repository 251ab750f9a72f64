/*
 * Holds two composable lambdas, stored as top-level vals so each is created once and shared: a
 * purple-tinted back arrow and a bold white button label.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * "Back" is the content description that accessibility services announce for the arrow. There is
 * no receiver, so it fits plain icon slots.
 */
internal val buyPastQuestionsBackIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, "Back", tint = SmartPurple) }

/**
 * The RowScope receiver matches the content slot of Material3 buttons, which call it inside their
 * Row.
 */
internal val enterEmailButtonContent: @Composable RowScope.() -> Unit = {
    Text("ENTER EMAIL & CONTINUE", fontWeight = FontWeight.Bold, color = Color.White, fontSize = 14.sp)
}
