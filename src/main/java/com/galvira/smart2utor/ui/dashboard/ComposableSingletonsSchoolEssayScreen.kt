/*
 * Holds fixed composable lambdas for the essay screen's back icon and its previous, next and
 * submit button bodies. Each is a top-level val built once, so every caller shares one lambda
 * instance. The three button bodies take a RowScope receiver, so they can only be invoked inside a
 * row, such as a Material3 Button content slot.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Takes no receiver, so it fits a plain content slot such as an IconButton's; tinted SmartPurple,
 * not white like the button bodies.
 */
val backIconContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ArrowBack,
                contentDescription = "Back",
                tint = SmartPurple)
    }

/**
 * Places the left arrow before the label so it points away from the text, with a 4.dp gap between
 * them.
 */
val previousButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.KeyboardArrowLeft,
                contentDescription = "Previous",
                tint = Color.White)
        Spacer(modifier = Modifier.width(4.dp))
        Text("PREVIOUS",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 13.sp)
    }

/**
 * Mirrors the previous body: the label comes first and the right arrow trails it, so the arrow
 * again points outward.
 */
val nextButtonContent: @Composable RowScope.() -> Unit = {
        Text("NEXT",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 13.sp)
        Spacer(modifier = Modifier.width(4.dp))
        Icon(imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = "Next",
                tint = Color.White)
    }

/**
 * Uses a wider 8.dp gap and a larger 15.sp label than the 13.sp navigation bodies.
 */
val submitButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.Send,
                contentDescription = "Submit",
                tint = Color.White)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
                text = "SUBMIT ESSAY",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 15.sp)
    }
