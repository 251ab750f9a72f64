/*
 * Draws one checked line of the Post-UTME "What We Offer" card: a purple 18dp check icon, a 10dp
 * gap and 14sp text. Each row pads itself by 6dp vertically, so stacked lines are spaced without
 * any outer spacers.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One line of the Post-UTME "What We Offer" card. */
@Composable
fun PostUtmeFeature(text: String) {
    Row(Modifier.padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // The icon is decorative, so contentDescription is null and screen readers announce only
        // the text.
        Icon(Icons.Default.CheckCircle, contentDescription = null, modifier = Modifier.size(18.dp), tint = SmartPurple)
        Spacer(Modifier.size(10.dp))
        Text(text, fontSize = 14.sp)
    }
}
