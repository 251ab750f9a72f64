/*
 * Holds the placeholder texts and the login link label that CreateAccountScreen hands to its text
 * fields and link button, plus a preview that renders the screen with callbacks that do nothing.
 */
package com.galvira.smart2utor.ui.authentication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Each value here is built once and the same instance is reused by every caller.
 */
object ComposableSingletonsCreateAccountScreen {
  /**
   * A placeholder shows only while its field is empty, drawn here in the shared TextGray color.
   */
  internal val fullNamePlaceholder: @Composable () -> Unit = {
    Text(
      "Enter your full name",
      color = TextGray
    )
  }

  internal val passwordPlaceholder: @Composable () -> Unit = {
    Text(
      "Create a password",
      color = TextGray
    )
  }

  // Screen preview with no-op callbacks
  internal val createAccountPreview: @Composable () -> Unit = {
    CreateAccountScreen({ _, _, _ -> }, {}, {})
  }

  internal val confirmPasswordPlaceholder: @Composable () -> Unit = {
    Text(
      "Confirm your password",
      color = TextGray
    )
  }

  /**
   * This is only a format hint: CreateAccountScreen keeps whatever the user types in the phone
   * field.
   */
  internal val phonePlaceholder: @Composable () -> Unit = {
    Text(
      "080XXXXXXXX",
      color = TextGray
    )
  }

  /**
   * The RowScope receiver means this text can only be passed where row-scoped content is expected.
   */
  internal val loginLinkLabel: @Composable RowScope.() -> Unit = {
    Text(
      "Already have an account? Login",
      color = SmartPurple,
      fontSize = 14.sp,
      fontWeight = FontWeight.SemiBold
    )
  }

}
