/*
 * Adds to the caller-owned set the id of every session in the given list that the repository
 * reports as downloaded, using the subjects registered for its exam type.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.repository.MySessionRepository

internal class MarkDownloadedSessions(
    private val sessions:            List<MySessionLocal>,
    private val repository:          MySessionRepository,
    private val registeredSubjects:  Map<String, List<String>>,
    private val completeIds:         MutableSet<Int>,
) {
    suspend operator fun invoke() {
        sessions.forEach { session ->
            val regList = registeredSubjects[session.examType] ?: emptyList()
            if (repository.isSessionDownloaded(session.id, regList))
                // Ids already in the set stay there, and ids that fail the check are never removed
                // here.
                completeIds += session.id
        }
    }
}
