/*
 * Renders one entry of a lazy list as a subject card, fetching it by position and wrapping both
 * callbacks so each click passes that entry's registered subject.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun LazyItemScope.CurriculumItemContent(
    index: Int,
    items: List<CurriculumDisplayItem>,
    onViewCurriculumClick: (String) -> Unit,
    onUpdateCurriculumClick: (String) -> Unit
) {
    // The index must lie within items, or this lookup throws.
    val item = items[index]
    // Click handlers are kept across recompositions until the callback or the item changes.
    val onView = remember(onViewCurriculumClick, item) {
        ViewCurriculumAction(onViewCurriculumClick, item)
    }
    val onUpdate = remember(onUpdateCurriculumClick, item) {
        UpdateCurriculumAction(onUpdateCurriculumClick, item)
    }
    CurriculumSubjectCard(item, onView, onUpdate)
}
