/*
 * Suspending call that asks the repository to refresh books with the fixed argument "JAMB" and
 * returns its Result of book entities.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.repository.LiteratureRepository
import kotlin.Result

internal class RefreshJambBooksLambda(
    private val repository: LiteratureRepository
) {
    suspend operator fun invoke(): Result<List<LiteratureBookEntity>> = repository.refreshBooks("JAMB")
}
