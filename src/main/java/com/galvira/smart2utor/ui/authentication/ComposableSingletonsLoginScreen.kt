/*
 * Supplies the fixed texts and icon that make up the login screen: a password mask, a lock icon,
 * the Login button label and two link labels, plus a preview lambda. Labels typed with RowScope
 * fit the content slots of buttons and text buttons. The plain ones fit slots such as icons and
 * placeholders.
 */
package com.galvira.smart2utor.ui.authentication

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Each value here is built once and the same instance is reused by every caller.
 */
object ComposableSingletonsLoginScreen {
  /**
   * Shows a fixed run of bullets, never the user's input. The extra letter spacing keeps the dots
   * apart.
   */
  internal val passwordMask: @Composable () -> Unit = {
    Text("••••••••", color = Color(0xFF737688), letterSpacing = 3.sp)
  }

  /**
   * contentDescription gives screen readers a name for the lock icon, and the tint uses the shared
   * TextGray.
   */
  internal val passwordIcon: @Composable () -> Unit = {
    Icon(Icons.Default.Lock, contentDescription = "Password", tint = TextGray)
  }

  // Screen preview with no-op callbacks
  internal val loginPreview: @Composable () -> Unit = {
    LoginScreen({ _, _ -> }, {}, {}, {}, {})
  }

  /**
   * Because it is typed as RowScope content, this can be passed directly as a Button's content.
   */
  internal val loginButtonLabel: @Composable RowScope.() -> Unit = {
    Text("Login", fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
  }

  /**
   * fillMaxWidth together with TextAlign.End pushes the text to the end edge of its row.
   */
  internal val forgotPasswordLabel: @Composable RowScope.() -> Unit = {
    Text("Forgot password?", modifier = Modifier.fillMaxWidth(), color = Color(0xFF4B36D9), fontSize = 14.sp, textAlign = TextAlign.End)
  }

  /**
   * Uses the same color value as Forgot password. Change both together to keep them matching.
   */
  internal val createAccountLabel: @Composable RowScope.() -> Unit = {
    Text("Create Account", color = Color(0xFF4B36D9), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
  }

}
