/*
 * Countdown label in minutes and seconds.
 */
package com.norbedor.android.ui.components.views.text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * The prefix then the time left as m:ss, e.g. "Time left 0:45". The style comes from LocalTextStyle.
 */
@Composable
fun CountdownText(timeLeftMs: Int, prefix: String) {
    // Clamps at zero and rounds up: 45,001 ms gives 46 seconds, shown as 0:46, and negative input
    // shows 0:00.
    val seconds = (timeLeftMs.coerceAtLeast(0) + 999) / 1000
    Text("$prefix ${seconds / 60}:${"%02d".format(seconds % 60)}")
}
