/*
 * Holds fixed Compose content as top-level lambda values: button labels, dialog titles, icons and
 * a list spacer. Each value is created once when the file loads, so callers that pass these as
 * slot content reuse the same lambda instance on every recomposition. None of them reads state, so
 * they always draw the same UI.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The "Back" content description is the label accessibility services read for this icon.
 */
internal val backIcon: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }

/**
 * The RowScope receiver matches the content slot of Material3 buttons, which lay their content out
 * in a row.
 */
internal val goBackLabel: @Composable RowScope.() -> Unit = { Text("Go Back") }

/**
 * The LazyItemScope receiver lets this be passed directly as an item in a lazy list, adding a 10dp
 * vertical gap.
 */
internal val itemSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }

internal val continueTestLabel: @Composable RowScope.() -> Unit = { Text("Continue Test") }

internal val submitTestTitle: @Composable () -> Unit = { Text("Submit Test?") }

internal val exitLabel: @Composable RowScope.() -> Unit = { Text("Exit") }

internal val continueLabel: @Composable RowScope.() -> Unit = { Text("Continue") }

internal val exitTestTitle: @Composable () -> Unit = { Text("Exit Test?") }

internal val leaveWarningText: @Composable () -> Unit = { Text("Your current answers will remain only for this test session. Are you sure you want to leave?") }

/**
 * A null content description marks the 50dp icon as decorative, so screen readers skip it. The Box
 * centres it when the surrounding slot gives more room than 50dp.
 */
internal val trophyIcon: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
        Icon(
            Icons.Default.EmojiEvents,
            contentDescription = null,
            modifier = Modifier.size(50.dp)
        )
    }
}


internal val finishLabel: @Composable RowScope.() -> Unit = { Text("Finish") }

internal val reviewQuestionsLabel: @Composable RowScope.() -> Unit = { Text("Review Questions") }

internal val backLabel: @Composable RowScope.() -> Unit = { Text("Back") }

internal val previousLabel: @Composable RowScope.() -> Unit = { Text("Previous") }

internal val startTestLabel: @Composable RowScope.() -> Unit = { Text("Start Test") }
