/*
 * Reports whether one session, looked up by id among the server sessions, is downloaded according
 * to the repository, using the subjects registered for its exam type.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.runtime.MutableState
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.repository.MySessionRepository

private class CompleteSession(
    private val repository:            MySessionRepository,
    private val sessionId:             Int,
    private val serverSessions:        MutableState<List<MySessionLocal>>,
    private val registeredSubjects:    Map<String, List<String>>,
) {
    suspend operator fun invoke(): Boolean {
        val session    = serverSessions.value.find { it.id == sessionId }
        // If the id is not found or its exam type is unregistered, the check still runs with an
        // empty list.
        val regList    = session?.let { registeredSubjects[it.examType] } ?: emptyList()
        return repository.isSessionDownloaded(sessionId, regList)
    }
}
