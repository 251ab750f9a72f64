/*
 * Keeps a local copy of Literature books, chapters, CBT questions and content versions in step
 * with a remote service, and answers reads from the local DAOs. Read methods pass DAO flows or
 * single queries straight through. Refresh, download and check methods call the API service, turn
 * a response with success false into a failure carrying the server message or a fixed fallback,
 * map payloads to entities through the private toEntity mappers and write them locally. Every
 * network method catches exceptions and wraps them in a failure whose message comes from
 * readableError, keeping the original as cause. downloadBookContent is the full path: it validates
 * input and payload, replaces the book's chapters and questions, stores the version row last, then
 * reads the data back and drops the version row if that check fails.
 */
package com.galvira.smart2utor.data.repository

import android.util.Log
import com.galvira.smart2utor.data.local.dao.LiteratureBookDao
import com.galvira.smart2utor.data.local.dao.LiteratureChapterDao
import com.galvira.smart2utor.data.local.dao.LiteratureContentVersionDao
import com.galvira.smart2utor.data.local.dao.LiteratureQuestionDao
import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.local.entity.LiteratureChapterEntity
import com.galvira.smart2utor.data.local.entity.LiteratureContentVersionEntity
import com.galvira.smart2utor.data.local.entity.LiteratureQuestionEntity
import com.galvira.smart2utor.data.remote.api.LiteratureApiService
import com.galvira.smart2utor.data.remote.model.LiteratureBook
import com.galvira.smart2utor.data.remote.model.LiteratureChapter
import com.galvira.smart2utor.data.remote.model.LiteratureContentVersion
import com.galvira.smart2utor.data.remote.model.LiteratureQuestion
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow

/**
 * Takes the API service and one DAO per table and holds no other state, so every result comes from
 * either the server call or the local tables at the time of the call.
 */
