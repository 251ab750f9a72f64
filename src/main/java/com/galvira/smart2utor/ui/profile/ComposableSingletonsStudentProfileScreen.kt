/*
 * Keeps two fixed composable lambdas for the student profile code: the save button's label, and a
 * preview that renders the form for a sample number with a save callback that does nothing.
 */
package com.galvira.smart2utor.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Both values are built once with the object, so every caller gets the same instance.
 */
internal object ComposableSingletonsStudentProfileScreen {
    /**
     * Bold 17sp title text for a slot that runs in RowScope.
     */
    internal val completeProfileButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text(
            "Complete Profile", fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
    }
    /**
     * Calls StudentProfileScreen with a fixed string and a callback that ignores all ten of its
     * arguments.
     */
    internal val studentProfilePreview: @Composable (() -> Unit) = {
        StudentProfileScreen("08012345678") { _, _, _, _, _, _,
                                              _, _, _, _, -> }
    }
}
