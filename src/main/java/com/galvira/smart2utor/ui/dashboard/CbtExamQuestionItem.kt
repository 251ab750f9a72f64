/*
 * Draws one question-number button in a lazy list. It finds the item in the current subject's list
 * to get its number and selection, and in the full list to get its answer slot.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

class CbtExamQuestionItem(
    private val items: List<CbtQuestion>,
    private val questions: List<CbtQuestion>,
    private val answers: SnapshotStateList<Int>,
    private val subjectQuestionsState: State<List<CbtQuestion>>,
    private val currentQuestionIndexState: MutableState<Int>
) {

    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val question = items[index]
        val subjectQuestions = subjectQuestionsState.value
        val localIndex = subjectQuestions.indexOf(question)
        val globalIndex = questions.indexOf(question)

        val questionNumber = localIndex + 1
        val selected = localIndex == currentQuestionIndexState.value
        // Answers are indexed by position in the full list, and -1 means unanswered.
        val answered = answers[globalIndex] != -1

        // The lambda is remembered per localIndex, so a click selects that subject-local position.
        val onClick = remember(localIndex) {
            { currentQuestionIndexState.value = localIndex }
        }

        SchoolQuestionNumberButton(
            questionNumber,
            selected,
            answered,
            onClick
        )
    }
}
