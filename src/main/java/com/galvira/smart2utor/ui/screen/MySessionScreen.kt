/*
 * Lists examination sessions for one phone number and lets the user download each one for offline
 * use. MySessionScreen checks the connection, fetches the server list and works out which sessions
 * are already complete locally. When offline it shows only the complete local sessions.
 * loadCompleteSession reads the repository, scope and server list from SessionDownloads, which the
 * screen fills during composition, so the screen must have composed once before any download
 * starts. The outcome of each download flows back through the shared state holders for the
 * downloading id, the downloaded ids and the two messages.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.repository.MySessionRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The repository, scope and server list loadCompleteSession downloads with; MySessionScreen sets them. */
internal object SessionDownloads {
    /**
     * These are lateinit, so reading repository or scope before MySessionScreen's SideEffect has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var repository: MySessionRepository
    lateinit var scope: CoroutineScope
    /**
     * The screen replaces this holder with its own, so downloads read and write the same list the
     * screen renders.
     */
    var serverSessions: MutableState<List<MySessionLocal>> = mutableStateOf(emptyList())
}

/** Downloads one session for offline use and records it as downloaded, or reports why not. */
internal fun loadCompleteSession(
    onStartExam: (Int, List<String>) -> Unit,
    registeredSubjects: Map<String, List<String>>,
    downloadedSessionIds: MutableState<Set<Int>>,
    isOnline: MutableState<Boolean?>,
    errorMessage: MutableState<String?>,
    successMessage: MutableState<String?>,
    downloadingSessionId: MutableState<Int?>,
    session: MySessionLocal
) {
    // Only a confirmed offline state blocks the download; null, meaning the check is still
    // running, lets it go ahead.
    if (isOnline.value == false) {
        errorMessage.value = "You are offline. Connect to the internet to download this session."
        return
    }
    // Only one download runs at a time: a second call while any session is downloading returns
    // with no message.
    if (downloadingSessionId.value != null) return
    downloadingSessionId.value = session.id
    errorMessage.value = null
    successMessage.value = null
    // Runs in the screen's remembered scope, so the work is cancelled when that screen leaves
    // composition.
    SessionDownloads.scope.launch {
        DownloadCompleteSession(SessionDownloads.repository, session.id, SessionDownloads.serverSessions, registeredSubjects)()
            .onSuccess {
                // A new set is assigned rather than mutated so Compose sees the change. This also
                // re-keys the effect that rebuilds the offline list.
                downloadedSessionIds.value = downloadedSessionIds.value + session.id
                successMessage.value = "${session.sessionName} is ready for offline use."
            }
            .onFailure { errorMessage.value = it.message ?: "Unable to download examination session." }
        // Reached after either outcome, which frees the guard above for the next download.
        downloadingSessionId.value = null
    }
}

