/*
 * Decodes a session list response; only success is required, and missing fields take their
 * defaults.
 */
package com.galvira.smart2utor.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MySessionResponse(
    val success: Boolean,
    val message: String = "",
    val count: Int = 0,
    val sessions: List<MySession> = emptyList()
)
