/*
 * Reloads the logged-in user's registered lessons from the database. It publishes them into
 * registeredSubjects as a map from normalized exam type to subject names. A blank phone number
 * returns without touching the state. On a database error the trace is printed, a message is
 * shown, and the previous map stays in place.
 */
package com.galvira.smart2utor

import android.content.Context

import androidx.compose.runtime.MutableState

import com.galvira.smart2utor.data.RegisteredLesson
import com.galvira.smart2utor.data.Smart2utorDatabase

suspend fun refreshRegisteredSubjects(
    database: Smart2utorDatabase,
    loggedInPhoneNumber: MutableState<String>,
    registeredSubjects: MutableState<Map<String, List<String>>>,
    context: Context
) {
    val phone =
        loggedInPhoneNumber.value

    // With no logged-in phone there is nothing to query.
    if (phone.isBlank()) {
        return
    }

    try {
        val rows =
            database
                .registeredLessonDao()
                .getLessonsForUser(
                    phone,
                )

        // linkedMapOf keeps exam types in first-seen order. Rows whose exam types normalize to the
        // same key merge under one entry.
        val grouped =
            linkedMapOf<String, MutableList<RegisteredLesson>>()

        rows.forEach { lesson ->
            val key =
                normalizeExamType(
                    lesson.examType
                )

            val list =
                grouped.getOrPut(
                    key
                ) {
                    mutableListOf()
                }

            list.add(
                lesson
            )
        }

        // Exam type -> distinct, non-blank subject names
        registeredSubjects.value =
            grouped.mapValues {
                (_, lessons) ->

                lessons
                    .map {
                        // Trimming happens before distinct, so " Maths" and "Maths" become one
                        // entry, and blank names are dropped.
                        it.subject
                            .trim()
                    }
                    .filter {
                        it.isNotBlank()
                    }
                    .distinct()
            }

    } catch (
        error: Exception
    ) {
        error.printStackTrace()

        showMessage(
            context,
            "Could not refresh lessons."
        )
    }
}
