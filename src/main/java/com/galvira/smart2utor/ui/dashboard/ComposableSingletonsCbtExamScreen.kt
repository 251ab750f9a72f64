/*
 * Defines composable lambdas for an exam screen, built once as top-level vals. They cover an exit
 * arrow, labels for the previous, submit, continue and return buttons, and a warning icon and
 * title for a submit prompt.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * It is white rather than SmartPurple like the back arrows in the other files.
 */
internal val cbtExitIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, "Exit", tint = Color.White)
}

internal val cbtPreviousButtonContent: @Composable RowScope.() -> Unit = {
    Text("Previous", color = Color.White, fontWeight = FontWeight.Bold, fontSize = 14.sp)
}

/**
 * At 15 sp this label is larger than the 14 sp of the Previous label.
 */
internal val submitExaminationButtonContent: @Composable RowScope.() -> Unit = {
    Text("SUBMIT EXAMINATION", fontWeight = FontWeight.Bold, fontSize = 15.sp, color = Color.White)
}

/**
 * A plain Text with no styling, so the enclosing button's theme supplies its color and size.
 * continueButtonContent works the same way.
 */
internal val cbtSubmitButtonContent: @Composable RowScope.() -> Unit = { Text("Submit") }

internal val continueButtonContent: @Composable RowScope.() -> Unit = { Text("Continue") }

/**
 * With no receiver, this fits icon slots typed () -> Unit, such as the icon slot of a Material3
 * AlertDialog.
 */
internal val submitWarningIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Warning, "Warning", tint = SmartYellow)
}

internal val submitDialogTitle: @Composable () -> Unit = { Text("Submit Examination?") }

internal val cbtReturnToDashboardButtonContent: @Composable RowScope.() -> Unit = {
    Text("RETURN TO DASHBOARD", fontWeight = FontWeight.Bold)
}
