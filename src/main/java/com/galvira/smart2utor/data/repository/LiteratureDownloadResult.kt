/*
 * Holds the outcome of a literature download; every field except success has a default, so a
 * failure needs only success and message.
 */
package com.galvira.smart2utor.data.repository

import com.galvira.smart2utor.data.local.entity.LiteratureBookEntity

data class LiteratureDownloadResult(
    val success: Boolean,
    val message: String = "",
    val book: LiteratureBookEntity? = null,
    val chaptersDownloaded: Int = 0,
    val questionsDownloaded: Int = 0,
    val entitled: Boolean = false,
    val canRead: Boolean = false,
    val canTakeTests: Boolean = false,
    val versionCode: Int = 0
)
