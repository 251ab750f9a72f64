/*
 * Refreshes the book list for one fixed category and returns the repository's Result holding the
 * refreshed entities.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity
import com.galvira.smart2utor.data.repository.LiteratureRepository

internal suspend fun refreshJambBooks(repository: LiteratureRepository): Result<List<LiteratureBookEntity>> {
    // The argument is always the fixed "JAMB"; callers cannot choose another.
    return repository.refreshBooks("JAMB")
}
