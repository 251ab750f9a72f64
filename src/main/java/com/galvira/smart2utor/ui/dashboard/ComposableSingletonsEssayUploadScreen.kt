/*
 * Supplies the fixed visual pieces of the essay upload screen as composable lambdas stored on one
 * object, so each lambda is built once and the same instance is passed to every slot that uses it.
 * No piece takes parameters or holds state; all text, sizes and colours are fixed here. Each
 * lambda's receiver type decides where it can go: RowScope pieces fit row-based slots such as
 * button content, the ColumnScope piece fits a column-based container, and receiver-less pieces
 * fit plain slots such as icons and dialog titles.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsEssayUploadScreen {
    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.ArrowBack,
            contentDescription = "Back",
            tint = SmartPurple
        )
    }

    /**
     * The ColumnScope receiver only lets this be placed in a column-based slot. The body itself
     * lays out one full-width Row with 16 dp padding, and Alignment.Top keeps the icon level with
     * the heading rather than centred on the wrapped text.
     */
    val importantNoticeContent: @Composable ColumnScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            Icon(
                imageVector = Icons.Default.Description,
                contentDescription = "Essay",
                modifier = Modifier.size(27.dp),
                tint = SmartYellow
            )
            Spacer(modifier = Modifier.size(12.dp))
            // Weight 1f gives this column all the width left after the 27 dp icon and the 12 dp
            // spacer. The long notice then wraps inside the row instead of running past its edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Important",
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.height(5.dp))
                // Alpha 0.9 dims the body text slightly so the fully white heading stands out.
                Text(
                    text = "Make sure the uploaded essay image is clear and contains all pages of your answer.",
                    color = Color.White.copy(alpha = 0.9f),
                    fontSize = 12.sp
                )
            }
        }
    }

    /**
     * The icon and text are placed side by side through the caller's RowScope, and the 8 dp Spacer
     * is the only gap between them.
     */
    val uploadEssayButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.Upload,
            contentDescription = "Upload",
            modifier = Modifier.size(21.dp),
            tint = Color.White
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = "UPLOAD ESSAY",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }

    val backToPreviewButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "BACK TO PREVIEW",
            color = SmartPurple,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    val submitButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "SUBMIT",
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }

    val cancelButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "CANCEL",
            color = SmartPurple
        )
    }

    val confirmIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.CheckCircle,
            contentDescription = "Confirm",
            modifier = Modifier.size(30.dp),
            tint = SuccessGreen
        )
    }

    val submitEssayDialogTitle: @Composable () -> Unit = { Text(text = "Submit Essay?") }

}
