/*
 * Binds a session repository to one phone number, so callers can start that number's session
 * download without passing the number each time.
 */
package com.galvira.smart2utor.ui.screen

import com.galvira.smart2utor.data.repository.MySessionRepository

internal class DownloadSessions(
    private val repository:  MySessionRepository,
    private val phoneNumber: String,
) {
    /**
     * Each call starts a new download for the phone number fixed at construction.
     */
    suspend operator fun invoke() = repository.downloadSessions(phoneNumber)
}
