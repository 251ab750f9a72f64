/*
 * Adds one SubjectPerformanceCard per subject result to a lazy list.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

// Lists the subject performances, best percentage first.
internal fun LazyListScope.subjectPerformanceItems(performances: List<CalculatedSubjectResult>) {
    // Sorting returns a new list, and equal percentages keep their input order.
    items(performances.sortedByDescending { it.percentage }) { performance ->
        SubjectPerformanceCard(performance)
    }
}
