/*
 * Suspending call that passes the stored phone number to the repository's JAMB entitlement check
 * and returns its Result.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.repository.LiteratureRepository
import kotlin.Result

internal class CheckJambEntitlementLambda(
    private val repository: LiteratureRepository,
    private val phoneNumber: String
) {
    suspend operator fun invoke(): Result<Boolean> = repository.checkJambEntitlement(phoneNumber)
}
