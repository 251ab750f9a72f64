/*
 * Lists JAMB literature books from a local flow and lets the user download, open or update each
 * one, then browse its chapters. On entry it refreshes the book list and checks the phone number's
 * JAMB entitlement. Both calls are wrapped with a timeout, and a null result means the call timed
 * out. The entitlement sets canTakeTests, as does every completed download later, and that value
 * is handed to the chapter list. selectedBook switches the screen between the book list and the
 * open book's chapters. The back button clears it before it leaves the screen.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.local.entity.LiteratureChapterEntity
import com.galvira.smart2utor.data.repository.LiteratureRepository
import kotlinx.coroutines.launch

/** JAMB set books: list, JAMB entitlement, download, update check, chapters and their tests. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiteratureScreen(
    repository: LiteratureRepository,
    phoneNumber: String,
    onBack: () -> Unit,
    onChapterTestClick: (LiteratureChapterEntity) -> Unit
) {
    val scope = rememberCoroutineScope()
    val books = remember { repository.observeBooksByExamType("JAMB") }.collectAsState(initial = emptyList()).value
    val canTakeTests = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val infoMessage = remember { mutableStateOf<String?>(null) }
    val downloadedBookIds = remember { mutableStateOf<Set<Int>>(emptySet()) }
    val busyBookId = remember { mutableStateOf<Int?>(null) }
    val updateBookId = remember { mutableStateOf<Int?>(null) }
    val selectedBook = remember { mutableStateOf<LiteratureBookEntity?>(null) }
    val selectedChapterId = remember { mutableStateOf<Int?>(null) }

    // Runs again if the phone number changes. The refresh and the entitlement check run one after
    // the other, so an entitlement error replaces a refresh error. Tests stay disabled unless the
    // entitlement result is exactly true.
    LaunchedEffect(phoneNumber) {
        val refreshed = RefreshJambBooksWithTimeout(repository)()
        if (refreshed == null) errorMessage.value = "Loading Literature books timed out."
        refreshed?.exceptionOrNull()?.let { errorMessage.value = it.message }
        val entitlement = CheckJambEntitlementWithTimeout(repository, phoneNumber)()
        if (entitlement == null) errorMessage.value = "Unable to verify JAMB payment."
        entitlement?.exceptionOrNull()?.let { errorMessage.value = it.message }
        canTakeTests.value = entitlement?.getOrNull() == true
    }
    // Recomputed each time the book flow emits a new list, so the Open and Download labels follow
    // what is actually stored.
    LaunchedEffect(books) {
        downloadedBookIds.value = books.filter { IsBookDownloadedLambda(repository, it.id)() }.map { it.id }.toSet()
    }

    // With update false, a book that is already stored opens with no network call. With update
    // true, fresh content is always fetched.
    fun openOrDownload(book: LiteratureBookEntity, update: Boolean) {
        scope.launch {
            errorMessage.value = null
            infoMessage.value = null
            if (!update && alreadyDownloaded(repository, book)) {
                selectedBook.value = book
                return@launch
            }
            // Marks one book as busy. While it is set, every Download and Update button is
            // disabled, so only one transfer runs at a time.
            busyBookId.value = book.id
            val result = if (update) repository.updateBookContent(phoneNumber, book.id)
            else downloadWithTimeout(repository, phoneNumber, book)
            busyBookId.value = null
            val download = result?.getOrNull()
            // Checked in order: a null result means a timeout, and a failed result shows its
            // exception message. A success counts only if isDownloadComplete confirms it, and
            // anything else is reported as incomplete.
            when {
                result == null -> errorMessage.value = "Download timed out. Please try again."
                download == null -> errorMessage.value = result.exceptionOrNull()?.message
                isDownloadComplete(repository, book) -> {
                    // A finished download clears any pending update flag and opens the book
                    // straight away.
                    downloadedBookIds.value = downloadedBookIds.value + book.id
                    canTakeTests.value = download.canTakeTests
                    updateBookId.value = null
                    infoMessage.value = "${download.message} Chapters: ${download.chaptersDownloaded}, questions: ${download.questionsDownloaded}."
                    selectedBook.value = book
                }
                else -> errorMessage.value = "Literature download was incomplete."
            }
        }
    }

    // A failure shows its message. A success sets or clears updateBookId, which decides whether
    // this book shows an Update button.
    fun checkUpdate(book: LiteratureBookEntity) {
        scope.launch {
            errorMessage.value = null
            val result = CheckBookUpdateLambda(repository, book.id)()
            result.exceptionOrNull()?.let { errorMessage.value = it.message }
            result.getOrNull()?.let { available ->
                updateBookId.value = if (available) book.id else null
                infoMessage.value = if (available) "An update is available for ${book.title}." else "${book.title} is up to date."
            }
        }
    }

    // Read once per composition, so the title, the back button and the body all agree on the same
    // book.
    val openBook = selectedBook.value
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(openBook?.title ?: "JAMB Literature") },
                navigationIcon = {
                    IconButton(onClick = { if (openBook != null) selectedBook.value = null else onBack() }, content = backIcon)
                }
            )
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            errorMessage.value?.let { Text(it, color = Color(0xFFC62828)) }
            infoMessage.value?.let { Text(it) }
            if (openBook == null) {
                LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Rows are keyed by book id, so they stay tied to their book when the list
                    // changes.
                    items(books, key = { it.id }) { book ->
                        val downloaded = book.id in downloadedBookIds.value
                        Card(Modifier.fillMaxWidth()) {
                            Column(Modifier.padding(12.dp)) {
                                Text(book.title, fontWeight = FontWeight.Bold)
                                Text(book.author)
                                book.description?.let { Text(it, maxLines = 2) }
                                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                    Button(onClick = { openOrDownload(book, false) }, enabled = busyBookId.value == null) {
                                        // The busy book shows Downloading...; every other book
                                        // shows Open once stored and Download otherwise.
                                        Text(if (busyBookId.value == book.id) "Downloading..." else if (downloaded) "Open" else "Download")
                                    }
                                    if (downloaded) {
                                        OutlinedButton(onClick = { checkUpdate(book) }) { Text("Check for Update") }
                                    }
                                    if (updateBookId.value == book.id) {
                                        OutlinedButton(onClick = { openOrDownload(book, true) }, enabled = busyBookId.value == null) { Text("Update") }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Keyed by book id, so opening a different book subscribes to that book's chapters
                // instead of reusing the old flow.
                val chapters = remember(openBook.id) { repository.observeChapters(openBook.id) }.collectAsState(initial = emptyList()).value
                // Shows the selected chapter's full summary above the list, but only if that
                // chapter belongs to the open book.
                chapters.firstOrNull { it.id == selectedChapterId.value }?.let { chapter ->
                    Card(Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(12.dp)) {
                            Text("Chapter ${chapter.chapterNo}: ${chapter.chapterTitle.orEmpty()}", fontWeight = FontWeight.Bold)
                            Text(chapter.summary)
                        }
                    }
                }
                LazyColumn {
                    // Receives the state holders rather than their values, along with the test
                    // callback.
                    literatureChapterItems(chapters, onChapterTestClick, canTakeTests, selectedChapterId, errorMessage)
                }
            }
        }
    }
}
