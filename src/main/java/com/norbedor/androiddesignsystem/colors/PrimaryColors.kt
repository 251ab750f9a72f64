/*
 * Holds the primary colors as Compose snapshot state, with the same copy and updateColorsFrom pair
 * as the other groups. lightPrimaryColors gives the default values.
 */
package com.norbedor.androiddesignsystem.colors

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Same pattern as SecondaryColors: snapshot-state values, copy and updateColorsFrom.
 */
class PrimaryColors internal constructor(
    stackBlue: Color,
    navy01: Color,
    navy04: Color
) {
    /**
     * PaystackTheme reads stackBlue from its colors argument to color the system bars.
     */
    var stackBlue by mutableStateOf(stackBlue)
        private set
    var navy01 by mutableStateOf(navy01)
        private set
    var navy04 by mutableStateOf(navy04)
        private set

    /**
     * Unchanged arguments carry over the current values, but the result gets fresh state holders.
     */
    fun copy(
        stackBlue: Color = this.stackBlue,
        navy01: Color = this.navy01,
        navy04: Color = this.navy04
    ) = PrimaryColors(stackBlue = stackBlue, navy01 = navy01, navy04 = navy04)

    /**
     * Copies values only. The argument's own state objects are never taken over.
     */
    fun updateColorsFrom(other: PrimaryColors) {
        stackBlue = other.stackBlue
        navy01 = other.navy01
        navy04 = other.navy04
    }
}

fun lightPrimaryColors(
    stackBlue: Color = Color(0xFF0BA4DB),
    navy01: Color = Color(0xFF011B33),
    navy04: Color = Color(0xFF99A3AD),
): PrimaryColors = PrimaryColors(stackBlue = stackBlue, navy01 = navy01, navy04 = navy04)
