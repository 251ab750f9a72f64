/*
 * Holds reusable Compose lambdas for the lesson registration screen: a purple back-arrow icon, an
 * info card body and a preview that renders RegisterLessonScreen with sample data. Storing them as
 * vals in an object lets callers pass the same lambda instances into slot parameters.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object RegisterLessonScreenComposables {
    internal val backIcon: @Composable () -> Unit = {
        Icon(Icons.Default.ArrowBack, "Back", tint = SmartPurple)
    }

    /**
     * The ColumnScope receiver means this lambda can only be invoked where a Column-scoped content
     * slot is provided, such as a material3 Card body.
     */
    internal val cardContent: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The emoji keeps a fixed 25sp size, and the 12dp spacer separates it from the
            // two-line text column on its right.
            Text("💡", fontSize = 25.sp); Spacer(Modifier.width(12.dp))
            Column {
                Text("You can register for more than one exam", color = SmartPurple,
                    fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(4.dp))
                Text("Choose another examination later from My Lessons.",
                    color = Color.Gray, fontSize = 12.sp, lineHeight = 17.sp)
            }
        }
    }

    /**
     * The sample map sends two exam keys with four and two subjects, and both callbacks are
     * no-ops, so the preview only shows layout.
     */
    internal val registerLessonPreview: @Composable () -> Unit = {
        RegisterLessonScreen(
            mapOf(
                "JAMB / UTME" to listOf("English Language", "Mathematics", "Physics", "Chemistry"),
                "WAEC" to listOf("Mathematics", "English Language")
            ),
            {},
            { _ -> }
        )
    }
}
