/*
 * Renders one row of a lazy session list, picked by index, as a MySessionCard with download and
 * start actions. The MutableState holders are read here to derive the card's flags and are handed
 * on to LoadSessionAction, so that action and each row built by this instance share the same
 * download, connectivity and message state. Because these holders are read during composition,
 * changing them recomposes the rows that read them.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galvira.smart2utor.data.local.entity.MySessionLocal

internal class SessionItemContentWithDownloads(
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
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val session = items[index]
        // downloadingSessionId holds a single id, so at most one row shows as downloading at a
        // time, and null matches none.
        val isDownloading = downloadingSessionId.value == session.id
        val isDownloaded = downloadedSessionIds.value.contains(session.id)
        // An unknown connectivity state (null) is not treated as offline.
        val isOffline = isOnline.value == false
        // The keys leave out the MutableState holders on purpose-free grounds: they are passed by
        // reference, so the remembered action still sees their latest values.
        val onDownloadSession = remember(
            onStartExam,
            registeredSubjects,
            session
        ) {
            LoadSessionAction(
                session = session,
                onStartExam = onStartExam,
                registeredSubjects = registeredSubjects,
                downloadedSessionIds = downloadedSessionIds,
                isOnline = isOnline,
                errorMessage = errorMessage,
                successMessage = successMessage,
                downloadingSessionId = downloadingSessionId
            )
        }
        // Rebuilt only when onStartExam, session or registeredSubjects change, giving the card the
        // same callback instance across recompositions.
        val onStartSession = remember(onStartExam, session, registeredSubjects) {
            OpenExamAction(
                onStartExam = onStartExam,
                session = session,
                registeredSubjects = registeredSubjects
            )
        }
        MySessionCard(
            session = session,
            isDownloading = isDownloading,
            isDownloaded = isDownloaded,
            isOffline = isOffline,
            onDownloadSession = onDownloadSession,
            onStartSession = onStartSession
        )
    }
}
