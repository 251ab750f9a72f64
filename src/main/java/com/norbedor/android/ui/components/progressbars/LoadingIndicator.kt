/*
 * Indeterminate Material3 circular spinner with a 2 dp stroke; callers pass its color and set its
 * size through the modifier.
 */
package com.norbedor.android.ui.components.progressbars

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun LoadingIndicator(
    modifier: Modifier = Modifier,
    color: Color,
) {
    CircularProgressIndicator(modifier = modifier, color = color, strokeWidth = 2.dp)
}
