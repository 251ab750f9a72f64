/*
 * Groups four corner radius sizes, rising from 1.dp to 8.dp, each overridable when built.
 */
package com.norbedor.androiddesignsystem.dimensions

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class BorderRadius(
    val xSmall: Dp = 1.dp,
    val small: Dp = 4.dp,
    val medium: Dp = 6.dp,
    val large: Dp = 8.dp
)
