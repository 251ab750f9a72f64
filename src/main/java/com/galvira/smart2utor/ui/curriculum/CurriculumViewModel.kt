/*
 * Loads a curriculum for an exam and subject, reading it from the Room database first and falling
 * back to an HTTP download whose JSON reply is parsed, stored and read back. openSubject and
 * refreshSubject both normalize the exam name and then drive downloadCurriculum, which fetches the
 * body and hands it to saveDownloadedCurriculum. That method writes the subject row, then its
 * topic rows, and publishes what was stored. Every result and error reaches the screen through one
 * StateFlow of CurriculumUiState, which each step either replaces or copies. refreshSubject works
 * only on the exam and subject already placed in that state by an earlier openSubject call.
 */
package com.galvira.smart2utor.ui.curriculum

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.withTransaction
import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.local.CurriculumSubjectEntity
import com.galvira.smart2utor.data.local.CurriculumTopicEntity
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The database is kept as well as its DAO, because refreshSubject needs it for withTransaction.
 */
class CurriculumViewModel(
    private val database: Smart2utorDatabase
) : ViewModel() {

    private val curriculumDao = database.curriculumDao()

    /**
     * Only this class writes the state; observers get the read-only view below.
     */
    private val _uiState = MutableStateFlow(CurriculumUiState())
    val uiState: StateFlow<CurriculumUiState> = _uiState.asStateFlow()

    /**
     * Validation failures only set errorMessage on a copy of the current state, so whatever is on
     * screen stays and no coroutine starts. For example, "  jamb " becomes "JAMB / UTME" before
     * the checks.
     */
    fun openSubject(exam: String, subject: String) {
        val cleanExam = normalizeExam(exam)
        val cleanSubject = subject.trim()

        if (cleanExam.isBlank()) {
            _uiState.value = _uiState.value.copy(errorMessage = "Examination type is required.")
            return
        }

        if (cleanSubject.isBlank()) {
            _uiState.value = _uiState.value.copy(errorMessage = "Subject is required.")
            return
        }

        viewModelScope.launch {
            try {
                // A fresh state is built rather than copied, so the topics of a previously opened
                // subject do not linger while the new one loads.
                _uiState.value = CurriculumUiState(
                    exam = cleanExam,
                    subject = cleanSubject,
                    isLoading = true,
                    isDownloading = false,
                    loadedFromRoom = false,
                    errorMessage = null
                )

                val cachedCurriculum = curriculumDao.getSubjectCurriculum(
                    examType = cleanExam,
                    subject = cleanSubject
                )

                // On a cache miss, loading switches to downloading, and downloadCurriculum
                // publishes the final state itself when it succeeds.
                if (cachedCurriculum == null) {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        isDownloading = true,
                        errorMessage = null
                    )

                    downloadCurriculum(
                        exam = cleanExam,
                        subject = cleanSubject
                    )
                } else {
                    // On a cache hit, topics are fetched by the stored subject's id, and
                    // loadedFromRoom marks the result as coming from the database.
                    val topics = curriculumDao.getTopics(cachedCurriculum.id)

                    _uiState.value = CurriculumUiState(
                        exam = cleanExam,
                        subject = cleanSubject,
                        curriculum = cachedCurriculum,
                        topics = topics,
                        isLoading = false,
                        isDownloading = false,
                        loadedFromRoom = true,
                        errorMessage = null
                    )
                }
            } catch (error: Exception) {
                // DAO, network and JSON failures all land here, and the exception's own message is
                // shown when it has one.
                error.printStackTrace()

                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isDownloading = false,
                    errorMessage = error.message ?: "Unable to load curriculum."
                )
            }
        }
    }

    /**
     * Everything inside runs on the IO dispatcher, including the database writes and the state
     * update done by saveDownloadedCurriculum.
     */
    private suspend fun downloadCurriculum(
        exam: String,
        subject: String
    ) = withContext(Dispatchers.IO) {
        // Both query values are form-encoded, so "JAMB / UTME" is sent as "JAMB+%2F+UTME".
        val encodedExam = URLEncoder.encode(exam, "UTF-8")
        val encodedSubject = URLEncoder.encode(subject, "UTF-8")

        val urlString =
            "https://www.school-portal.example/api/curiculum/get.php?exam=$encodedExam&subject=$encodedSubject"

        val connection = URL(urlString).openConnection() as HttpURLConnection

        try {
            connection.requestMethod = "GET"
            // Timeouts are in milliseconds: 15 seconds to connect and 30 seconds to read.
            connection.connectTimeout = 15000
            connection.readTimeout = 30000
            connection.setRequestProperty("Accept", "application/json")

            // Reading the response code sends the request, and any status outside 2xx is thrown
            // before the body is read.
            val responseCode = connection.responseCode

            if (responseCode !in 200..299) {
                throw Exception("Curriculum server returned HTTP $responseCode.")
            }

            val responseText = connection.inputStream.bufferedReader().use { reader ->
                reader.readText()
            }

            saveDownloadedCurriculum(
                responseText = responseText,
                requestedExam = exam,
                requestedSubject = subject
            )
        } finally {
            // The connection is released whether saving succeeded or threw.
            connection.disconnect()
        }
    }

    /**
     * Expects a JSON object with a boolean "status", an optional "message" and a "data" object
     * that carries the subject fields and a "topics" array.
     */
    private suspend fun saveDownloadedCurriculum(
        responseText: String,
        requestedExam: String,
        requestedSubject: String
    ) {
        val root = JSONObject(responseText)

        // A missing or false status fails with the server's message, or with the default text if
        // there is none.
        if (!root.optBoolean("status", false)) {
            throw Exception(root.optString("message", "Curriculum download failed."))
        }

        val data = root.optJSONObject("data")
            ?: throw Exception("Invalid curriculum response.")

        // The row is stored under the exam and subject the server returns, normalized again. These
        // values can differ from the ones requested, which are used only when the keys are absent.
        val exam = normalizeExam(
            data.optString("exam", requestedExam).trim()
        )

        val subject = data.optString("subject", requestedSubject).trim()

        if (subject.isBlank()) {
            throw Exception("Server returned an empty subject.")
        }

        // Defaults apply when keys are absent: the title falls back to the subject name and the
        // version to 1.
        val title = data.optString("title", subject)
        val description = data.optString("description", "")
        val version = data.optInt("version", 1)
        val updatedAt = data.optString("updatedAt", "")

        // Replace any previously stored copy of this subject
        val existing = curriculumDao.getSubjectCurriculum(
            examType = exam,
            subject = subject
        )

        // Topics are deleted before their subject, so no topic row is left pointing at a removed
        // subject id.
        if (existing != null) {
            curriculumDao.deleteTopics(existing.id)
            curriculumDao.deleteSubject(existing.id)
        }

        // The id comes from the lowercased "exam|subject" hash made non-negative, so
        // "WAEC|Physics" and "waec|physics" give the same id.
        val curriculumId = curriculumDao.insertSubject(
            CurriculumSubjectEntity(
                id = abs("${exam.lowercase()}|${subject.lowercase()}".hashCode().toLong()),
                examType = exam,
                subject = subject,
                title = title,
                description = description,
                version = version,
                updatedAt = updatedAt
            )
        )

        // The value returned by insertSubject is used as the row id, and zero or a negative value
        // is treated as a failed insert.
        if (curriculumId <= 0L) {
            throw Exception("Unable to save curriculum subject.")
        }

        val topicsArray = data.optJSONArray("topics") ?: JSONArray()
        val topics = mutableListOf<CurriculumTopicEntity>()

        // Entries that are not objects, or whose topic name is blank, are skipped. A missing
        // topicNumber defaults to the 1-based position, so the third entry gets 3.
        for (index in 0 until topicsArray.length()) {
            val topic = topicsArray.optJSONObject(index) ?: continue

            val topicNumber = topic.optInt("topicNumber", index + 1)
            val topicName = topic.optString("topic", "").trim()

            if (topicName.isBlank()) continue

            // The index is part of the hash, so two topics sharing a topicNumber still get
            // different ids.
            topics.add(
                CurriculumTopicEntity(
                    id = abs("$curriculumId|$topicNumber|$index".hashCode().toLong()),
                    curriculumSubjectId = curriculumId,
                    topicNumber = topicNumber,
                    topic = topicName,
                    description = topic.optString("description", ""),
                    keyPoints = topic.optJSONArray("keyPoints").toFlatText(),
                    formulas = topic.optJSONArray("formulas").toFlatText(),
                    objectives = topic.optString("objectives", ""),
                    version = version
                )
            )
        }

        // With no usable topics the subject is still saved, just without topic rows.
        if (topics.isNotEmpty()) {
            curriculumDao.insertTopics(topics)
        }

        // The saved rows are read back so the screen shows exactly what was stored, and
        // loadedFromRoom is false to mark them as freshly downloaded.
        val savedCurriculum = curriculumDao.getSubjectCurriculum(
            examType = exam,
            subject = subject
        ) ?: throw Exception("Curriculum was downloaded but could not be saved.")

        val savedTopics = curriculumDao.getTopics(savedCurriculum.id)

        _uiState.value = CurriculumUiState(
            exam = exam,
            subject = subject,
            curriculum = savedCurriculum,
            topics = savedTopics,
            isLoading = false,
            isDownloading = false,
            loadedFromRoom = false,
            errorMessage = null
        )
    }

    // Joins the non-blank trimmed entries of the array, one per line
    private fun JSONArray?.toFlatText(): String {
        // A missing array, such as an absent "keyPoints" key, yields an empty string.
        if (this == null) return ""

        val values = mutableListOf<String>()

        for (index in 0 until length()) {
            val value = optString(index, "").trim()
            if (value.isNotBlank()) {
                values.add(value)
            }
        }

        return values.joinToString("\n")
    }

    /**
     * Only the error is cleared, and the loaded curriculum stays as it is.
     */
    fun clearError() {
        _uiState.value = _uiState.value.copy(errorMessage = null)
    }

    /**
     * Does nothing until openSubject has set both exam and subject.
     */
    fun refreshSubject() {
        val current = _uiState.value

        if (current.exam.isBlank() || current.subject.isBlank()) return

        viewModelScope.launch {
            try {
                // Copying the current state keeps the displayed curriculum and topics visible
                // while the new copy downloads.
                _uiState.value = current.copy(
                    isDownloading = true,
                    errorMessage = null
                )

                val existing = curriculumDao.getSubjectCurriculum(
                    examType = normalizeExam(current.exam),
                    subject = current.subject
                )

                // The stored copy is removed before downloading, in one transaction with the
                // download, so a failed download rolls the removal back and keeps the cached copy.
                database.withTransaction {
                    if (existing != null) {
                        curriculumDao.deleteTopics(existing.id)
                        curriculumDao.deleteSubject(existing.id)
                    }

                    downloadCurriculum(
                        exam = normalizeExam(current.exam),
                        subject = current.subject
                    )
                }
            } catch (error: Exception) {
                error.printStackTrace()

                // On failure only the downloading flag and the error change, so the previously
                // shown curriculum remains.
                _uiState.value = _uiState.value.copy(
                    isDownloading = false,
                    errorMessage = error.message ?: "Unable to refresh curriculum."
                )
            }
        }
    }

    /**
     * Whitespace runs collapse to single spaces, so "Jamb  /  utme" becomes "Jamb / utme", which
     * then matches "JAMB / UTME". The three JAMB spellings map to "JAMB / UTME", and WAEC, NECO
     * and NABTEB are returned in upper case whatever their input casing. Any other value is
     * returned as cleaned.
     */
    private fun normalizeExam(value: String): String {
        val cleaned = value.trim().replace("\\s+".toRegex(), " ")

        return when {
            cleaned.equals("JAMB", ignoreCase = true) -> "JAMB / UTME"
            cleaned.equals("JAMB/UTME", ignoreCase = true) -> "JAMB / UTME"
            cleaned.equals("JAMB / UTME", ignoreCase = true) -> "JAMB / UTME"
            cleaned.equals("WAEC", ignoreCase = true) -> "WAEC"
            cleaned.equals("NECO", ignoreCase = true) -> "NECO"
            cleaned.equals("NABTEB", ignoreCase = true) -> "NABTEB"
            else -> cleaned
        }
    }
}
