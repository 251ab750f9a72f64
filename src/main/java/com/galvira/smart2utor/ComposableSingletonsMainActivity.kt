/*
 * Holds ready-made composable lambdas as single shared values, so a caller passes the same
 * instance each time instead of building a new lambda in every recomposition. Each value is typed
 * to the receiver scope of the slot it fills: LazyItemScope for list rows, ColumnScope for card
 * content, RowScope for button labels. noCurriculumTopicsCard reuses noCurriculumTopicsText as its
 * card body, and WelcomeScreen takes its two button labels from here. themedApp wraps
 * Smart2utorApp in Smart2utorTheme, while unthemedApp runs it bare.
 */
package com.galvira.smart2utor

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvira.smart2utor.ui.theme.Smart2utorTheme

@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsMainActivity {
    @JvmField
    val themedApp: @Composable (() -> Unit) =
        @Composable {
            Smart2utorTheme {
                Smart2utorApp()
            }
        }

    @JvmField
    val unthemedApp: @Composable (() -> Unit) =
        @Composable {
            Smart2utorApp()
        }

    @JvmField
    val loadingCurriculumRow: @Composable (LazyItemScope.() -> Unit) =
        @Composable {
            Box(Modifier.fillMaxWidth().padding(vertical = 40.dp), Alignment.Center) {
                Text("Loading curriculum...", color = Color.Gray)
            }
        }

    @JvmField
    val noCurriculumTopicsText: @Composable (ColumnScope.() -> Unit) =
        @Composable {
            Text(
                "No curriculum topics have been stored yet.",
                Modifier.padding(20.dp),
                color = Color.Gray,
            )
        }

    @JvmField
    val noCurriculumTopicsCard: @Composable (LazyItemScope.() -> Unit) =
        @Composable {
            // The text lambda fits here because a Material 3 Card takes its content as a
            // ColumnScope receiver.
            Card(Modifier.fillMaxWidth(), RoundedCornerShape(16.dp), content = noCurriculumTopicsText)
        }

    @JvmField
    val bottomSpacer: @Composable (LazyItemScope.() -> Unit) =
        @Composable {
            Spacer(Modifier.height(30.dp))
        }

    val createAccountButtonLabel: @Composable (RowScope.() -> Unit) =
        @Composable {
            Text("Create Account", fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }

    val loginButtonLabel: @Composable (RowScope.() -> Unit) =
        @Composable {
            Text("Login", fontSize = 17.sp, fontWeight = FontWeight.Medium)
        }

    @JvmField
    val welcomeScreenWithoutActions: @Composable (() -> Unit) =
        @Composable {
            // Both callbacks do nothing, so this welcome screen shows its buttons but neither one
            // navigates.
            WelcomeScreen({}, {})
        }

    val startCbtButtonLabel: @Composable (RowScope.() -> Unit) =
        @Composable {
            Text("START CBT", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }

    val backIcon: @Composable (() -> Unit) =
        @Composable {
            // SmartPurple is declared in MainActivity.kt, so this back icon follows any change to
            // that brand colour.
            Icon(Icons.Default.ArrowBack, "Back", tint = SmartPurple)
        }
}
