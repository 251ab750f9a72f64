/*
 * Fetches one book's content through the repository by the book's id and returns the repository's
 * Result as is, leaving success and failure to the caller.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.repository.LiteratureDownloadResult
import com.galvira.smart2utor.data.repository.LiteratureRepository

internal suspend fun downloadBook(repository: LiteratureRepository, phoneNumber: String, book: LiteratureBookEntity): Result<LiteratureDownloadResult> {
    // phoneNumber is passed through unchanged.
    return repository.downloadBookContent(phoneNumber, book.id)
}
