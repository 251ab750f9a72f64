package com.norbedor.androiddesignsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.norbedor.androiddesignsystem.colors.LocalColors
import com.norbedor.androiddesignsystem.colors.PaystackColors
import com.norbedor.androiddesignsystem.dimensions.LocalDimensions
import com.norbedor.androiddesignsystem.dimensions.PaystackDimensions
import com.norbedor.androiddesignsystem.typography.LocalTypography
import com.norbedor.androiddesignsystem.typography.PaystackTypography

/**
 * Contains functions to access the current theme values provided at the call site's position in the
 * hierarchy.
 */
object PaystackTheme {
	/**
	 * Retrieves the current [PaystackColors] at the call site's position in the hierarchy.
	 */
	val colors: PaystackColors
		/**
		 * Marked read-only because the getter only reads a CompositionLocal and emits nothing.
		 * Outside any provider, colors falls back to lightColors().
		 */
		@Composable
		@ReadOnlyComposable
		get() = LocalColors.current

	/**
	 * Retrieves the current [PaystackTypography] at the call site's position in the hierarchy.
	 */
	val typography: PaystackTypography
		/**
		 * Same read-only rule as colors: it only reads LocalTypography.
		 */
		@Composable
		@ReadOnlyComposable
		get() = LocalTypography.current


	/**
	 * Retrieves the current [PaystackDimensions] at the call site's position in the hierarchy.
	 */
	val dimensions: PaystackDimensions
		/**
		 * Same read-only rule as colors: it only reads LocalDimensions.
		 */
		@Composable
		@ReadOnlyComposable
		get() = LocalDimensions.current
}
