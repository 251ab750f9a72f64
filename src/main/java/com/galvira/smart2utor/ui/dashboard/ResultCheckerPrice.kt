/*
 * Exposes a server-fetched PIN price as an Int that recomposes the caller when it arrives, and
 * refetches when examType changes.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember

/** The PIN price from the result-checker server (0 until it answers); one price covers every exam type the screen offers. */
@Composable
fun rememberResultCheckerPrice(examType: String = "WAEC"): Int {
    val amount = remember { mutableIntStateOf(0) }
    LaunchedEffect(examType) {
        amount.intValue = try {
            // A failed call, a missing body or a missing amount all give 0, the same as not loaded
            // yet.
            ResultCheckerRetrofit.api.getPrice(examType).body()?.data?.amount ?: 0
        } catch (e: Exception) {
            0
        }
    }
    return amount.intValue
}
