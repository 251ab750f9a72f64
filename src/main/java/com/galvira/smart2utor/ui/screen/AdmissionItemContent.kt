/*
 * Lets a lazy list render admissions by index through a plain callable object. The object holds
 * the list and the shared selection state, so each item updates the same selection the screen
 * reads.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galvira.smart2utor.data.Admission

/**
 * Emits the admission at the given index as a card that selects it on click,
 * followed by a spacer.
 */
internal class AdmissionItemContent(
    private val items: List<Admission>,
    private val selectedAdmission: MutableState<Admission?>
) {
    /**
     * Operator invoke lets the object be called like a function from an items block, passing the
     * item scope and the index.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Throws if index is outside items, so callers must pass an index below items.size.
        val item: Admission = items[index]
        AdmissionCard(item, {
            // A click stores this item in the shared state and replaces any earlier selection.
            selectedAdmission.value = item
        })
        // Every card, including the last, gets 10dp of space below it.
        Spacer(modifier = Modifier.height(10.dp))
    }
}
