/*
 * Launches MainActivity, checks that the welcome screen shows its Create Account and Login
 * entries, then draws the window's decor view into a bitmap of its laid-out size and writes it as
 * a PNG. The native graphics mode is what lets that drawing give real pixels.
 */
package com.galvira.smart2utor

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The start command: launches MainActivity and writes what it shows to target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenshotTest {
    /**
     * Order 0 makes the drain the outer rule, so it runs after the Compose rule has closed the
     * activity.
     */
    @get:Rule(order = 0)
    val drain = DrainMainLooper()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsWelcomeScreen() {
        rule.onNodeWithText("Create Account").assertIsDisplayed()
        rule.onNodeWithText("Login").assertIsDisplayed()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
