/*
 * Suspending use case that finds one session's registered subjects and hands the download to the
 * repository, returning its Result unchanged.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.runtime.MutableState
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.repository.MySessionRepository
import kotlin.Result

class DownloadCompleteSession(
    private val repository: MySessionRepository,
    private val sessionId: Int,
    private val serverSessions: MutableState<List<MySessionLocal>>,
    private val registeredSubjects: Map<String, List<String>>
) {
    suspend operator fun invoke(): Result<Boolean> {
        val session = serverSessions.value.find { it.id == sessionId }
        // A missing session id or an unregistered exam type yields an empty subject list instead
        // of an error.
        val subjects = session?.let { registeredSubjects[it.examType] } ?: emptyList()
        return repository.downloadCompleteSession(sessionId, subjects)
    }
}
