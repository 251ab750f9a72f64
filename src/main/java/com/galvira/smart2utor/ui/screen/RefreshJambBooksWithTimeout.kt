/*
 * Runs the JAMB book refresh with a 15000 ms limit; a slower refresh is cancelled and yields null
 * rather than a Result.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.repository.LiteratureRepository
import kotlin.Result
import kotlinx.coroutines.withTimeoutOrNull

internal class RefreshJambBooksWithTimeout(
    private val repository: LiteratureRepository
) {
    suspend operator fun invoke(): Result<List<LiteratureBookEntity>>? = withTimeoutOrNull(15000) {
        RefreshJambBooksLambda(
            repository = repository
        ).invoke()
    }
}
