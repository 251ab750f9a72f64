/*
 * Fetches a curriculum, meaning one subject record and its topics for an exam type and subject,
 * from a local Room store or from the remote curriculum API. getCurriculum normalizes and checks
 * its inputs, returns the stored copy when one can be read, and otherwise goes to
 * downloadCurriculum. updateCurriculum skips the local read and always asks the server. Both
 * server paths pass the response to saveServerCurriculum, which checks it, fills in fallback
 * values, and builds entities with ids hashed from the exam, the subject and each topic's
 * position. It then replaces the stored copy in one transaction and reads it back. Failures from
 * the API or the DAO are caught, logged and returned as CurriculumResult.Error values instead of
 * being thrown.
 */
package com.galvira.smart2utor.data

import androidx.room.withTransaction
import com.galvira.smart2utor.data.local.CurriculumSubjectEntity
import com.galvira.smart2utor.data.local.CurriculumTopicEntity
import com.galvira.smart2utor.data.remote.CurriculumResponse
import com.galvira.smart2utor.data.remote.CurriculumRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps the DAO taken from the given database and the shared Retrofit API as its only fields, so
 * each call works from the store and the server alone.
 */
class CurriculumRepository(
    private val database: Smart2utorDatabase
) {

    private val curriculumDao = database.curriculumDao()

    private val api = CurriculumRetrofit.api

    /**
     * Works local-first: a stored curriculum is returned with downloadedFromServer false, and the
     * network is used only when nothing usable is stored.
     */
    suspend fun getCurriculum(
        examType: String,
        subject: String
    ): CurriculumResult = withContext(Dispatchers.IO) {

        val cleanExamType = normalizeExam(examType)
        val cleanSubject = subject.trim()

        // The check runs after trimming, so a subject of only spaces is rejected here before any
        // lookup.
        if (cleanSubject.isBlank()) {
            return@withContext CurriculumResult.Error(
                "Subject is required."
            )
        }

        if (cleanExamType.isBlank()) {
            return@withContext CurriculumResult.Error(
                "Examination type is required."
            )
        }

        // A failing lookup is logged and treated like a missing copy, so the server is tried next.
        val localCurriculum = try {
            curriculumDao.getSubjectCurriculum(
                examType = cleanExamType,
                subject = cleanSubject
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

        if (localCurriculum != null) {
            // If the topics cannot be read, control falls through to a fresh download, which then
            // replaces the stored copy.
            try {
                val topics = curriculumDao.getTopics(localCurriculum.id)

                return@withContext CurriculumResult.Success(
                    subject = localCurriculum,
                    topics = topics,
                    downloadedFromServer = false
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        // downloadCurriculum normalizes its inputs again; this changes nothing here, because
        // normalizeExam gives the same result when run twice.
        return@withContext downloadCurriculum(
            examType = cleanExamType,
            subject = cleanSubject
        )
    }

    /**
     * Refreshes from the server even when a local copy exists, through the API's update call
     * instead of its get call.
     */
    suspend fun updateCurriculum(
        examType: String,
        subject: String
    ): CurriculumResult = withContext(Dispatchers.IO) {

        val cleanExamType = normalizeExam(examType)
        val cleanSubject = subject.trim()

        if (cleanSubject.isBlank()) {
            return@withContext CurriculumResult.Error(
                "Subject is required."
            )
        }

        if (cleanExamType.isBlank()) {
            return@withContext CurriculumResult.Error(
                "Examination type is required."
            )
        }

        // The try covers both the network call and the save, so an exception from either becomes
        // an Error carrying the default text plus any exception detail.
        return@withContext try {
            val response = api.updateCurriculum(
                exam = cleanExamType,
                subject = cleanSubject
            )

            saveServerCurriculum(
                response = response,
                requestedExam = cleanExamType,
                requestedSubject = cleanSubject,
                downloadedFromServer = true
            )
        } catch (exception: Exception) {
            exception.printStackTrace()

            CurriculumResult.Error(
                buildExceptionMessage(
                    exception = exception,
                    defaultMessage = "Unable to update curriculum from server."
                )
            )
        }
    }

    /**
     * Shares saveServerCurriculum with updateCurriculum; the two differ only in the API call and
     * in the default error text.
     */
    private suspend fun downloadCurriculum(
        examType: String,
        subject: String
    ): CurriculumResult {
        return try {
            val cleanExamType = normalizeExam(examType)
            val cleanSubject = subject.trim()

            val response = api.getCurriculum(
                exam = cleanExamType,
                subject = cleanSubject
            )

            saveServerCurriculum(
                response = response,
                requestedExam = cleanExamType,
                requestedSubject = cleanSubject,
                downloadedFromServer = true
            )
        } catch (exception: Exception) {
            exception.printStackTrace()

            CurriculumResult.Error(
                buildExceptionMessage(
                    exception = exception,
                    defaultMessage = "Unable to download curriculum from server."
                )
            )
        }
    }

    /**
     * Returns Success only when the status is true, data is present, a subject can be found, and
     * the saved subject can be read back from Room.
     */
    private suspend fun saveServerCurriculum(
        response: CurriculumResponse,
        requestedExam: String,
        requestedSubject: String,
        downloadedFromServer: Boolean
    ): CurriculumResult {

        // The server's own message is used unless it is blank.
        if (!response.status) {
            return CurriculumResult.Error(
                response.message.ifBlank {
                    "Curriculum server returned an unsuccessful response."
                }
            )
        }

        val responseData = response.data

        if (responseData == null) {
            return CurriculumResult.Error(
                "Curriculum data was not returned by the server."
            )
        }

        // Values from the server win over the request, and the request fills in only where the
        // server sent a blank. Normalizing again means a server exam of "jamb" is stored as "JAMB
        // / UTME".
        val finalExam = normalizeExam(
            responseData.exam.ifBlank { requestedExam }
        )

        val finalSubject = responseData.subject
            .ifBlank { requestedSubject }
            .trim()

        if (finalSubject.isBlank()) {
            return CurriculumResult.Error(
                "The curriculum server did not return a subject."
            )
        }

        val finalTitle = responseData.title
            .ifBlank { "$finalSubject Curriculum" }
            .trim()

        val safeDescription = responseData.description
            .trim()

        // A zero or negative version, such as 0 or -3, is stored as 1.
        val safeVersion = if (responseData.version > 0) {
            responseData.version
        } else {
            1
        }

        val safeUpdatedAt = responseData.updatedAt
            .trim()

        // The id comes from the lowercased exam and subject, so "Maths" and "maths" under the same
        // exam land on the same stored row.
        val stableCurriculumId = stableCurriculumId(
            examType = finalExam,
            subject = finalSubject
        )

        // Topics with blank names are dropped, but the index still counts them. For topics [A,
        // blank, C] without numbers, A gets number 1 and C gets number 3, and their ids hash the
        // positions 1 and 3.
        val finalTopics = responseData.topics.mapIndexedNotNull { index, topic ->

            val safeTopicNumber = if (topic.topicNumber > 0) {
                topic.topicNumber
            } else {
                index + 1
            }

            val safeTopic = topic.topic
                .trim()

            if (safeTopic.isBlank()) {
                return@mapIndexedNotNull null
            }

            extractLongId(topic.id)

            CurriculumTopicEntity(
                // Keyed on the position, which no two topics share, so a topic whose number
                // fell back to its position cannot take another topic's id.
                id = stableTopicId(
                    curriculumSubjectId = stableCurriculumId,
                    topicNumber = index + 1
                ),

                curriculumSubjectId = stableCurriculumId,

                topicNumber = safeTopicNumber,

                topic = safeTopic,

                description = topic.description
                    .trim(),

                keyPoints = convertArrayToJsonText(
                    raw = topic.keyPoints
                ),

                formulas = convertArrayToJsonText(
                    raw = topic.formulas
                ),

                objectives = convertArrayToJsonText(
                    raw = topic.objectives
                ),

                version = safeVersion
            )
        }

        try {
            // Replace any previously stored copy of this curriculum with the fresh one, in one
            // transaction: a failed insert keeps the earlier copy whole.
            database.withTransaction {
                // Deleting by subject id first means topics that were stored earlier but are
                // absent from the new list do not survive.
                curriculumDao.deleteTopics(
                    curriculumSubjectId = stableCurriculumId
                )

                curriculumDao.deleteSubject(
                    curriculumSubjectId = stableCurriculumId
                )

                curriculumDao.insertSubject(
                    CurriculumSubjectEntity(
                        id = stableCurriculumId,
                        examType = finalExam,
                        subject = finalSubject,
                        title = finalTitle,
                        description = safeDescription,
                        version = safeVersion,
                        updatedAt = safeUpdatedAt
                    )
                )

                // A curriculum with no usable topics is stored as the subject row alone.
                if (finalTopics.isNotEmpty()) {
                    curriculumDao.insertTopics(
                        topics = finalTopics
                    )
                }
            }

        } catch (exception: Exception) {
            // The transaction has rolled back by this point, so the earlier stored copy stays and
            // no read-back is attempted.
            exception.printStackTrace()

            return CurriculumResult.Error(
                "Unable to save curriculum locally: " +
                        (exception.message ?: "Room database error.")
            )
        }

        // The result is read back from Room, not built from the entities above, so the caller gets
        // what the store actually holds.
        val savedSubject = try {
            curriculumDao.getSubjectCurriculum(
                examType = finalExam,
                subject = finalSubject
            )
        } catch (exception: Exception) {
            exception.printStackTrace()
            null
        }

        if (savedSubject == null) {
            return CurriculumResult.Error(
                "Curriculum was downloaded but could not be saved locally."
            )
        }

        // A failed topic read still yields Success, with an empty topic list.
        val savedTopics = try {
            curriculumDao.getTopics(savedSubject.id)
        } catch (exception: Exception) {
            exception.printStackTrace()
            emptyList()
        }

        return CurriculumResult.Success(
            subject = savedSubject,
            topics = savedTopics,
            downloadedFromServer = downloadedFromServer
        )
    }

    /**
     * Turns a topic field into JSON text, or into "" for null, a blank value or an empty list. A
     * plain string such as Ohm's law becomes a one-item array. A bracketed string is parsed again,
     * and a brace-wrapped string stays a JSON object.
     */
    private fun convertArrayToJsonText(
        raw: Any?
    ): String {
        if (raw == null) {
            return ""
        }

        // A list becomes a JSON array of its items as they are, commas and quotes included.
        if (raw is List<*>) {
            return if (raw.isEmpty()) "" else JSONArray(raw).toString()
        }

        // Any other type, such as a number, is handled through its text form.
        val cleanRaw = raw
            .toString()
            .trim()

        if (cleanRaw.isBlank()) {
            return ""
        }

        return when {
            cleanRaw.startsWith("[") && cleanRaw.endsWith("]") -> {
                try {
                    JSONArray(cleanRaw).toString()
                } catch (exception: Exception) {
                    // Text that looks like an array but fails to parse is kept whole as a single
                    // array item.
                    JSONArray()
                        .put(cleanRaw)
                        .toString()
                }
            }

            cleanRaw.startsWith("{") && cleanRaw.endsWith("}") -> {
                try {
                    JSONObject(cleanRaw).toString()
                } catch (exception: Exception) {
                    JSONArray()
                        .put(cleanRaw)
                        .toString()
                }
            }

            else -> {
                JSONArray()
                    .put(cleanRaw)
                    .toString()
            }
        }
    }

    /**
     * Numbers are truncated, so 4.9 gives 4. Strings are parsed after trimming, so " 42 " gives
     * 42, while "4.2" or any other unparsable text gives 0.
     */
    private fun extractLongId(
        raw: Any?
    ): Long {
        if (raw == null) {
            return 0L
        }

        return when (raw) {
            is Number -> raw.toLong()

            is String -> {
                raw.trim().toLongOrNull() ?: 0L
            }

            else -> {
                raw.toString()
                    .trim()
                    .toLongOrNull() ?: 0L
            }
        }
    }

    /**
     * String.hashCode is a 32-bit value, so after it is widened and made positive the id lies
     * between 1 and 2^31.
     */
    private fun stableCurriculumId(
        examType: String,
        subject: String
    ): Long {
        val key = "${examType.trim().lowercase()}|${subject.trim().lowercase()}"

        return makePositiveId(
            value = key.hashCode().toLong()
        )
    }

    /**
     * The topic id depends only on the subject id and the number given, which the caller takes from
     * the topic's position. Example: subject 123 and topic 4 hash the key "123|4".
     */
    private fun stableTopicId(
        curriculumSubjectId: Long,
        topicNumber: Int
    ): Long {
        val key = "$curriculumSubjectId|$topicNumber"

        return makePositiveId(
            value = key.hashCode().toLong()
        )
    }

    /**
     * Maps any value to a positive id. For example, -7 becomes 7 and 0 becomes 1. Long.MIN_VALUE
     * is mapped to Long.MAX_VALUE, because negating it would overflow back to itself.
     */
    private fun makePositiveId(
        value: Long
    ): Long {
        return when {
            value == Long.MIN_VALUE -> {
                Long.MAX_VALUE
            }

            value == 0L -> {
                1L
            }

            value < 0L -> {
                -value
            }

            else -> {
                value
            }
        }
    }

    /**
     * Trims the value and collapses runs of whitespace to single spaces, then matches the known
     * exam names without regard to case. For example, " jamb  /  utme " becomes "jamb / utme" and
     * then "JAMB / UTME". Names that do not match are returned with their case unchanged.
     */
    private fun normalizeExam(
        value: String
    ): String {
        val clean = value
            .trim()
            .replace(
                Regex("""\s+"""),
                " "
            )

        return when {
            clean.equals(
                "JAMB",
                ignoreCase = true
            ) -> {
                "JAMB / UTME"
            }

            clean.equals(
                "JAMB/UTME",
                ignoreCase = true
            ) -> {
                "JAMB / UTME"
            }

            clean.equals(
                "JAMB / UTME",
                ignoreCase = true
            ) -> {
                "JAMB / UTME"
            }

            clean.equals(
                "WAEC",
                ignoreCase = true
            ) -> {
                "WAEC"
            }

            clean.equals(
                "NECO",
                ignoreCase = true
            ) -> {
                "NECO"
            }

            clean.equals(
                "NABTEB",
                ignoreCase = true
            ) -> {
                "NABTEB"
            }

            else -> {
                clean
            }
        }
    }

    /**
     * Adds the trimmed exception message after the default text, for example "Unable to download
     * curriculum from server. timeout". When there is no message, the default text is used alone.
     */
    private fun buildExceptionMessage(
        exception: Exception,
        defaultMessage: String
    ): String {
        val detail = exception.message
            ?.trim()
            .orEmpty()

        return if (detail.isBlank()) {
            defaultMessage
        } else {
            "$defaultMessage $detail"
        }
    }
}
