package com.galvira.smart2utor

import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.room.Room
import com.galvira.smart2utor.data.CurriculumRepository
import com.galvira.smart2utor.data.CurriculumResult
import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.ui.lessons.SubjectSelectionScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the lesson jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class LessonsRulesTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val db by lazy {
        Room.inMemoryDatabaseBuilder(rule.activity, Smart2utorDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun close() = db.close()

    @Test
    fun subjectSelectionTreatsEveryJambSpellingAsJamb() {
        rule.runOnUiThread { rule.activity.setContent { SubjectSelectionScreen(exam = "JAMB/UTME") } }
        rule.onNodeWithText("Choose your JAMB subjects").assertExists()
        rule.onNodeWithText("COMPULSORY").assertExists()
        rule.onNodeWithText("Continue — 4 Subjects").assertExists()
    }

    @Test
    fun downloadedKeyPointsKeepTheirCommas() = runBlocking {
        val result = CurriculumRepository(db).getCurriculum("waec", "English Language") as CurriculumResult.Success
        assertEquals("WAEC", result.subject.examType)
        assertEquals("""["Main idea","Inference, tone and mood"]""", result.topics.first().keyPoints)
    }
}
