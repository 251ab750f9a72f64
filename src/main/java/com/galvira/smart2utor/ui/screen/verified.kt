package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.repository.LiteratureRepository
import kotlin.jvm.internal.Ref

internal suspend fun verified(repository: LiteratureRepository, book: Ref.ObjectRef<LiteratureBookEntity>): Boolean {
    // Makes the same check as alreadyDownloaded, against the ref's current book.
    return repository.isBookDownloaded(book.element.id)
}
