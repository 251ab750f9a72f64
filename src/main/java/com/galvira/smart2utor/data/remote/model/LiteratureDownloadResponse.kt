/*
 * Models a full literature download reply: entitlement, access rights, the book, its content
 * version and its chapters. LiteratureAccess keeps reading apart from test-taking, and both of its
 * flags default to false, so access is off unless set.
 */
package com.galvira.smart2utor.data.remote.model

import com.google.gson.annotations.SerializedName

data class LiteratureDownloadResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("entitled") val entitled: Boolean = false,
    @SerializedName("access") val access: LiteratureAccess = LiteratureAccess(),
    @SerializedName("book") val book: LiteratureBook? = null,
    @SerializedName("content_version") val contentVersion: LiteratureContentVersion? = null,
    @SerializedName("chapters") val chapters: List<LiteratureChapter> = emptyList()
)

data class LiteratureAccess(
    @SerializedName("can_read") val canRead: Boolean = false,
    @SerializedName("can_take_tests") val canTakeTests: Boolean = false
)
