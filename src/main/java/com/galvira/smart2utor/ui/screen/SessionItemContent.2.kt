package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.galvira.smart2utor.data.local.entity.MySessionLocal

private class SessionItemContent(
    private val items: List<MySessionLocal>,
    private val onStartExam: (MySessionLocal, Map<String, String>) -> Unit,
    private val registeredSubjects: Map<String, Set<String>>
) {
    // Item of the offline list: the session is already downloaded, so the card is shown as such.
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int
    ) {
        val session = items[index]
        // Downloading does nothing in this list; remembered without keys, so every recomposition
        // passes the card the same instance.
        val onDownloadSession = remember { NoOpSessionAction }
        // Rebuilt only when the callback, session or subjects change, so the card keeps the same
        // lambda otherwise.
        val onStartSession = remember(onStartExam, session, registeredSubjects) {
            StartExamAction(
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
