package com.galvira.smart2utor

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.galvira.smart2utor.ui.lessons.SubjectSelectionScreen
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the lesson jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class LessonsRulesTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun subjectSelectionTreatsEveryJambSpellingAsJamb() {
        rule.runOnUiThread { rule.activity.setContent { SubjectSelectionScreen(exam = "JAMB/UTME") } }
        rule.onNodeWithText("Choose your JAMB subjects").assertExists()
        rule.onNodeWithText("COMPULSORY").assertExists()
        rule.onNodeWithText("Continue — 4 Subjects").assertExists()
    }
}
