/*
 * Runs downloadBook under a 30-second limit, telling a timeout apart from a finished attempt.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.repository.LiteratureDownloadResult
import com.galvira.smart2utor.data.repository.LiteratureRepository
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun downloadWithTimeout(repository: LiteratureRepository, phoneNumber: String, book: LiteratureBookEntity): Result<LiteratureDownloadResult>? {
    // Cancels the block after 30_000 ms and returns null; otherwise it returns the Result, which
    // may still be a failure.
    return withTimeoutOrNull<Result<LiteratureDownloadResult>?>(30_000) {
        downloadBook(repository, phoneNumber, book)
    }
}
