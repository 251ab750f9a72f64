/*
 * Renders a full-width row with vertical padding that holds one small gray loading indicator
 * centered in it. The receiver is not otherwise used.
 */
package com.norbedor.android.ui.paymentchannels.card.auth.redirect

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.norbedor.android.ui.components.progressbars.LoadingIndicator
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * Because invoke is a member extension on AnimatedVisibilityScope, a call written as
 * RedirectAuthIndicatorContent() compiles only inside an animated-visibility content lambda.
 */
internal object RedirectAuthIndicatorContent {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = PaystackTheme.dimensions.spacing.quad),
            contentAlignment = Alignment.Center
        ) {
            // The indicator's size comes from the theme's triple spacing, and the Box's Center
            // alignment centers it horizontally.
            LoadingIndicator(
                modifier = Modifier.size(PaystackTheme.dimensions.spacing.triple),
                color = PaystackTheme.colors.neutralColors.gray01
            )
        }
    }
}
