/*
 * Asks the repository whether a book is already downloaded; only the entity's id is read.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.repository.LiteratureRepository

internal suspend fun isDownloadComplete(repository: LiteratureRepository, book: LiteratureBookEntity): Boolean {
    // Makes the same check as alreadyDownloaded.
    return repository.isBookDownloaded(book.id)
}
