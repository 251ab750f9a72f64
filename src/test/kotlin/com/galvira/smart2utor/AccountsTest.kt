package com.galvira.smart2utor

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountsTest {
    @get:Rule
    val rule = mainActivityRule()

    @Test
    fun logInReachesDashboard() {
        rule.logInNewUser(name = "Ada Obi")
        rule.onNodeWithText("Welcome, Ada Obi").assertIsDisplayed()
    }
}
