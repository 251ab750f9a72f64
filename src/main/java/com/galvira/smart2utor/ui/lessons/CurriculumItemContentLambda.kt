/*
 * Draws the registered-subject row at a given lazy-list index and passes the download state down
 * to each subject.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CurriculumItemContentLambda(
    private val items: List<String>,
    private val isDownloading: Boolean,
    private val downloadSubject: String,
    private val isCurriculumDownloaded: Boolean
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val subject = items[index]
        RegisteredCurriculumSubjectRow(
            subject,
            isDownloading && downloadSubject.equals(subject, ignoreCase = true),
            isCurriculumDownloaded
        )
    }
}
