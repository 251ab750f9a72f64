/*
 * Holds fixed composable lambdas for the exam result screen: a back icon and two text-only button
 * bodies, each built once as a top-level val and shared by every caller.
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
 * Drawn the same way as the essay screen's back icon, but kept as a separate value.
 */
val examResultBackIconContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ArrowBack,
                contentDescription = "Back",
                tint = SmartPurple)
    }

/**
 * Holds only a label, no icon; the RowScope receiver matches a Button content slot.
 */
val takeAnotherExamButtonContent: @Composable RowScope.() -> Unit = {
        Text("TAKE ANOTHER EXAM",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 15.sp)
    }

val returnToDashboardButtonContent: @Composable RowScope.() -> Unit = {
        Text(
                text = "RETURN TO DASHBOARD",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 15.sp)
    }
