/*
 * Stores the fixed parts of the Post-UTME services screen as composable lambdas. A bold title and
 * a back arrow need no scope and suit top-bar slots. The "What We Offer" card body runs in
 * ColumnScope and is built from PostUtmeFeature lines. The chat-with-agent button body runs in
 * RowScope. None of the lambdas capture anything, so their texts never change, and reordering the
 * feature calls reorders the card.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each lambda is stored once in this object, so every caller shares the same instance instead of
 * building a new one.
 */
object ComposableSingletonsPostUtmeScreen {
    /**
     * Only the weight is set, so the font size and colour come from whichever slot hosts this
     * title.
     */
    val titleLambda: @Composable () -> Unit = {
        Text(
            text = "Online Post-UTME Services",
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * No tint is given, so the arrow uses the current content colour instead of a fixed purple.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back"
        )
    }

    /**
     * Extends ColumnScope but still wraps its own Column, so the 20dp padding applies to the
     * heading and every feature line together.
     */
    val cardLambda: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "What We Offer",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                color = SmartPurple
            )

            // Each PostUtmeFeature row adds its own 6dp vertical padding, so the first check
            // line's content starts 22dp (16 + 6) below the heading.
            Spacer(modifier = Modifier.height(16.dp))

            // Features appear top to bottom in call order.
            PostUtmeFeature("Guidance for University Post-UTME registration")
            // Adjacent feature rows each contribute 6dp of padding, which puts 12dp between one
            // line's content and the next.
            PostUtmeFeature("Polytechnic Post-UTME registration assistance")
            PostUtmeFeature("College of Education registration assistance")
            PostUtmeFeature("Assistance with completing your registration")
            PostUtmeFeature("Completed Post-UTME registration slip sent through WhatsApp")
        }
    }

    /**
     * Receives RowScope, so the icon, 10dp gap and label sit side by side. The icon has no content
     * description because the label beside it already names the action for screen readers.
     */
    val chatButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Chat,
            contentDescription = null
        )

        Spacer(modifier = Modifier.size(10.dp))

        Text(
            text = "Chat With Our Agent on WhatsApp",
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
