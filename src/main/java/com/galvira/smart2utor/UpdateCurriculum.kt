/*
 * Downloads one subject's curriculum from a remote API, replaces the locally stored copy of that
 * subject and its topics, then writes a plain-text export into the cache directory and opens a
 * share chooser for it. The single suspend function runs in a fixed order: fetch and validate,
 * derive ids, delete old rows, insert new rows, read the topics back, render text, write the file,
 * share. Every outcome, including any thrown exception, is reported through the caller's
 * showMessage callback rather than a return value.
 */
package com.galvira.smart2utor

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.local.CurriculumTopicEntity
import com.galvira.smart2utor.data.local.CurriculumSubjectEntity
import com.galvira.smart2utor.data.remote.CurriculumRetrofit
import com.google.gson.Gson
import kotlin.math.abs

/**
 * Each exit path, whether an early return, success or the catch block, sends exactly one result
 * message after the initial "please wait" message. The caller learns the result only from these
 * messages.
 */
suspend fun updateCurriculum(
    context: Context,
    subject: String,
    exam: String,
    database: Smart2utorDatabase,
    showMessage: (Context, String) -> Unit
) {

    try {

        showMessage(
            context,
            "Please wait... Updating $subject curriculum."
        )

        val response =
            CurriculumRetrofit.api.getCurriculum(
                exam = exam,
                subject = subject
            )

        // A false status forwards the server's own message and stops before anything local is
        // touched.
        if (!response.status) {

            showMessage(
                context,
                response.message
            )

            return
        }

        val remoteCurriculum = response.data

        if (remoteCurriculum == null) {

            showMessage(
                context,
                "No curriculum was found online for $subject."
            )

            return
        }

        // A curriculum with no topics is rejected here, so the stored subject is never replaced by
        // an empty one.
        if (remoteCurriculum.topics.isEmpty()) {

            showMessage(
                context,
                "No topics were found online for $subject."
            )

            return
        }

        // The lookup uses the caller's exam and subject, but the saved row uses the remote values.
        // The two must agree for an existing id to be found and reused.
        val existingSubject =
            database.curriculumDao().getSubjectCurriculum(
                examType = normalizeExamType(exam),
                subject = subject
            )

        // Stable id derived from exam and subject, used when no local subject exists yet.
        val cloudKey =
            remoteCurriculum.exam
                .trim()
                .lowercase() +
                    "|" +
                    remoteCurriculum.subject
                        .trim()
                        .lowercase()

        // String.hashCode is an Int widened to Long, so abs gives a non-negative id no larger than
        // 2^31. For example, a hash of -5 becomes 5, so keys hashing to 5 and -5 share an id.
        val stableCloudSubjectId =
            cloudKey.hashCode()
                .toLong()
                .let { value ->

                    if (value == Long.MIN_VALUE) {
                        Long.MAX_VALUE
                    } else {
                        abs(value)
                    }
                }

        // Reusing the local id keeps a subject's id steady across updates. The hash-derived id is
        // used only when the subject was never stored.
        val finalSubjectId =
            existingSubject?.id
                ?: stableCloudSubjectId

        val newSubject =
            CurriculumSubjectEntity(
                id = finalSubjectId,
                examType =
                    normalizeExamType(remoteCurriculum.exam),
                subject =
                    remoteCurriculum.subject.trim(),
                title =
                    remoteCurriculum.title.trim(),
                description =
                    remoteCurriculum.description,
                version =
                    remoteCurriculum.version,
                updatedAt =
                    remoteCurriculum.updatedAt
            )

        // Topics are deleted before their subject, so no topic row is left pointing at a removed
        // subject id.
        if (existingSubject != null) {

            database.curriculumDao().deleteTopics(
                existingSubject.id
            )
        }

        if (existingSubject != null) {

            database.curriculumDao().deleteSubject(
                existingSubject.id
            )
        }

        // The subject is inserted before its topics, so each topic's curriculumSubjectId refers to
        // a row that already exists.
        database.curriculumDao().insertSubject(
            newSubject
        )

        val newTopics =
            remoteCurriculum.topics
                .mapIndexed { index, topic ->

                    val topicId =
                        if (topic.id != 0) {

                            // A nonzero id from the server is kept as given; zero is treated as no
                            // id.
                            topic.id.toLong()

                        } else {

                            // The list index keeps two topics with the same number distinct. For
                            // example, subject 42, topic 3 at position 0 gives the key "42|3|0",
                            // which is hashed and made non-negative the same way as the subject
                            // id.
                            val stableTopicKey =
                                "${finalSubjectId}" +
                                        "|" +
                                        "${topic.topicNumber}" +
                                        "|" +
                                        "$index"

                            stableTopicKey
                                .hashCode()
                                .toLong()
                                .let { value ->

                                    if (value == Long.MIN_VALUE) {
                                        Long.MAX_VALUE
                                    } else {
                                        abs(value)
                                    }
                                }
                        }

                    // Key points and formulas are stored as Gson JSON text, while objectives are
                    // stored unchanged. The export later prints that JSON text as it is.
                    CurriculumTopicEntity(
                        id = topicId,
                        curriculumSubjectId = finalSubjectId,
                        topicNumber = topic.topicNumber,
                        topic = topic.topic.trim(),
                        description = topic.description,
                        keyPoints = Gson().toJson(topic.keyPoints),
                        formulas = Gson().toJson(topic.formulas),
                        objectives = topic.objectives,
                        version = remoteCurriculum.version
                    )
                }

        if (newTopics.isNotEmpty()) {

            database.curriculumDao().insertTopics(
                newTopics
            )
        }

        // The export is built from what the database returns rather than from newTopics, so its
        // order and content follow getTopics.
        val savedTopics =
            database.curriculumDao().getTopics(
                newSubject.id
            )

        // Reaching this point means the subject row has already been replaced, so the database
        // keeps the update even though no file is produced.
        if (savedTopics.isEmpty()) {

            showMessage(
                context,
                "Curriculum updated, but no topics were saved."
            )

            return
        }

        // Blank optional sections are left out, both for the subject description and for each
        // topic section.
        val fileText =
            buildString {

                appendLine("SMART2UTOR")
                appendLine("EXAMINATION CURRICULUM")
                appendLine()

                appendLine(
                    "Examination: " +
                            newSubject.examType
                )

                appendLine(
                    "Subject: " +
                            newSubject.subject
                )

                appendLine(
                    "Title: " +
                            newSubject.title
                )

                appendLine()

                if (newSubject.description.isNotBlank()) {

                    appendLine(
                        newSubject.description
                    )

                    appendLine()
                }

                appendLine(
                    "Version: " +
                            newSubject.version
                )

                appendLine()

                appendLine(
                    "===================================="
                )

                appendLine()

                for (topic in savedTopics) {

                    appendLine(
                        "${topic.topicNumber}. ${topic.topic}"
                    )

                    appendLine()

                    if (topic.description.isNotBlank()) {

                        appendLine(
                            "Description:"
                        )

                        appendLine(
                            topic.description
                        )

                        appendLine()
                    }

                    // An empty key-point list was stored as "[]", which is not blank, so this
                    // header still appears for topics without key points. The same holds for
                    // formulas.
                    if (topic.keyPoints.isNotBlank()) {

                        appendLine(
                            "Key Points:"
                        )

                        appendLine(
                            topic.keyPoints
                        )

                        appendLine()
                    }

                    if (topic.objectives.isNotBlank()) {

                        appendLine(
                            "Objectives:"
                        )

                        appendLine(
                            topic.objectives
                        )

                        appendLine()
                    }

                    if (topic.formulas.isNotBlank()) {

                        appendLine(
                            "Formulas:"
                        )

                        appendLine(
                            topic.formulas
                        )

                        appendLine()
                    }

                    appendLine(
                        "Version: " +
                                topic.version
                    )

                    appendLine()

                    appendLine(
                        "------------------------------------"
                    )

                    appendLine()
                }
            }

        // Only spaces are replaced. For example, "Further Maths" becomes
        // "Further_Maths_Curriculum.txt", and other characters pass through to the path check
        // below.
        val fileName =
            newSubject.subject
                .replace(" ", "_") +
                    "_Curriculum.txt"

        val cacheDirectory =
            context.cacheDir.canonicalFile

        val file =
            java.io.File(
                cacheDirectory,
                fileName
            ).canonicalFile

        // After canonicalisation, a subject containing "/" or "../" resolves outside the cache
        // directory or into a subdirectory. The parent then differs, and the thrown exception is
        // reported by the catch block.
        if (file.parentFile != cacheDirectory) {

            throw IllegalArgumentException(
                "Invalid curriculum file name."
            )
        }

        // writeText overwrites any earlier export with the same name.
        file.writeText(
            fileText
        )

        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // cache directory. Otherwise getUriForFile throws, and the catch block reports it.
        val uri =
            FileProvider.getUriForFile(
                context,
                context.packageName +
                        ".fileprovider",
                file
            )

        val shareIntent =
            Intent(Intent.ACTION_SEND).apply {

                type = "text/plain"

                putExtra(
                    Intent.EXTRA_STREAM,
                    uri
                )

                putExtra(
                    Intent.EXTRA_SUBJECT,
                    "${newSubject.subject} Curriculum"
                )

                // Without this flag, the receiving app could not open the content URI.
                addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }

        context.startActivity(
            Intent.createChooser(
                shareIntent,
                "Download Updated Curriculum"
            )
        )

        // This message is shown once the chooser has been launched, not after the user has picked
        // a target.
        showMessage(
            context,
            "$subject curriculum updated successfully."
        )

    } catch (e: Exception) {

        // Failures from the network call, the database, the file write or the share launch all end
        // up here. Any database changes made before the failure remain in place.
        e.printStackTrace()

        showMessage(
            context,
            "Could not update curriculum: " +
                    (e.message ?: "Unknown error")
        )
    }
}
