/*
 * Click handler that writes its chapter's id into shared state, replacing whatever id was selected
 * before.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.runtime.MutableState
import com.galvira.smart2utor.data.local.entity.LiteratureChapterEntity

internal class SelectChapterClick(
    private val chapter: LiteratureChapterEntity,
    private val selectedChapterId: MutableState<Int?>
) : () -> Unit {
    override fun invoke() {
        selectedChapterId.value = chapter.id
    }
}
