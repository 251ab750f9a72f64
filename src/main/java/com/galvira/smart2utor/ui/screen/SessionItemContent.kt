/*
 * Renders one lazy-list row by index as a MySessionCard. SessionItemContent takes the downloading,
 * downloaded and offline flags from shared MutableState values and remembers load and open
 * handlers per session. OfflineSessionItemContent passes fixed flags and a do-nothing download
 * handler. Both read items[index], so index must be within the list.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galvira.smart2utor.data.local.entity.MySessionLocal

class SessionItemContent(
    private val items: List<MySessionLocal>,
    private val onStartExam: (Int, List<String>) -> Unit,
    private val registeredSubjects: Map<String, List<String>>,
    private val downloadingSessionId: MutableState<Int?>,
    private val downloadedSessionIds: MutableState<Set<Int>>,
    private val isOnline: MutableState<Boolean?>,
    private val errorMessage: MutableState<String?>,
    private val successMessage: MutableState<String?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val session = this.items.get(index)
        val currentDownloadId = this.downloadingSessionId.value
        // Only the row whose id equals the in-progress download id shows as downloading; a null id
        // means no download, so every row gets false.
        val isDownloading = currentDownloadId != null && currentDownloadId == session.id
        // Remembered by callback, subject map and session, so the same handler instance survives
        // recompositions until one of those changes; the state holders are passed as references,
        // not values.
        val onLoadSession = remember(this.onStartExam, this.registeredSubjects, session) { LoadSessionAction(session, this.onStartExam, this.registeredSubjects, this.downloadedSessionIds, this.isOnline, this.errorMessage, this.successMessage, this.downloadingSessionId) }
        val onOpenExam = remember(this.onStartExam, session, this.registeredSubjects) { OpenExamAction(this.onStartExam, session, this.registeredSubjects) }
        // Offline is true only when isOnline holds false; a null value is treated as not offline.
        MySessionCard(
            session,
            isDownloading,
            this.downloadedSessionIds.value.contains(session.id),
            this.isOnline.value == false,
            onLoadSession,
            onOpenExam
        )
    }
}

internal class OfflineSessionItemContent(
    private val items: List<MySessionLocal>,
    private val onStartExam: (Int, List<String>) -> Unit,
    private val registeredSubjects: Map<String, List<String>>
) {
    // Item of the offline list: the session is already downloaded, so the card is shown as such.
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val session = items[index]
        val onDownloadSession = remember { NoOpAction }
        val onStartSession = remember(onStartExam, session, registeredSubjects) {
            OpenExamAction(
                onStartExam = onStartExam,
                session = session,
                registeredSubjects = registeredSubjects
            )
        }
        MySessionCard(
            session = session,
            isDownloading = false,
            isDownloaded = true,
            isOffline = false,
            onDownloadSession = onDownloadSession,
            onStartSession = onStartSession
        )
    }
}
