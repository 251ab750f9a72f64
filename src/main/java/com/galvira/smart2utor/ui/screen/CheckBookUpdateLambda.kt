/*
 * Suspending call that forwards the stored book id to the repository's update check and returns
 * its Result unchanged.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.repository.LiteratureRepository
import kotlin.Result

internal class CheckBookUpdateLambda(
    private val repository: LiteratureRepository,
    private val bookId: Int
) {
    suspend operator fun invoke(): Result<Boolean> = repository.checkForUpdate(bookId)
}
