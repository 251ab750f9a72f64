package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.repository.LiteratureRepository
import kotlin.jvm.internal.Ref

internal suspend fun alreadyDownloaded(repository: LiteratureRepository, book: Ref.ObjectRef<LiteratureBookEntity>): Boolean {
    // Reads the book from the ref at call time, so it checks whichever book the ref currently
    // holds.
    return repository.isBookDownloaded(book.element.id)
}
