/*
 * Looks up by the entity's id whether the repository already holds this book, suspending until it
 * answers.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.repository.LiteratureRepository

internal suspend fun alreadyDownloaded(repository: LiteratureRepository, book: LiteratureBookEntity): Boolean {
    // Checks the given book's id.
    return repository.isBookDownloaded(book.id)
}
