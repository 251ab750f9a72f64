/*
 * Click handler that reads the shared permission flag at click time; if set, it passes its chapter
 * to the test callback, otherwise it writes a refusal message into shared error state.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.runtime.MutableState
import com.galvira.smart2utor.data.local.entity.LiteratureChapterEntity

internal class ChapterTestClick(
    private val onChapterTestClick: (LiteratureChapterEntity) -> Unit,
    private val chapter: LiteratureChapterEntity,
    private val canTakeTests: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        if (canTakeTests.value) {
            onChapterTestClick(
                chapter
            )
        } else {
            // The error message is only set here and is never cleared.
            errorMessage.value = "CBT is available only to students who have paid for JAMB/UTME."
        }
    }
}
