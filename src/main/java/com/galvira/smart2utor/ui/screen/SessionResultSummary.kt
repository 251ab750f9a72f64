/*
 * Bundles a session's attempts with its optional calculated result.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.local.entity.MySessionAttemptLocal

internal data class SessionResultSummary(
    val sessionId: Int,
    val attempts: List<MySessionAttemptLocal>,
    val calculatedResult: CalculatedSessionResult?
) {
    /**
     * Zero when attempts is empty or the first attempt's sessionId is not positive.
     */
    val sessionNumber: Int
        get() = attempts.firstOrNull()?.sessionId
            ?.takeIf { it > 0 }
            ?: 0
}
