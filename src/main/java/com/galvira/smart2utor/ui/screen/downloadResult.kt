package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.repository.LiteratureDownloadResult
import com.galvira.smart2utor.data.repository.LiteratureRepository
import kotlin.jvm.internal.Ref

internal suspend fun downloadResult(repository: LiteratureRepository, phoneNumber: String, book: Ref.ObjectRef<LiteratureBookEntity>): Result<LiteratureDownloadResult> {
    // The book id is taken from the ref when called, not when the ref was created; phoneNumber is
    // passed through unchanged.
    return repository.downloadBookContent(phoneNumber, book.element.id)
}
