/*
 * Draws the exam at a given index of items as an ExamCard, one lazy list row per call, and sends
 * its clicks to onExamClick.
 */
package com.galvira.smart2utor.data.studyarea

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

public class RegisteredExamsItemContent {
    private val items: List<RegisteredExam>

    private val onExamClick: (RegisteredExam) -> Unit

    public constructor(items: List<RegisteredExam>, onExamClick: (RegisteredExam) -> Unit) : super() {
      this.items = items
      this.onExamClick = onExamClick
    }

    @Composable
    public open operator fun invoke(scope: LazyItemScope, index: Int) {
      var exam: RegisteredExam = items.get(index)
      // The lambda captures this row's exam, so a click reports the exam this card shows.
      ExamCard(exam = exam, onClick = fun() {
          onExamClick(exam)
        }
        )
    }
}
