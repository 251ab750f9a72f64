/*
 * Supplies a back arrow and the content of an answer-accepting button as shared composable
 * lambdas, each built once as a top-level val.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal val essayCameraBackIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, "Back", tint = SmartPurple)
}

/**
 * The icon, a 9 dp spacer and the label run left to right in the button's Row. The spacer keeps
 * the check icon from touching the text.
 */
internal val useAnswerButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.CheckCircle, "Use answer", tint = Color.White)
    Spacer(Modifier.width(9.dp))
    Text("USE THIS ANSWER", fontWeight = FontWeight.Bold, color = Color.White, fontSize = 15.sp)
}
