/*
 * Runs the entitlement check with a 10000 ms limit; a slower check is cancelled and yields null,
 * which is distinct from a failed Result.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.repository.LiteratureRepository
import kotlin.Result
import kotlinx.coroutines.withTimeoutOrNull

internal class CheckJambEntitlementWithTimeout(
    private val repository: LiteratureRepository,
    private val phoneNumber: String
) {
    suspend operator fun invoke(): Result<Boolean>? = withTimeoutOrNull(10000) {
        CheckJambEntitlementLambda(
            repository = repository,
            phoneNumber = phoneNumber
        ).invoke()
    }
}
