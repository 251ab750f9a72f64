/*
 * Draws the subject at a given index of items as a SubjectCard, one lazy list row per call, and
 * sends its clicks to onSubjectClick.
 */
package com.galvira.smart2utor.data.studyarea

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

public class RegisteredSubjectsItemContent {
    private val items: List<RegisteredSubject>

    private val onSubjectClick: (RegisteredSubject) -> Unit

    public constructor(items: List<RegisteredSubject>, onSubjectClick: (RegisteredSubject) -> Unit) : super() {
      this.items = items
      this.onSubjectClick = onSubjectClick
    }

    @Composable
    public open operator fun invoke(scope: LazyItemScope, index: Int) {
      var subject: RegisteredSubject = items.get(index)
      // The click handler passes back the subject this card was built from.
      SubjectCard(subject = subject, onClick = fun() {
          onSubjectClick(subject)
        }
        )
    }
}
