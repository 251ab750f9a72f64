/*
 * Draws one filter chip per subject group, labelled with the subject name and progress counts. The
 * counts are recomputed on every composition by filtering the shared question list to entries
 * whose sessionSubjectId equals the group's key. Tapping a chip stores its index in
 * selectedSubjectIndex and resets the shared currentQuestionIndex to 0.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap

import com.galvira.smart2utor.data.local.entity.MySessionQuestionLocal

class SubjectFilterChipItem(
    private val items: List<SubjectGroup>,
    private val questions: MutableState<List<MySessionQuestionLocal>>,
    private val answers: SnapshotStateMap<Int, *>,
    private val reviewLaterQuestions: SnapshotStateMap<Int, Boolean>,
    private val selectedSubjectIndex: MutableState<Int>,
    private val currentQuestionIndex: MutableState<Int>
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val subject = items[index]
        // Reading questions.value here makes the chip recompose whenever the list is replaced.
        val subjectQuestions = questions.value
            .filter { it.sessionSubjectId == subject.key }
        // A question counts as answered if its id has any entry in answers, as in the question
        // cells.
        val answeredCount     = subjectQuestions.count { answers.containsKey(it.id) }
        // Only entries explicitly set to true count as marked for review.
        val reviewLaterCount  = subjectQuestions.count { reviewLaterQuestions[it.id] == true }
        val isSelected = selectedSubjectIndex.value == index

        FilterChip(
            selected = isSelected,
            onClick  = {
                selectedSubjectIndex.value = index
                currentQuestionIndex.value = 0
            },
            label = {
                Column {
                    Text(text = subject.name)
                    Text(
                        text = "$answeredCount/${subjectQuestions.size}" +
                            if (reviewLaterCount > 0) " · $reviewLaterCount" else ""
                    )
                }
            }
        )
    }
}
