/*
 * Draws one numbered, clickable navigation cell for a question in a lazy list, coloured by that
 * question's state. The constructor takes shared state from the screen: answers,
 * reviewLaterQuestions and currentQuestionIndex. Reading them inside invoke makes the cell
 * recompose when they change. Clicking writes this cell's index back into currentQuestionIndex.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galvira.smart2utor.data.local.entity.MySessionQuestionLocal

class QuestionCellItem(
    private val items: List<MySessionQuestionLocal>,
    private val answers: SnapshotStateMap<Int, *>,
    private val reviewLaterQuestions: SnapshotStateMap<Int, Boolean>,
    private val currentQuestionIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // index must be within items, or the lookup throws.
        val question = items[index]
        // Any stored answer counts, whatever its value; only the key's presence matters.
        val isAnswered = answers.containsKey(question.id)
        // A missing entry and a false entry both mean not marked.
        val isReviewMarked = reviewLaterQuestions[question.id] == true
        val isCurrent = index == currentQuestionIndex.value

        // The checks run in priority order: current beats the review mark, which beats answered.
        // For example, a current question that is also marked and answered still gets primary.
        val cellBg = when {
            isCurrent      -> MaterialTheme.colorScheme.primary
            isReviewMarked -> MaterialTheme.colorScheme.errorContainer
            isAnswered     -> MaterialTheme.colorScheme.primaryContainer
            else           -> MaterialTheme.colorScheme.surfaceVariant
        }
        val cellTextColor = if (isCurrent) MaterialTheme.colorScheme.onPrimary
        else MaterialTheme.colorScheme.onSurface

        // The error border shows only for a marked cell that is not current. A current marked cell
        // uses the primary colour instead of the error colour.
        Surface(
            modifier = Modifier
                .size(44.dp)
                .clickable { currentQuestionIndex.value = index },
            shape  = MaterialTheme.shapes.medium,
            color  = cellBg,
            border = if (isReviewMarked && !isCurrent) BorderStroke(2.dp, MaterialTheme.colorScheme.error) else null
        ) {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text       = "${index + 1}",
                    color      = cellTextColor,
                    fontWeight = if (isCurrent || isAnswered) FontWeight.Bold else FontWeight.Normal
                )
            }
        }
    }
}
