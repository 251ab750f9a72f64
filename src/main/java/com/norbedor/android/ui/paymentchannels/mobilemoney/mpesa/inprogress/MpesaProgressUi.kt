/*
 * Shows the M-Pesa waiting screen: an icon, the phone number, the instruction text and a countdown
 * ring with text beneath it. MpesaProgressUi stacks these in a centred column and passes the two
 * time values to OtpCountdownTimer, which turns them into an animated ring fraction and a text
 * countdown. The caller owns the timing and must recompose with a new timeLeftMs for the display
 * to move.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.inprogress

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.CompositionLocalProvider
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.views.text.CountdownText
import com.norbedor.android.ui.theme.countdownProgressTrackColor
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * Each change in the target fraction plays out linearly over this span, and a new target arriving
 * mid-animation retargets from the current value instead of jumping.
 */
private const val CountdownProgressAnimDurationMs = 1_100

@Composable
internal fun MpesaProgressUi(
    phoneNumber: String,
    instruction: String,
    timeLeftMs: Int,
    timeAllowedMs: Int,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(PaystackTheme.dimensions.spacing.double),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.pstk_ic_otp),
            contentDescription = null
        )

        Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.double))

        Text(
            text = phoneNumber,
            textAlign = TextAlign.Center,
            style = PaystackTheme.typography.body.body16M,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.single))

        Text(
            text = instruction,
            textAlign = TextAlign.Center,
            style = PaystackTheme.typography.body.body14R,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = PaystackTheme.dimensions.spacing.triple)
        )

        Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.quad))

        OtpCountdownTimer(timeAllowedMs, timeLeftMs)
    }
}

/**
 * This has no layout of its own, so the Box, Spacer and countdown text become direct children of
 * the caller's Column and take its horizontal centring.
 */
@Composable
private fun OtpCountdownTimer(timeAllowedMs: Int, timeLeftMs: Int) {
    // toFloat comes before the division so it is not integer division; 14_000 / 60_000 would give
    // 0, while 14000f / 60000 gives about 0.233, a ring roughly a quarter full.
    val progress by animateFloatAsState(
        targetValue = timeLeftMs.toFloat() / timeAllowedMs,
        animationSpec = tween(
            durationMillis = CountdownProgressAnimDurationMs,
            delayMillis = 0,
            easing = LinearEasing
        ),
        label = "CountdownProgressAnim"
    )
    // matchParentSize does not add to the Box's size, so the Box takes the icon's size and the
    // ring is drawn around the bubble.
    Box(
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            progress = progress,
            modifier = Modifier.matchParentSize(),
            color = PaystackTheme.colors.secondaryColors.stackGreen,
            trackColor = PaystackTheme.colors.countdownProgressTrackColor
        )

        Icon(
            painter = painterResource(R.drawable.pstk_countdown_otp_bubble_34dp),
            contentDescription = null,
            tint = Color.Unspecified,
            modifier = Modifier.wrapContentSize()
        )
    }

    Spacer(modifier = Modifier.height(PaystackTheme.dimensions.spacing.double))

    // Sets body14R as the ambient text style inside this block, which Material Text uses when no
    // style is passed.
    CompositionLocalProvider(
        LocalTextStyle provides PaystackTheme.typography.body.body14R
    ) {
        CountdownText(timeLeftMs, stringResource(R.string.pstk_mpesa_countdown_prefix))
    }
}

/**
 * Sample values show 14 of 60 seconds left.
 */
@Composable
private fun MpesaProgressUiPreview() {
    PaystackTheme {
        MpesaProgressUi(
            phoneNumber = "Stuff",
            instruction = "Things",
            timeLeftMs = 14_000,
            timeAllowedMs = 60_000
        )
    }
}
