/*
 * Filters the current value of the local sessions state down to those whose download the
 * repository confirms, passing the subject list mapped from each session's exam type.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.runtime.State
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.repository.MySessionRepository

internal class CompleteSessions(
    private val localSessions:         State<List<MySessionLocal>>,
    private val repository:            MySessionRepository,
    private val registeredSubjects:    Map<String, List<String>>,
) {
    /**
     * Because filter is inline, each suspend check runs in turn inside its lambda.
     */
    suspend operator fun invoke(): List<MySessionLocal> = localSessions.value.filter { session ->
        val regList = registeredSubjects[session.examType] ?: emptyList()
        repository.isSessionDownloaded(session.id, regList)
    }
}
