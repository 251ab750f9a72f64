/*
 * Builds the default light PaystackColors, which also seeds LocalColors, so reading colors where
 * no provider has set them yields lightColors().
 */
@file:JvmName("ColorKt")

package com.norbedor.androiddesignsystem.colors

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * CompositionLocal used to pass [PaystackColors] down the tree.
 */
val LocalColors = staticCompositionLocalOf { lightColors() }

/**
 * Each color group defaults to its light set, so a caller can replace one group and keep the
 * others.
 */
fun lightColors(
	primaryColors: PrimaryColors = lightPrimaryColors(),
	secondaryColors: SecondaryColors = lightSecondaryColors(),
	neutralColors: NeutralColors = lightNeutralColors(),
	feedbackColors: FeedbackColors = lightFeedbackColors()
): PaystackColors = PaystackColors(
	primaryColors = primaryColors,
	secondaryColors = secondaryColors,
	neutralColors = neutralColors,
	feedbackColors = feedbackColors
)
