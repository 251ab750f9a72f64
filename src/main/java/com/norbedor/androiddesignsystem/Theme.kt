/*
 * Wraps content in the design system's colors and tints the system bars to match. PaystackTheme
 * keeps one remembered copy of the palette, refreshes it in place from the colors argument on
 * every composition, and provides it through LocalColors. The system bar color comes from that
 * same argument and is applied in a side effect.
 */
@file:JvmName("PaystackThemeKt")

package com.norbedor.androiddesignsystem

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.norbedor.androiddesignsystem.colors.LocalColors
import com.norbedor.androiddesignsystem.colors.PaystackColors

@Composable
fun PaystackTheme(
	darkTheme: Boolean = isSystemInDarkTheme(),
	colors: PaystackColors = PaystackTheme.colors,
	content: @Composable () -> Unit,
) {
	val systemUiController = rememberSystemUiController()
	// Read from the colors argument, which colorPalette below provides, so the bars match the
	// themed content.
	val statusBarColor = colors.primaryColors.stackBlue
	// Runs after every successful composition, so the bar color is reapplied on each
	// recomposition.
	SideEffect {
		// Update system bar colors.
		systemUiController.setSystemBarsColor(
			color = statusBarColor
		)
	}

	// Without keys, the first copy is kept across recompositions. updateColorsFrom then refreshes
	// that same instance with the current colors.
	val colorPalette = remember {
		// Explicitly creating a new object here so we don't mutate the initial [colors]
		// provided, and overwrite the values set in it.
		colors.copy()
	}.apply { updateColorsFrom(colors) }

	// The provided object stays the same instance, so content reading LocalColors updates through
	// the snapshot-state fields that change rather than through a new provided value.
	CompositionLocalProvider(
		LocalColors provides colorPalette,
		content = content
	)
}
