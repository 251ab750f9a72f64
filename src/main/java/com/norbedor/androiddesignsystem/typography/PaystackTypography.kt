/*
 * Defines the design system's body text styles, grouped under PaystackTypography and handed down
 * the tree through LocalTypography.
 */
package com.norbedor.androiddesignsystem.typography

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Body styles named by size and weight: 16M is 16 sp medium, 14R is 14 sp regular.
 */
data class BodyTypography(
    val body16M: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Medium),
    val body16R: TextStyle = TextStyle(fontSize = 16.sp, lineHeight = 24.sp, fontWeight = FontWeight.Normal),
    val body14R: TextStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Normal),
    val body12R: TextStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp, fontWeight = FontWeight.Normal),
    val smallTextM: TextStyle = TextStyle(fontSize = 10.sp, lineHeight = 14.sp, fontWeight = FontWeight.Medium),
)

/**
 * Being data classes, both support copy, so one style can be swapped with copy(body = ...).
 * Because the local is static, reads are not tracked, and changing the provided value recomposes
 * the whole subtree under the provider.
 */
data class PaystackTypography(val body: BodyTypography = BodyTypography())

/**
 * CompositionLocal used to pass [PaystackTypography] down the tree.
 */
val LocalTypography = staticCompositionLocalOf { PaystackTypography() }
