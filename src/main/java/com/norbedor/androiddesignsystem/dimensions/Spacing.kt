/*
 * Spacing steps of 2, 4, 8, 16, 24 and 32 dp, named as multiples of single (8.dp).
 */
package com.norbedor.androiddesignsystem.dimensions

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class Spacing(
    val quarter: Dp = 2.dp,
    val half: Dp = 4.dp,
    val single: Dp = 8.dp,
    val double: Dp = 16.dp,
    val triple: Dp = 24.dp,
    val quad: Dp = 32.dp
)
