/*
 * Holds the neutral colors as Compose snapshot state, so readers recompose when updateColorsFrom
 * changes them. lightNeutralColors supplies the defaults.
 */
package com.norbedor.androiddesignsystem.colors

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Same pattern as SecondaryColors: snapshot-state values, copy and updateColorsFrom.
 */
class NeutralColors internal constructor(
    silver: Color,
    gray01: Color
) {
    /**
     * The private setter limits later changes to updateColorsFrom.
     */
    var silver by mutableStateOf(silver)
        private set
    var gray01 by mutableStateOf(gray01)
        private set

    /**
     * Returns a separate instance with its own state, so editing one never changes the other.
     */
    fun copy(silver: Color = this.silver, gray01: Color = this.gray01) =
        NeutralColors(silver = silver, gray01 = gray01)

    fun updateColorsFrom(other: NeutralColors) {
        silver = other.silver
        gray01 = other.gray01
    }
}

fun lightNeutralColors(
    silver: Color = Color(0xFFD9DDE1),
    gray01: Color = Color(0xFF4E5D6B),
): NeutralColors = NeutralColors(silver = silver, gray01 = gray01)
