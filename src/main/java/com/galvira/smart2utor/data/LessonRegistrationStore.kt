/*
 * Stores a student's exams, each with its subjects, as one JSON object string in a preferences
 * DataStore, and adds exams reported by a server. Each write reads the current JSON, changes one
 * exam's entry and writes the whole string back within one DataStore edit. registeredSubjects
 * parses the string again after each change. normalizeExam is applied to keys on every read and
 * write, so "jamb/utme" and "JAMB / UTME" share one entry. refreshFromServer only adds exams,
 * through markExamEnrolled; it never removes entries or writes subjects.
 */
package com.galvira.smart2utor.data

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject


private val Context.lessonDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "lesson_registration"
)

class LessonRegistrationStore(private val context: Context) {

    companion object {
        private const val ENROLLED_URL =
            "https://enrollment.example/api/payment/enrolled.php"

        /**
         * This is the only key used. Its value is a JSON object such as {"WAEC":["Maths"]}, and a
         * missing key reads as "{}".
         */
        private val REGISTERED_LESSONS =
            stringPreferencesKey("registered_lessons")
    }

    // A stored string that fails to parse yields an empty map. An exam whose value is not an array
    // maps to an empty list, so collectors never see a parse error.
    val registeredSubjects: Flow<Map<String, List<String>>> =
        context.lessonDataStore.data.map { prefs ->
            val raw = prefs[REGISTERED_LESSONS] ?: "{}"

            val json = try {
                JSONObject(raw)
            } catch (_: Exception) {
                JSONObject()
            }

            buildMap {
                json.keys().forEach { exam ->
                    val normalizedExam = normalizeExam(exam)

                    val subjects = mutableListOf<String>()

                    try {
                        val arr = json.getJSONArray(exam)

                        // Blank entries are dropped and the rest trimmed. distinct() then removes
                        // repeats and keeps first-seen order, so [" Maths","Maths",""] becomes
                        // [Maths].
                        repeat(arr.length()) { i ->
                            val subject = arr.optString(i).trim()

                            if (subject.isNotBlank()) {
                                subjects.add(subject)
                            }
                        }
                    } catch (_: Exception) {
                    }

                    // Keys are normalized while the map is built, so if two stored keys normalize
                    // to the same name, the later one in key iteration replaces the earlier list.
                    put(
                        normalizedExam,
                        subjects.distinct()
                    )
                }
            }
        }

    // Matches the trimmed, upper-cased input against known exam names: " jamb/utme" becomes "JAMB
    // / UTME" and "waec" becomes "WAEC". Any other name is only trimmed and keeps its casing.
    // Applying it twice gives the same result.
    fun normalizeExam(exam: String): String {
        return when (exam.trim().uppercase()) {
            "JAMB", "JAMB/UTME", "JAMB / UTME" ->
                "JAMB / UTME"

            "WAEC" -> "WAEC"
            "NECO" -> "NECO"
            "NABTEB" -> "NABTEB"

            else -> exam.trim()
        }
    }

    // Replaces the exam's subject list with the trimmed, non-blank, de-duplicated subjects. An
    // empty list still leaves the exam stored with [], and other exams are kept.
    suspend fun saveSubjects(
        exam: String,
        subjects: List<String>
    ) {
        val normalizedExam = normalizeExam(exam)

        context.lessonDataStore.edit { prefs ->
            val raw =
                prefs[REGISTERED_LESSONS] ?: "{}"

            // If the stored JSON cannot be parsed, it is discarded here, so this write keeps only
            // the exam being saved.
            val json = try {
                JSONObject(raw)
            } catch (_: Exception) {
                JSONObject()
            }

            val array = JSONArray()

            subjects
                .map { it.trim() }
                .filter { it.isNotBlank() }
                .distinct()
                .forEach { subject ->
                    array.put(subject)
                }

            json.put(
                normalizedExam,
                array
            )

            prefs[REGISTERED_LESSONS] =
                json.toString()
        }
    }

