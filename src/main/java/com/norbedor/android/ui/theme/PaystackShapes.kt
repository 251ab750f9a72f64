/*
 * Supplies the theme's corner shapes through a static composition local. Callers read
 * PaystackTheme.shapes, which resolves LocalShapes at the call site and falls back to a default
 * PaystackShapes when no provider sets one.
 */
package com.norbedor.android.ui.theme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import com.norbedor.androiddesignsystem.PaystackTheme

data class PaystackShapes(
    val small: CornerBasedShape = RoundedCornerShape(2.dp),
    val medium: CornerBasedShape = RoundedCornerShape(4.dp),
    val large: CornerBasedShape = RoundedCornerShape(8.dp),
    val modal: CornerBasedShape = RoundedCornerShape(6.dp),
    val textField: CornerBasedShape = RoundedCornerShape(8.dp),
    val badge: CornerBasedShape = RoundedCornerShape(3.dp),
)

/**
 * The shapes read through PaystackTheme, like its colors, typography and dimensions.
 */
val PaystackTheme.shapes: PaystackShapes
    @Composable
    @ReadOnlyComposable
    get() = LocalShapes.current

/**
 * Because this local is static, providing a new value recomposes the whole provided subtree rather
 * than only the places that read it.
 */
val LocalShapes = staticCompositionLocalOf { PaystackShapes() }
