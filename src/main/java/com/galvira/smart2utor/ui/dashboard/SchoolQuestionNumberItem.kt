/*
 * Draws one question-number button in a lazy list. items picks the question for a slot, and the
 * full questions list gives its number, its answers entry and the index that a click writes into
 * the shared current-question state.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

// Draws one numbered button per question; clicking a button jumps to that question.
internal class SchoolQuestionNumberItem(
    private val items: List<SchoolObjectiveQuestion>,
    private val questions: List<SchoolObjectiveQuestion>,
    private val answers: SnapshotStateList<Int>,
    private val currentQuestionIndexState: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items may be a subset or a new order of questions; indexOf matches by equality and
        // returns the first match, so a question missing from questions gives -1 and answers[-1]
        // throws.
        val question: SchoolObjectiveQuestion = items[index]
        // The number comes from the full questions list, not from items: questions[4] shows 5.
        val questionIndex: Int = questions.indexOf(question)
        val displayNumber: Int = questionIndex + 1
        // Compares full-list indices, so a current index of 4 highlights the button that shows 5.
        val isCurrent: Boolean = questionIndex == currentQuestionIndexState.value
        // -1 marks an unanswered question, so answers must be as long as questions.
        val hasAnswer: Boolean = answers[questionIndex] != -1
        // Keyed on questionIndex so a reused slot never jumps to a stale question.
        val onClick: () -> Unit = remember(questionIndex) {
            { currentQuestionIndexState.value = questionIndex }
        }
        SchoolQuestionNumberButton(
            displayNumber,
            isCurrent,
            hasAnswer,
            onClick,
        )
    }
}