    // Ensures the exam has an entry, keeping any subjects already saved for it.
    suspend fun markExamEnrolled(exam: String) {
        val normalizedExam = normalizeExam(exam)

        context.lessonDataStore.edit { prefs ->
            val raw =
                prefs[REGISTERED_LESSONS] ?: "{}"

            val json = try {
                JSONObject(raw)
            } catch (_: Exception) {
                JSONObject()
            }

            // An existing array is written back unchanged. A value that is not an array is
            // replaced by an empty one.
            val arr = if (json.has(normalizedExam)) {
                try {
                    json.getJSONArray(
                        normalizedExam
                    )
                } catch (_: Exception) {
                    JSONArray()
                }
            } else {
                JSONArray()
            }

            json.put(
                normalizedExam,
                arr
            )

            prefs[REGISTERED_LESSONS] =
                json.toString()
        }
    }

    // Returns true only after a 2xx reply whose JSON object has status true, even when exams is
    // empty or missing. A blank phone, any thrown exception, a non-2xx code, an empty or non-JSON
    // body, or status false returns false.
    suspend fun refreshFromServer(
        phoneNumber: String
    ): Boolean = withContext(
        Dispatchers.IO
    ) {
        try {
            val cleanPhone =
                phoneNumber.trim()

            if (cleanPhone.isBlank()) {
                return@withContext false
            }

            val encodedPhone =
                URLEncoder.encode(
                    cleanPhone,
                    "UTF-8"
                )

            val url =
                URL(
                    "$ENROLLED_URL?phone=$encodedPhone"
                )

            Log.d(
                "ENROLLMENT",
                "REQUEST URL: $url"
            )

            val conn =
                (url.openConnection() as HttpURLConnection)
                    .apply {
                        requestMethod = "GET"
                        setRequestProperty(
                            "Accept",
                            "application/json"
                        )
                        // Both timeouts are 15 seconds, given in milliseconds. Exceeding either
                        // throws, and the outer catch turns that into false.
                        connectTimeout = 15_000
                        readTimeout = 15_000
                    }

            val code =
                conn.responseCode

            // Non-2xx replies are read from errorStream so the body can be logged. errorStream may
            // be null, and the safe calls turn that into an empty body.
            val stream =
                if (
                    code in 200..299
                ) {
                    conn.inputStream
                } else {
                    conn.errorStream
                }

            val body =
                stream
                    ?.bufferedReader()
                    ?.use {
                        it.readText()
                    }
                    .orEmpty()

            conn.disconnect()

            Log.d(
                "ENROLLMENT",
                "HTTP CODE: $code"
            )

            Log.d(
                "ENROLLMENT",
                "SERVER RESPONSE: $body"
            )

            if (
                code !in 200..299
            ) {
                return@withContext false
            }

            if (body.isBlank()) {
                return@withContext false
            }

            val root =
                try {
                    JSONObject(body)
                } catch (e: Exception) {
                    Log.e(
                        "ENROLLMENT",
                        "INVALID JSON FROM SERVER",
                        e
                    )

                    return@withContext false
                }

            val ok =
                root.optBoolean(
                    "status",
                    false
                )

            if (!ok) {
                Log.d(
                    "ENROLLMENT",
                    "SERVER STATUS = FALSE"
                )

                return@withContext false
            }

            val exams =
                root.optJSONArray(
                    "exams"
                ) ?: JSONArray()

            Log.d(
                "ENROLLMENT",
                "NUMBER OF ENROLLED EXAMS: ${exams.length()}"
            )

            // Each non-blank exam gets its own DataStore edit. If one edit throws, exams saved
            // before it stay stored and the call returns false.
            repeat(exams.length()) { i ->
                val exam =
                    exams.optString(i)
                        .trim()

                if (exam.isNotBlank()) {
                    Log.d(
                        "ENROLLMENT",
                        "SERVER ENROLLED: $exam"
                    )

                    markExamEnrolled(exam)
                }
            }

            true
        } catch (e: Exception) {
            e.printStackTrace()

            Log.e(
                "ENROLLMENT",
                "REFRESH FROM SERVER FAILED",
                e
            )

            false
        }
    }
}
