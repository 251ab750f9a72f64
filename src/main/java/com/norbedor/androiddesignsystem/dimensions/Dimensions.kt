package com.norbedor.androiddesignsystem.dimensions

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * CompositionLocal providing access to Paystack dimensions system.
 *
 * **Usage:**
 * ```
 * val dimensions = LocalDimensions.current
 * val spacing = dimensions.spacing
 * ```
 */
val LocalDimensions = staticCompositionLocalOf {
    // Used when no provider exists. Because the local is static, providing a new value recomposes
    // the whole subtree.
    PaystackDimensions()
}
