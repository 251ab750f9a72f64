/*
 * Downloads the curriculum for each of an exam's registered subjects and shows their rows, an
 * offline note and a button to open the curriculum. A LaunchedEffect keyed on the exam, the
 * subject list and a retry counter walks the subjects one at a time. As it goes, it updates
 * remembered state that the list reads: which subject is in progress, whether a pass is running,
 * whether every subject succeeded, and the first error. The retry button bumps the counter, which
 * restarts the effect. The open button appears whatever the download state is.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvira.smart2utor.data.CurriculumRepository
import com.galvira.smart2utor.data.CurriculumResult

/**
 * The step before the examination curriculum: fetches each registered subject's curriculum for the
 * exam through [repository] (the stored copy first, the server on a miss), so it can be read offline.
 */
@Composable
fun CurriculumDownloadScreen(
    exam: String,
    subjects: List<String>,
    repository: CurriculumRepository,
    onBack: () -> Unit,
    onOpenCurriculum: () -> Unit
) {
    val singletons = CurriculumDownloadScreenComposableSingletons
    // Holds the subject currently being fetched. It is set just before each call, so the matching
    // row can show progress.
    var downloadSubject by remember { mutableStateOf("") }
    var isDownloading by remember { mutableStateOf(false) }
    // Stays true only after a pass in which every subject succeeded. A later failing pass sets it
    // back to false.
    var isDownloaded by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // attempt serves only as a restart key for the effect. Its numeric value is never read.
    var attempt by remember { mutableStateOf(0) }

    // If the exam or the subject list changes while a pass is running, Compose cancels that pass
    // and starts a new one with the new values.
    LaunchedEffect(exam, subjects, attempt) {
        // With no subjects, no pass runs and the flags keep their earlier values, so the
        // no-subjects card shows without a spinner or an error.
        if (subjects.isEmpty()) return@LaunchedEffect
        isDownloading = true
        // The old error is cleared as the pass starts, so the error text and retry button
        // disappear while a retry is running.
        errorMessage = null
        // Every subject is fetched; the first failure's message shows once the pass is over.
        val failures = subjects.mapNotNull { subject ->
            downloadSubject = subject
            (repository.getCurriculum(exam, subject) as? CurriculumResult.Error)?.message
        }
        isDownloading = false
        // Example: for [Maths, English] where only English returns Error("timeout"), failures is
        // ["timeout"], so isDownloaded is false and errorMessage is "timeout". Results that are
        // not Error give null and are dropped by mapNotNull.
        isDownloaded = failures.isEmpty()
        errorMessage = failures.firstOrNull()
    }

    Column(Modifier.fillMaxSize()) {
        LessonTopBar(exam, onBack, singletons.backIcon)
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            item(content = singletons.registeredSubjectsHeader)
            if (subjects.isEmpty()) item(content = singletons.noSubjectsCard)
            // The row renderer is rebuilt from the current state on each composition, so every
            // subject row reflects the latest progress flags.
            val row = CurriculumItemContentLambda(subjects, isDownloading, downloadSubject, isDownloaded)
            items(subjects.size, CurriculumItemKeyLambda({ it.toString() }, subjects), CurriculumItemContentTypeLambda(curriculumNullItemType, subjects)) {
                row.invoke(this, it)
            }
            item(content = singletons.offlineInfoCard)
            // The error text and retry button are emitted only after a pass that had at least one
            // failure.
            errorMessage?.let { message ->
                item { Text(message, color = SmartRed, fontSize = 13.sp) }
                item {
                    Button(
                        { attempt++ },
                        Modifier.fillMaxWidth().height(50.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = SmartRed),
                        content = singletons.retryButtonContent
                    )
                }
            }
            item {
                // This button does not check isDownloaded, so it can be tapped before or during a
                // download.
                Button(
                    onOpenCurriculum,
                    Modifier.fillMaxWidth().height(52.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = SmartPurple),
                    content = singletons.openCurriculumButtonContent
                )
            }
            item(content = singletons.bottomSpacer)
        }
    }
}
