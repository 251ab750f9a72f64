/*
 * Keeps the enrolment-summary screen's constant composable pieces as shared lambdas: the back
 * arrow, the open-lessons button label and the footnote list item. Each is created once and reused
 * on every recomposition. Receiver types tie each one to its slot: RowScope for button content and
 * LazyItemScope for a lazy-list item.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.galvira.smart2utor.SmartPurple

/**
 * Each val holds one fixed composable lambda, reused by every caller rather than rebuilt per
 * recomposition.
 */
@Suppress("Unused")
internal object ComposableSingletonsLessonEnrollmentSummaryScreen {
  /**
   * Same arrow, description and tint as the lesson-details back icon, but a separate instance, so
   * editing one leaves the other as it is.
   */
  internal val backIcon: @Composable () -> Unit = {
        Icon(
        
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back",
        tint = SmartPurple)
    }

  /**
   * The RowScope label for a Button, bold at 16.sp.
   */
  internal val openMyLessonsButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
        text = "Open My Lessons",
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
        )
    }

  /**
   * Footnote under the subject list: paying enrols the user in lessons only and leaves exam
   * subject registration unchanged.
   */
  internal val subjectListFootnote: @Composable (LazyItemScope.() -> Unit) = {
        Text(
        text = "Your registered subjects are shown here. Payment enrols you into the lesson session; it does not change your examination subject registration.",
        color = Color.Gray,
        fontSize = 12.sp,
        lineHeight = 18.sp
        )
    }

}
