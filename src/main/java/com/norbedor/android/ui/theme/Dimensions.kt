/*
 * Adds fixed sizes and spacings to PaystackDimensions as extension properties; none reads its
 * receiver, so every instance returns the same dp, such as a 52 by 48 dp PIN cell.
 */
package com.norbedor.android.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norbedor.androiddesignsystem.dimensions.PaystackDimensions

val PaystackDimensions.pinInputFieldCellWidth: Dp
    get() = 52.dp

val PaystackDimensions.pinInputFieldCellHeight: Dp
    get() = 48.dp

val PaystackDimensions.loadingIndicatorSize: Dp
    get() = 20.dp

val PaystackDimensions.badgeHorizontalPadding: Dp
    get() = 12.dp

val PaystackDimensions.paymentChannelMenuItemWidth: Dp
    get() = 158.dp

val PaystackDimensions.paymentChannelItemSpacing: Dp
    get() = 12.dp
