/*
 * Tests the GPA calculator by setting GpaCgpaScreen as the activity content directly, with no
 * login. The tall screen qualifier keeps every field composed and on screen. type finds fields by
 * label and position.
 */
package com.galvira.smart2utor

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.galvira.smart2utor.ui.screen.GpaCgpaScreen
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The GPA/CGPA rules, straight at the calculator screen (tall enough to show all of it). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class FeaturesGpaTest {
    @get:Rule(order = 0)
    val drain = DrainMainLooper()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Runs on the UI thread before each test and replaces MainActivity's content. onBack does
     * nothing.
     */
    @Before
    fun open() = rule.runOnUiThread { rule.activity.setContent { GpaCgpaScreen(onBack = {}) } }

    /**
     * Matches only editable nodes whose text includes label. index picks among repeated course
     * rows, so index 1 is the second course's field.
     */
    private fun type(label: String, index: Int, value: String) =
        rule.onAllNodes(hasText(label) and hasSetTextAction())[index].performTextInput(value)

    @Test
    fun unknownGradeCountsAsZeroAndCoursesWithoutUnitsAreLeftOut() {
        // After one Add Course there are three Grade fields, so the screen must start with two
        // course rows.
        rule.onNodeWithText("Add Course").performClick()
        type("Credit Unit", 0, "3")
        type("Grade", 0, "a")
        type("Credit Unit", 1, "2")
        type("Grade", 1, "x")
        type("Grade", 2, "A")
        // The lowercase "a" must count as A, while the unknown "x" counts as zero.
        rule.onNodeWithText("Calculate GPA").performClick()
        // (3 × 5 + 2 × 0) / 5; the third course has no units.
        rule.onNodeWithText("3.00 / 5.00").assertExists()
    }

    @Test
    fun requiredGpaNeedsRemainingCredits() {
        type("Current CGPA", 0, "3.5")
        type("Current Completed Credits", 0, "72")
        type("Target CGPA", 0, "4")
        type("Remaining Credits", 0, "0")
        rule.onNodeWithText("Calculate Required GPA").performClick()
        // With zero remaining credits, no node may show a Required GPA result.
        rule.onAllNodesWithText("Required GPA").assertCountEquals(0)
    }
}
