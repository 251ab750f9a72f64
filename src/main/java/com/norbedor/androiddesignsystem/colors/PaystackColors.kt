/*
 * Groups the four color sets that PaystackTheme copies once and then keeps current in place.
 */
package com.norbedor.androiddesignsystem.colors

/**
 * The four color groups. copy makes new groups with their own state; updateColorsFrom changes
 * this instance's groups in place.
 */
class PaystackColors(
    val primaryColors: PrimaryColors,
    val secondaryColors: SecondaryColors,
    val neutralColors: NeutralColors,
    val feedbackColors: FeedbackColors
) {
    /**
     * Copies every group, so the palette PaystackTheme remembers never shares state objects with
     * the colors it was built from.
     */
    fun copy() = PaystackColors(
        primaryColors = primaryColors.copy(),
        secondaryColors = secondaryColors.copy(),
        neutralColors = neutralColors.copy(),
        feedbackColors = feedbackColors.copy()
    )

    /**
     * Overwrites all four groups field by field. Holders of this instance see the new colors as
     * state changes, without receiving a new object.
     */
    fun updateColorsFrom(other: PaystackColors) {
        primaryColors.updateColorsFrom(other.primaryColors)
        secondaryColors.updateColorsFrom(other.secondaryColors)
        neutralColors.updateColorsFrom(other.neutralColors)
        feedbackColors.updateColorsFrom(other.feedbackColors)
    }
}