@Composable
fun MySessionScreen(
    repository: MySessionRepository,
    phoneNumber: String,
    registeredSubjects: Map<String, List<String>>,
    onStartExam: (Int, List<String>) -> Unit,
    onResults: () -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val serverSessions = remember { mutableStateOf<List<MySessionLocal>>(emptyList()) }
    // remember keeps one Flow across recompositions; building a fresh one on each pass would
    // restart the collection.
    val localSessions = remember { repository.getLocalSessions() }.collectAsState(initial = emptyList())
    val offlineSessions = remember { mutableStateOf<List<MySessionLocal>>(emptyList()) }
    val downloadingSessionId = remember { mutableStateOf<Int?>(null) }
    val downloadedSessionIds = remember { mutableStateOf<Set<Int>>(emptySet()) }
    // Has three states: null while checking, true when online, and false when offline or when the
    // server could not be reached.
    val isOnline = remember { mutableStateOf<Boolean?>(null) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val successMessage = remember { mutableStateOf<String?>(null) }
    // SideEffect runs after each successful composition, so SessionDownloads points at this
    // screen's current repository, scope and list before any click handler can fire.
    SideEffect {
        SessionDownloads.repository = repository
        SessionDownloads.scope = scope
        SessionDownloads.serverSessions = serverSessions
    }

    // Reruns when the phone number or the subject map changes; registeredSubjects is compared by
    // map equality.
    LaunchedEffect(phoneNumber, registeredSubjects) {
        isOnline.value = OnlineCheck(context)()
        // Without a confirmed connection the server list stays empty and the offline branch is
        // shown.
        if (isOnline.value != true) return@LaunchedEffect
        // When the server cannot be reached, the downloaded sessions are shown as when offline.
        DownloadSessions(repository, phoneNumber)()
            .onSuccess { serverSessions.value = it }
            .onFailure {
                errorMessage.value = it.message ?: "Unable to load examination sessions."
                // Setting this to false switches the list below to the local complete sessions.
                isOnline.value = false
            }
        // Also runs after a failed fetch. In that case it sees whatever serverSessions held, which
        // is empty on the first load.
        val completeIds = mutableSetOf<Int>()
        MarkDownloadedSessions(serverSessions.value, repository, registeredSubjects, completeIds)()
        // Assigned only after MarkDownloadedSessions returns, so cards never see a half-filled
        // set.
        downloadedSessionIds.value = completeIds
    }
    // Keyed on the local rows, the subjects and the downloaded ids, so a finished download or a
    // database change rebuilds the offline list.
    LaunchedEffect(localSessions.value, registeredSubjects, downloadedSessionIds.value) {
        offlineSessions.value = CompleteSessions(localSessions, repository, registeredSubjects)()
    }

    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.Default.ArrowBack, contentDescription = "Back") }
            // weight(1f) lets the title take the free width and pushes the Results button to the
            // end.
            Text("My Session", fontSize = 22.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
            OutlinedButton(onClick = onResults) { Text("Results") }
        }
        when (isOnline.value) {
            null -> Text("Checking connection...")
            false -> Text("Offline: your downloaded sessions")
            true -> Text("Sessions available to you")
        }
        errorMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        successMessage.value?.let { Text(it, color = MaterialTheme.colorScheme.primary) }
        Spacer(Modifier.height(8.dp))
        // While isOnline is null neither branch runs, so the list stays empty.
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (isOnline.value == true) {
                val list = serverSessions.value
                val content = SessionItemContentWithDownloads(list, onStartExam, registeredSubjects, downloadingSessionId, downloadedSessionIds, isOnline, errorMessage, successMessage)
                // Item keys come from session ids through the given lambda, so item state follows
                // a session when the list order changes.
                items(list.size, key = SessionItemKeyWithDownloads({ it.id }, list)) { index -> content(this, index) }
            } else if (isOnline.value == false) {
                val list = offlineSessions.value
                val content = OfflineSessionItemContent(list, onStartExam, registeredSubjects)
                items(list.size, key = SessionItemKey({ it.id }, list)) { index -> content(this, index) }
            }
        }
    }
}

/**
 * isDownloaded is checked first, so a downloaded session shows Start Exam even while isDownloading
 * is true. Otherwise the card shows the Download button, which is disabled when isOffline is true.
 */
@Composable
internal fun MySessionCard(
    session: MySessionLocal,
    isDownloading: Boolean,
    isDownloaded: Boolean,
    isOffline: Boolean,
    onDownloadSession: () -> Unit,
    onStartSession: () -> Unit
) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(session.sessionName, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            session.title?.let { Text(it) }
            Text("${session.examType} · ${session.durationMinutes} minutes", fontSize = 13.sp)
            session.instructions?.let { Text(it, fontSize = 13.sp) }
            Spacer(Modifier.height(8.dp))
            when {
                isDownloaded -> Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Downloaded", modifier = Modifier.weight(1f), color = MaterialTheme.colorScheme.primary)
                    Button(onClick = onStartSession) { Text("Start Exam") }
                }
                isDownloading -> Text("Downloading...")
                else -> Button(onClick = onDownloadSession, enabled = !isOffline) { Text("Download") }
            }
        }
    }
}
