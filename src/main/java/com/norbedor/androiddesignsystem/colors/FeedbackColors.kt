/*
 * Holds the warning colors as Compose snapshot state, so a composable that read a field recomposes
 * when updateColorsFrom changes it. lightFeedbackColors builds the default set.
 */
package com.norbedor.androiddesignsystem.colors

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Same pattern as SecondaryColors: snapshot-state values, copy and updateColorsFrom.
 */
class FeedbackColors internal constructor(
    warning01: Color,
    warning04: Color,
    warning05: Color
) {
    /**
     * The private setter means updateColorsFrom is the only way to change a value after
     * construction.
     */
    var warning01 by mutableStateOf(warning01)
        private set
    var warning04 by mutableStateOf(warning04)
        private set
    var warning05 by mutableStateOf(warning05)
        private set

    /**
     * Each call builds a new instance with its own state holders, so changes to the copy never
     * reach this object.
     */
    fun copy(
        warning01: Color = this.warning01,
        warning04: Color = this.warning04,
        warning05: Color = this.warning05
    ) = FeedbackColors(warning01 = warning01, warning04 = warning04, warning05 = warning05)

    /**
     * Assigns each field in turn, and every assignment is a separate state write that readers of
     * that field observe.
     */
    fun updateColorsFrom(other: FeedbackColors) {
        warning01 = other.warning01
        warning04 = other.warning04
        warning05 = other.warning05
    }
}

/**
 * Any argument can be overridden, and the others keep the defaults below.
 */
fun lightFeedbackColors(
    warning01: Color = Color(0xFF7A4D00),
    warning04: Color = Color(0xFFF3C97A),
    warning05: Color = Color(0xFFFFF8E8),
): FeedbackColors = FeedbackColors(warning01 = warning01, warning04 = warning04, warning05 = warning05)
