/*
 * Suspending call that asks the repository whether the stored book id is downloaded, returning a
 * plain Boolean.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.repository.LiteratureRepository

internal class IsBookDownloadedLambda(
    private val repository: LiteratureRepository,
    private val bookId: Int
) {
    suspend operator fun invoke(): Boolean = repository.isBookDownloaded(bookId)
}