class LiteratureRepository(

    private val apiService: LiteratureApiService,

    private val bookDao: LiteratureBookDao,

    private val chapterDao: LiteratureChapterDao,

    private val questionDao: LiteratureQuestionDao,

    private val versionDao: LiteratureContentVersionDao

) {

    companion object {

        /**
         * Log tag shared by every debug, warning and error line in this class.
         */
        private const val TAG =
            "LiteratureRepository"

    }

    // ============================================================
    // BOOKS
    // ============================================================

    fun observeBooks():
            Flow<List<LiteratureBookEntity>> {

        // Passes the DAO flow through unchanged; any filtering or ordering is done by the DAO.
        return bookDao.getActiveBooks()

    }


    fun observeBooksByExamType(

        examType: String

    ): Flow<List<LiteratureBookEntity>> {

        // The exam type is passed exactly as given, with no trimming or case change, unlike
        // refreshBooks, which defaults to JAMB.
        return bookDao.getBooksByExamType(
            examType
        )

    }


    suspend fun getLocalBook(

        bookId: Int

    ): LiteratureBookEntity? {

        // Local lookup only; a null result goes back to the caller as is, and nothing here falls
        // back to refreshBook.
        return bookDao.getBook(
            bookId
        )

    }


    suspend fun refreshBooks(

        examType: String = "JAMB"

    ): Result<List<LiteratureBookEntity>> {

        // Fetches the book list for one exam type and caches it; a call with no argument asks for
        // JAMB books.
        try {

            Log.d(
                TAG,
                "Refreshing Literature books. " +
                        "examType=$examType"
            )

            val response =
                apiService.getBooks(
                    examType = examType
                )

            // A response that arrived but reports success false becomes a failure without touching
            // local data, using the server message when there is one.
            if (!response.success) {

                return Result.failure(

                    Exception(

                        response.message
                            ?: "Unable to load Literature books."

                    )

                )

            }

            val books =
                response.books.map { book ->

                    book.toEntity()

                }

            // An empty list skips the insert but still returns success with zero books; nothing is
            // deleted here, so books cached earlier stay in place.
            if (books.isNotEmpty()) {

                bookDao.insertAll(
                    books
                )

            }

            Log.d(
                TAG,
                "Books loaded: " +
                        "${books.size}"
            )

            return Result.success(
                books
            )

        } catch (

            error: Exception

        ) {

            Log.e(
                TAG,
                "refreshBooks failed",
                error
            )

            // The wrapped exception keeps the original as cause for logging, while its message is
            // the user-facing text from readableError.
            return Result.failure(

                Exception(

                    readableError(

                        error,

                        "Unable to load Literature books."

                    ),

                    error

                )

            )

        }

    }


    suspend fun refreshBook(

        bookId: Int

    ): Result<LiteratureBookEntity> {

        // Same flow as refreshBooks for a single book, with one extra case: success true but no
        // book in the body is also a failure.
        try {

            val response =
                apiService.getBook(
                    bookId = bookId
                )

            if (!response.success) {

                return Result.failure(

                    Exception(

                        response.message
                            ?: "Unable to load Literature book."

                    )

                )

            }

            val bookPayload =
                response.book

            if (bookPayload == null) {

                return Result.failure(

                    Exception(

                        "Book data was not returned by the server."

                    )

                )

            }

            val bookEntity =
                bookPayload.toEntity()

            // Written before success is returned, so a following getLocalBook for the same id
            // reads this row.
            bookDao.insert(
                bookEntity
            )

            return Result.success(
                bookEntity
            )

        } catch (

            error: Exception

        ) {

            Log.e(
                TAG,
                "refreshBook failed",
                error
            )

            return Result.failure(

                Exception(

                    readableError(

                        error,

                        "Unable to load Literature book."

                    ),

                    error

                )

            )

        }

    }


    // ============================================================
    // CHAPTERS
    // ============================================================

    fun observeChapters(

        bookId: Int

    ): Flow<List<LiteratureChapterEntity>> {

        return chapterDao.getChaptersByBook(
            bookId
        )

    }


    suspend fun getLocalChapters(

        bookId: Int

    ): List<LiteratureChapterEntity> {

        // One-shot read of the chapters that observeChapters streams; downloadBookContent and
        // isBookDownloaded use this form.
        return chapterDao.getChaptersByBookOnce(
            bookId
        )

    }


    suspend fun getLocalChapter(

        chapterId: Int

    ): LiteratureChapterEntity? {

        return chapterDao.getChapter(
            chapterId
        )

    }


    suspend fun refreshChapters(

        bookId: Int

    ): Result<List<LiteratureChapterEntity>> {

        // Caches chapter rows only; no question rows are written or removed, and chapters missing
        // from the response are not deleted.
        try {

            val response =
                apiService.getChapters(
                    bookId = bookId
                )

            if (!response.success) {

                return Result.failure(

                    Exception(

                        response.message
                            ?: "Unable to load Literature chapters."

                    )

                )

            }

            val chapters =
                response.chapters.map { chapter ->

                    chapter.toEntity()

                }

            // As with books, an empty list is still a success with nothing written.
            if (chapters.isNotEmpty()) {

                chapterDao.insertAll(
                    chapters
                )

            }

            return Result.success(
                chapters
            )

        } catch (

            error: Exception

        ) {

            Log.e(
                TAG,
                "refreshChapters failed",
                error
            )

            return Result.failure(

                Exception(

                    readableError(

                        error,

                        "Unable to load Literature chapters."

                    ),

                    error

                )

            )

        }

    }


    suspend fun downloadChapter(

        chapterId: Int

    ): Result<LiteratureChapterEntity> {

        // Fetches one chapter with its questions; the chapter row is written first, and questions
        // are written only when the payload has any.
        try {

            val response =
                apiService.getChapter(
                    chapterId = chapterId
                )

            if (!response.success) {

                return Result.failure(

                    Exception(

                        response.message
                            ?: "Unable to load chapter."

                    )

                )

            }

            val chapterPayload =
                response.chapter

            if (chapterPayload == null) {

                return Result.failure(

                    Exception(

                        "Chapter data was not returned by the server."

                    )

                )

            }

            val chapterEntity =
                chapterPayload.toEntity()

            // Inserted before the questions, so an exception while saving questions leaves this
            // chapter stored while the call reports failure.
            chapterDao.insert(
                chapterEntity
            )

            // Existing questions for the chapter are not cleared first, so questions no longer
            // sent by the server remain locally after this call.
            if (
                chapterPayload.questions
                    .isNotEmpty()
            ) {

                val questions =
                    chapterPayload.questions.map { question ->

                        question.toEntity()

                    }

                questionDao.insertAll(
                    questions
                )

            }

            return Result.success(
                chapterEntity
            )

        } catch (

            error: Exception

        ) {

            Log.e(
                TAG,
                "downloadChapter failed",
                error
            )

            return Result.failure(

                Exception(

                    readableError(

                        error,

                        "Unable to download chapter."

                    ),

                    error

                )

            )

        }

    }


    // ============================================================
    // QUESTIONS
    // ============================================================

    fun observeQuestions(

        chapterId: Int

    ): Flow<List<LiteratureQuestionEntity>> {

        return questionDao.getQuestionsByChapter(
            chapterId
        )

    }


    suspend fun getLocalQuestions(

        chapterId: Int

    ): List<LiteratureQuestionEntity> {

        return questionDao.getQuestionsByChapterOnce(
            chapterId
        )

    }


    suspend fun getLocalBookQuestions(

        bookId: Int

    ): List<LiteratureQuestionEntity> {

        // Looks up by book rather than by chapter, so the result covers stored questions across
        // all of the book's chapters.
        return questionDao.getQuestionsByBook(
            bookId
        )

    }


    suspend fun hasLocalQuestions(

        chapterId: Int

    ): Boolean {

        // True when at least one question row is stored for the chapter; a count of zero gives
        // false.
        return questionDao.getQuestionCount(
            chapterId
        ) > 0

    }


    // ============================================================
    // VERSION
    // ============================================================

    suspend fun getLocalVersion(

        bookId: Int

    ): LiteratureContentVersionEntity? {

        return versionDao.getVersion(
            bookId
        )

    }


    suspend fun getLocalVersionCode(

        bookId: Int

    ): Int {

        // A book with no stored version maps to 0, the same value checkForUpdate sends to the
        // server when nothing is stored.
        return versionDao.getVersionCode(
            bookId
        ) ?: 0

    }


    fun observeVersion(

        bookId: Int

    ): Flow<LiteratureContentVersionEntity?> {

        return versionDao.observeVersion(
            bookId
        )

    }


    suspend fun checkForUpdate(

        bookId: Int

    ): Result<Boolean> {

        // The server, not this method, decides whether an update exists; a successful result is
        // simply its updateAvailable flag.
        try {

            // Example: a book never downloaded has no version row, so 0 is sent as the local
            // version code.
            val currentVersion =
                versionDao.getVersionCode(
                    bookId
                ) ?: 0

            Log.d(
                TAG,
                "Checking update. " +
                        "bookId=$bookId " +
                        "localVersion=$currentVersion"
            )

            val response =
                apiService.getContentVersion(
                    bookId = bookId,
                    versionCode = currentVersion
                )

            if (!response.success) {

                return Result.failure(

                    Exception(

                        response.message
                            ?: "Unable to check Literature version."

                    )

                )

            }

            return Result.success(
                response.updateAvailable
            )

        } catch (

            error: Exception

        ) {

            Log.e(
                TAG,
                "checkForUpdate failed",
                error
            )

            return Result.failure(

                Exception(

                    readableError(

                        error,

                        "Unable to check Literature update."

                    ),

                    error

                )

            )

        }

    }


    // ============================================================
    // JAMB ENTITLEMENT
    // ============================================================

    suspend fun checkJambEntitlement(

        phone: String

    ): Result<Boolean> {

        // Checked before the try, so a blank or whitespace-only number fails at once, with no
        // network call and no log line.
        if (phone.isBlank()) {

            return Result.failure(

                Exception(

                    "Student phone number is missing."

                )

            )

        }

        try {

            Log.d(
                TAG,
                "Checking JAMB entitlement."
            )

            // Leading and trailing spaces are removed before sending, so a padded number reaches
            // the server in the same form as an unpadded one.
            val response =
                apiService.checkEntitlement(
                    phone = phone.trim()
                )

            if (!response.success) {

                return Result.failure(

                    Exception(

                        response.message
                            ?: "Unable to verify JAMB payment."

                    )

                )

            }

            Log.d(
                TAG,
                "JAMB entitlement=" +
                        "${response.entitled}"
            )

            // Success carries the server's entitled flag, so a successful call can still return
            // false when the student is not entitled.
            return Result.success(
                response.entitled
            )

        } catch (

            error: Exception

        ) {

            Log.e(
                TAG,
                "checkJambEntitlement failed",
                error
            )

            return Result.failure(

                Exception(

                    readableError(

                        error,

                        "Unable to verify JAMB payment."

                    ),

                    error

                )

            )

        }

    }


    // ============================================================
    // CONTENT DOWNLOAD
    // ============================================================

    suspend fun downloadBookContent(

        phone: String,

        bookId: Int

    ): Result<LiteratureDownloadResult> {

        // Validation runs before any logging or network call: first a blank phone, then a book id
        // of zero or below, each with its own failure.
        if (phone.isBlank()) {

            return Result.failure(

                Exception(

                    "Student phone number is missing."

                )

            )

        }

        if (bookId <= 0) {

            return Result.failure(

                Exception(

                    "Invalid Literature book."

                )

            )

        }

        // return try makes the try a value, while the early returns inside it still leave the
        // method directly with their failure.
        return try {

            Log.d(
                TAG,
                "Starting Literature download. " +
                        "bookId=$bookId"
            )

            val response =
                apiService.downloadContent(
                    phone = phone.trim(),
                    bookId = bookId
                )

            if (!response.success) {

                Log.e(
                    TAG,
                    "Server rejected Literature download: " +
                            response.message
                )

                return Result.failure(

                    Exception(

                        response.message
                            ?: "Unable to download Literature content."

                    )

                )

            }

            val bookPayload =
                response.book

            val versionPayload =
                response.contentVersion

            // Book and version payloads are both required; if either is missing, the call fails
            // before anything is written.
            if (bookPayload == null) {

                return Result.failure(

                    Exception(

                        "The server did not return the Literature book."

                    )

                )

            }

            if (versionPayload == null) {

                return Result.failure(

                    Exception(

                        "The server did not return the Literature content version."

                    )

                )

            }

            // Zero chapters is rejected here, before any delete, so a book already stored keeps
            // its old chapters.
            if (response.chapters.isEmpty()) {

                Log.w(
                    TAG,
                    "Server returned zero Literature chapters."
                )

                return Result.failure(

                    Exception(

                        "The Literature book has no chapters available yet."

                    )

                )

            }

            // ====================================================
            // BUILD LOCAL ENTITIES FIRST
            // ====================================================

            val bookEntity =
                bookPayload.toEntity()

            // Chapter entities keep the bookId from each payload chapter, while the deletes and
            // the read-back below use the requested bookId.
            val chapterEntities =
                response.chapters.map { chapter ->

                    chapter.toEntity()

                }

            // Questions from every chapter are collected into one flat list; for example, chapters
            // with 10, 0 and 15 questions give 25 entities.
            val questionEntities =
                response.chapters
                    .flatMap { chapter ->

                        chapter.questions

                    }
                    .map { question ->

                        question.toEntity()

                    }

            // The version row is keyed by the requested bookId passed in here, not by any field of
            // the version payload.
            val versionEntity =
                versionPayload.toEntity(
                    bookId
                )

            Log.d(
                TAG,
                "Downloaded from server: " +
                        "chapters=${chapterEntities.size}, " +
                        "questions=${questionEntities.size}, " +
                        "entitled=${response.entitled}, " +
                        "canTakeTests=${response.access.canTakeTests}, " +
                        "version=${versionEntity.versionCode}"
            )

            // A payload with no questions at all is rejected here too, before the deletes below, so
            // an earlier working copy survives.
            if (questionEntities.isEmpty()) {

                return Result.failure(

                    Exception(

                        "Literature summaries were downloaded, " +
                                "but CBT questions were not saved. " +
                                "Please download the Literature again."

                    )

                )

            }

            // ====================================================
            // SAVE LOCALLY
            // ====================================================

            bookDao.insert(
                bookEntity
            )

            // All chapters of the book are removed before the new set is inserted, so chapters the
            // server no longer sends do not linger.
            chapterDao.deleteByBook(
                bookId
            )

            chapterDao.insertAll(
                chapterEntities
            )

            // Same replace pattern for questions, keyed by the requested bookId.
            questionDao.deleteByBook(
                bookId
            )

            if (questionEntities.isNotEmpty()) {

                questionDao.insertAll(
                    questionEntities
                )

            }

            // The version row is written after chapters and questions, and it is the row the
            // checks below drop when the read-back fails.
            versionDao.insert(
                versionEntity
            )

            // ====================================================
            // VERIFY SAVED LOCAL DATA
            // ====================================================

            val savedChapters =
                chapterDao.getChaptersByBookOnce(
                    bookId
                )

            // Counted by book id after the delete above, so the count reflects what this download
            // stored under bookId.
            val savedQuestionCount =
                questionDao.getBookQuestionCount(
                    bookId
                )

            val savedVersion =
                versionDao.getVersion(
                    bookId
                )

            // Compares the number of chapter rows read back with the number sent; for example, 12
            // mapped chapters with 11 read back fails the download.
            if (
                savedChapters.size !=
                chapterEntities.size
            ) {

                Log.e(
                    TAG,
                    "Chapter verification failed. " +
                            "expected=${chapterEntities.size} " +
                            "actual=${savedChapters.size}"
                )

                // Returning failure here keeps the chapters and questions written above until the
                // next download or deleteLocalBook, but drops the version row, so the book does not
                // count as downloaded and can be downloaded again.
                versionDao.deleteByBook(
                    bookId
                )

                return Result.failure(

                    Exception(

                        "Literature download was incomplete. " +
                                "Chapters could not be saved correctly."

                    )

                )

            }

            // Any positive count passes; the check does not require the count to equal the number
            // of question entities built above.
            if (savedQuestionCount <= 0) {

                Log.e(
                    TAG,
                    "Question verification failed. " +
                            "No CBT questions were saved."
                )

                versionDao.deleteByBook(
                    bookId
                )

                return Result.failure(

                    Exception(

                        "Literature summaries were downloaded, " +
                                "but CBT questions were not saved. " +
                                "Please download the Literature again."

                    )

                )

            }

            Log.d(
                TAG,
                "Literature download verified successfully. " +
                        "chapters=${savedChapters.size}, " +
                        "questions=$savedQuestionCount"
            )

            // Counts in the result come from the read-back rather than the payload, and
            // versionCode falls back to 0 if no version row is read back.
            Result.success(

                LiteratureDownloadResult(

                    success =
                        true,

                    message =
                        "Literature downloaded successfully.",

                    book =
                        bookEntity,

                    chaptersDownloaded =
                        savedChapters.size,

                    questionsDownloaded =
                        savedQuestionCount,

                    entitled =
                        response.entitled,

                    canRead =
                        response.access.canRead,

                    canTakeTests =
                        response.access.canTakeTests,

                    versionCode =
                        savedVersion?.versionCode ?: 0

                )

            )

        } catch (

            error: Exception

        ) {

            Log.e(
                TAG,
                "downloadBookContent failed",
                error
            )

            Result.failure(

                Exception(

                    readableError(

                        error,

                        "Unable to download Literature content."

                    ),

                    error

                )

            )

        }

    }


    suspend fun updateBookContent(

        phone: String,

        bookId: Int

    ): Result<LiteratureDownloadResult> {

        // Delegates fully to downloadBookContent, which already turns its own exceptions into
        // failures; this wrapper adds a log line and its own fallback text for anything that still
        // reaches it.
        return try {

            Log.d(
                TAG,
                "Updating Literature book. " +
                        "bookId=$bookId"
            )

            downloadBookContent(
                phone = phone,
                bookId = bookId
            )

        } catch (

            error: Exception

        ) {

            Log.e(
                TAG,
                "updateBookContent failed",
                error
            )

            Result.failure(

                Exception(

                    readableError(

                        error,

                        "Unable to update Literature content."

                    ),

                    error

                )

            )

        }

    }


    // ============================================================
    // LOCAL SUPPORT
    // ============================================================

    suspend fun isBookDownloaded(

        bookId: Int

    ): Boolean {

        // Three separate local reads; none of them touches the network.
        val book =
            bookDao.getBook(
                bookId
            )

        val version =
            versionDao.getVersion(
                bookId
            )

        val chapters =
            chapterDao.getChaptersByBookOnce(
                bookId
            )

        // Requires a book row, a version row and at least one chapter; stored questions are not
        // checked, so a book can count as downloaded while hasLocalQuestions is false for its
        // chapters.
        return book != null &&
                version != null &&
                chapters.isNotEmpty()

    }


    suspend fun isChapterTestDownloaded(

        chapterId: Int

    ): Boolean {

        // Same test as hasLocalQuestions: true when the chapter has at least one stored question
        // row.
        return questionDao.getQuestionCount(
            chapterId
        ) > 0

    }


    suspend fun deleteLocalBook(

        bookId: Int

    ) {

        // Questions go first and the book row last, the reverse of the order downloadBookContent
        // writes them; afterwards isBookDownloaded finds no book row for the id.
        questionDao.deleteByBook(
            bookId
        )

        chapterDao.deleteByBook(
            bookId
        )

        versionDao.deleteByBook(
            bookId
        )

        bookDao.deleteBook(
            bookId
        )

    }


    // ============================================================
    // MAPPERS
    // ============================================================

    private fun LiteratureBook.toEntity():
            LiteratureBookEntity {

        // Copies fields one to one; no defaults are applied to the book.
        return LiteratureBookEntity(
            id = id,
            examType = examType,
            title = title,
            author = author,
            description = description,
            coverImage = coverImage,
            status = status,
            updatedAt = updatedAt
        )

    }


    private fun LiteratureChapter.toEntity():
            LiteratureChapterEntity {

        return LiteratureChapterEntity(
            id = id,
            bookId = bookId,
            chapterNo = chapterNo,
            chapterTitle = chapterTitle,
            summary = summary,
            status = status,
            updatedAt = updatedAt
        )

    }


    private fun LiteratureQuestion.toEntity():
            LiteratureQuestionEntity {

        // The server field correctAnswer is stored as answer and updatedAt as lastUpdated, and a
        // null status becomes Active, so the stored row always has a status.
        return LiteratureQuestionEntity(
            id = id,
            bookId = bookId,
            chapterId = chapterId,
            question = question,
            optionA = optionA,
            optionB = optionB,
            optionC = optionC,
            optionD = optionD,
            answer = correctAnswer,
            explanation = explanation,
            marks = marks,
            status = status ?: "Active",
            lastUpdated = updatedAt
        )

    }


    private fun LiteratureContentVersion.toEntity(

        bookId: Int

    ): LiteratureContentVersionEntity {

        // notes is stored as releaseNotes, and bookId comes from the caller rather than the
        // payload.
        return LiteratureContentVersionEntity(
            id = id,
            bookId = bookId,
            versionCode = versionCode,
            versionName = versionName,
            releaseNotes = notes,
            status = status,
            lastUpdated = updatedAt
        )

    }

    // ============================================================
    // ERROR HELPER
    // ============================================================

    fun readableError(
        throwable: Throwable,
        fallback: String = "Something went wrong. Please try again."
    ): String {
        // The message is trimmed first, so a message of only spaces counts as blank.
        val message = throwable.message?.trim()

        // Any non-blank message is shown as is unless it mentions HTTP 500 in any letter case; for
        // example, a message reading HTTP 500 Internal Server Error falls through to the type
        // checks below.
        if (!message.isNullOrBlank() && !message.contains("HTTP 500", ignoreCase = true)) {
            return message
        }

        // UnknownHostException and SocketTimeoutException are both IOException subclasses, so they
        // must come before the IOException branch or their specific text would never be chosen;
        // any other type gets the caller's fallback.
        return when (throwable) {
            is UnknownHostException ->
                "Unable to connect to the Literature server. Please check your internet connection."
            is SocketTimeoutException ->
                "The Literature server took too long to respond. Please try again."
            is IOException ->
                "Network connection failed. Please check your internet connection."
            else -> fallback
        }
    }

}
