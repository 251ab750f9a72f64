/*
 * Provides the code field label, the resend and change-number link labels, and a preview, all used
 * by PhoneVerificationScreen.
 */
package com.galvira.smart2utor.ui.authentication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Each value is built once and the same instance is shared by every caller.
 */
object ComposableSingletonsPhoneVerificationScreen {
  /**
   * Used as the field's label, which stays visible above the input once typing starts, unlike a
   * placeholder.
   */
  internal val codeFieldLabel: @Composable () -> Unit = {
    Text("Enter 6-digit code")
  }

  /**
   * The RowScope receiver limits this to row-scoped content slots.
   */
  internal val resendCodeLabel: @Composable RowScope.() -> Unit = {
    Text("Didn't receive the code? Resend", color = SmartPurple)
  }

  // Screen preview with a sample number and no-op callbacks
  internal val phoneVerificationPreview: @Composable () -> Unit = {
    PhoneVerificationScreen("2348012345678", {}, {}, {})
  }

  /**
   * Drawn in plain gray so it reads as secondary beside the resend link.
   */
  internal val changePhoneNumberLabel: @Composable RowScope.() -> Unit = {
    Text("Change phone number", color = Color.Gray)
  }

}
