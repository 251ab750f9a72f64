/*
 * Holds three fixed composable lambdas for an essay preview screen: a back-arrow icon and the
 * inner content of a retake button and a continue button. As fields of an object, each lambda is
 * built once, when the object is first used, and can then be reused instead of being rebuilt on
 * each recomposition.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsEssayPreviewScreen {
    // ComposableSingletons equivalent for EssayPreviewScreen lambdas
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.ArrowBack,
            contentDescription = "Back",
            tint = SmartPurple
        )
    }
    
    /**
     * The RowScope receiver means this must run inside a row slot, such as a Material Button's
     * content. The 7.dp spacer separates the 20.dp icon from its label.
     */
    internal val retakeButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.Refresh,
            "Retake",
            modifier = Modifier.size(20.dp)
        )
        Spacer(Modifier.size(7.dp))
        Text(
            "RETAKE",
            color = SmartPurple,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp
        )
    }
    
    /**
     * Both the icon and the label are tinted white, unlike the retake content, whose icon keeps
     * the default tint, so this content needs a dark button background to stay visible.
     */
    internal val continueButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.Upload,
            "Continue",
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        Spacer(Modifier.size(7.dp))
        Text(
            "CONTINUE",
            color = Color.White,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp
        )
    }
}
