/*
 * Exercises the app's Room DAOs on an in-memory Smart2utorDatabase. JUnit makes a new instance per
 * test, so each test gets its own empty database, closed afterwards. One test stores a book with
 * chapters, a question, a version and two results, reads them back and deletes by book; the other
 * re-inserts a curriculum subject. allowMainThreadQueries lets Room accept the calls that
 * runBlocking makes on the test thread.
 */
package com.galvira.smart2utor.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.galvira.smart2utor.data.local.CurriculumSubjectEntity
import com.galvira.smart2utor.data.local.CurriculumTopicEntity
import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.local.entity.LiteratureChapterEntity
import com.galvira.smart2utor.data.local.entity.LiteratureContentVersionEntity
import com.galvira.smart2utor.data.local.entity.LiteratureQuestionEntity
import com.galvira.smart2utor.data.local.entity.LiteratureTestResultEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hand-written DAO Impls against Smart2utorDatabase_Impl's schema, on a real Room database. */
@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), Smart2utorDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun downloadedBookAndTestResultsAreStored() = runBlocking {
        db.literatureBookDao().insert(LiteratureBookEntity(id = 7, title = "Book", author = "Author"))
        // Chapters go in as chapterNo 2 then 1 (ids 72, 71), so reading back 1, 2 shows the query
        // does not keep insertion order.
        db.literatureChapterDao().insertAll(listOf(2, 1).map { LiteratureChapterEntity(id = 70 + it, bookId = 7, chapterNo = it, summary = "s$it") })
        db.literatureQuestionDao().insertAll(listOf(LiteratureQuestionEntity(id = 1, bookId = 7, chapterId = 71, question = "Q", optionA = "a",
            optionB = "b", optionC = "c", optionD = "d", answer = "B", marks = 2)))
        db.literatureContentVersionDao().insert(LiteratureContentVersionEntity(id = 3, bookId = 7, versionCode = 4, versionName = "v4", status = "Published"))
        assertEquals(listOf(7), db.literatureBookDao().getActiveBooks().first().map { it.id })
        assertEquals(listOf(1, 2), db.literatureChapterDao().getChaptersByBookOnce(7).map { it.chapterNo })
        assertEquals("B", db.literatureQuestionDao().getQuestionsByChapterOnce(71).single().answer)
        // The lookup gives the stored versionCode, 4, not the row id 3.
        assertEquals(4, db.literatureContentVersionDao().getVersionCode(7))

        val result = LiteratureTestResultEntity(studentPhone = "0801", bookId = 7, chapterId = 71, chapterNo = 1, score = 2, totalMarks = 2,
            correctCount = 1, wrongCount = 0, unansweredCount = 0, percentage = 100.0, timeTakenSeconds = 30, completedAt = "2026-01-01 10:00", attemptNumber = 1)
        db.literatureTestResultDao().insert(result)
        // The second row changes only the completion time and attemptNumber. The count for student
        // 0801 on chapter 71 therefore becomes 2, and the latest result must be attempt 2.
        db.literatureTestResultDao().insert(result.copy(completedAt = "2026-01-02 10:00", attemptNumber = 2))
        assertEquals(2, db.literatureTestResultDao().getAttemptCount("0801", 71))
        assertEquals(2, db.literatureTestResultDao().getLatestResult("0801", 71)?.attemptNumber)

        db.literatureQuestionDao().deleteByBook(7)
        db.literatureContentVersionDao().deleteByBook(7)
        // After deleting by book 7, the question count is 0 and the version lookup gives null
        // rather than a default.
        assertEquals(0, db.literatureQuestionDao().getBookQuestionCount(7))
        assertNull(db.literatureContentVersionDao().getVersionCode(7))
    }

    @Test
    fun replacingACurriculumSubjectDropsItsTopics() = runBlocking {
        val dao = db.curriculumDao()
        val subject = CurriculumSubjectEntity(11, "WAEC", "Physics", "Physics", "", 1, "2026-01-01")
        dao.insertSubject(subject)
        // Topic ids are 110 plus the topic number, so 112 and 111 go in out of order; the
        // read-back must still list T1 before T2.
        dao.insertTopics(listOf(2, 1).map { CurriculumTopicEntity(110L + it, 11, it, "T$it", "", "[]", "[]", "", 1) })
        assertEquals(subject, dao.getSubjectCurriculum("WAEC", "Physics"))
        assertEquals(listOf("T1", "T2"), dao.getTopics(11).map { it.topic })

        // Inserting subject id 11 again with version 2 is expected to replace the row and take its
        // topics with it, so getTopics(11) comes back empty.
        dao.insertSubject(subject.copy(version = 2))
        assertEquals(emptyList<CurriculumTopicEntity>(), dao.getTopics(11))
    }
}
