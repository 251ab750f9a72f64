/*
 * Holds a session with the callback, subject map and mutable download, connectivity and message
 * states, and exposes them as a () -> Unit whose invoke hands all of them to loadCompleteSession.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.runtime.MutableState
import com.galvira.smart2utor.data.local.entity.MySessionLocal

class LoadSessionSecondAction(
    private val session: MySessionLocal,
    private val onStartExam: (Int, List<String>) -> Unit,
    private val registeredSubjects: Map<String, List<String>>,
    private val downloadedSessionIds: MutableState<Set<Int>>,
    private val isOnline: MutableState<Boolean?>,
    private val errorMessage: MutableState<String?>,
    private val successMessage: MutableState<String?>,
    private val downloadingSessionId: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        // The session is passed last, after the state holders.
        loadCompleteSession(onStartExam, registeredSubjects, downloadedSessionIds, isOnline, errorMessage, successMessage, downloadingSessionId, session)
    }
}
