/*
 * Adds one lazy-list item per literature chapter, each drawn as a LiteratureChapterCard with a
 * select handler and a test handler built from MutableState holders that the caller owns and
 * shares across all items.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.galvira.smart2utor.data.local.entity.LiteratureChapterEntity

internal fun LazyListScope.literatureChapterItems(
    items: List<LiteratureChapterEntity>,
    onChapterTestClick: (LiteratureChapterEntity) -> Unit,
    canTakeTests: MutableState<Boolean>,
    selectedChapterId: MutableState<Int?>,
    errorMessage: MutableState<String?>
) {
    items(items) { chapter ->
        val testsAllowed = canTakeTests.value
        // Keyed only on chapter, because the state holder itself stays the same object.
        val onSelect = remember(chapter) {
            SelectChapterClick(chapter, selectedChapterId)
        }
        val onTest = remember(onChapterTestClick, chapter) {
            ChapterTestClick(onChapterTestClick, chapter, canTakeTests, errorMessage)
        }
        LiteratureChapterCard(chapter, testsAllowed, onSelect, onTest)
    }
}
