/*
 * Renders one subject as a full-width white card row, with the subject name on the left and a
 * download status on the right that is chosen from the two flags.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One registered subject on the curriculum download list, with its download state. */
@Composable
fun RegisteredCurriculumSubjectRow(subject: String, isDownloading: Boolean, isDownloaded: Boolean) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(Modifier.fillMaxWidth().padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            // Weight 1f gives the name all the width the status leaves, so the status sits at the
            // right edge and a long name wraps instead of pushing it out.
            Text(subject, Modifier.weight(1f), color = SmartPurple, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // Downloading is checked first, so a row with both flags true shows the spinner, and a
            // row with both false reads Not downloaded.
            when {
                isDownloading -> CircularProgressIndicator(Modifier.size(20.dp), color = SmartPurple)
                isDownloaded -> Text("Downloaded", color = Color(0xFF2E7D32), fontSize = 12.sp)
                else -> Text("Not downloaded", color = Color.Gray, fontSize = 12.sp)
            }
        }
    }
}
