/*
 * Holds the lesson-details screen's fixed visual pieces as shared composable lambdas, so the same
 * instances are reused on every recomposition. The receiver type of each val decides where it
 * fits: a plain lambda for an icon slot, LazyItemScope for a lazy-list item, ColumnScope for card
 * content and RowScope for button content. The empty-list card is built by passing one val into
 * another. The preview drives LessonDetailsScreen with sample data and empty callbacks.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each val holds one fixed composable lambda, so every caller shares the same instance instead of
 * building a new one on each recomposition.
 */
@Suppress("Unused")
internal object ComposableSingletonsLessonDetailsScreen {
  /**
   * Fills an icon-button slot; "Back" is the text accessibility services read out, and SmartPurple
   * tints the arrow.
   */
  internal val backIcon: @Composable () -> Unit = {
        Icon(
        
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back",
        tint = SmartPurple)
    }

  /**
   * The LazyItemScope receiver means this is given as one item of a lazy list, not placed in a
   * plain column.
   */
  internal val registeredSubjectsHeader: @Composable (LazyItemScope.() -> Unit) = {
        Text(
        text = "Your Registered Subjects",
        color = SmartPurple,
        fontSize = 19.sp,
        fontWeight = FontWeight.Bold
        )
    }

  /**
   * The ColumnScope receiver lets this serve as the Card content below, so editing this text also
   * changes the empty-list card.
   */
  internal val noSubjectsCardContent: @Composable (ColumnScope.() -> Unit) = {
        Text(
        text = "No registered subjects found.",
        modifier = Modifier.padding(20.dp),
        color = Color.Gray,
        fontSize = 14.sp
        )
    }

  /**
   * Empty-state card for the subject list; fillMaxWidth makes it span the full width of the list
   * item.
   */
  internal val noSubjectsCard: @Composable (LazyItemScope.() -> Unit) = {
        Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        content = noSubjectsCardContent
        )
    }

  /**
   * The RowScope receiver fits Button's content slot; at 15.sp it is one step smaller than the
   * 16.sp Start Learning label.
   */
  internal val editSubjectsButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
        text = "Edit Registered Subjects",
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold
        )
    }

  /**
   * The label for the Start Learning button, bold at 16.sp; editing it changes every button that
   * is given this lambda.
   */
  internal val startLearningButtonContent: @Composable (RowScope.() -> Unit) = {
        Text(
        text = "Start Learning",
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
        )
    }

  /**
   * Renders the screen with four fixed subjects and three no-op callbacks, so taps here do
   * nothing.
   */
  internal val lessonDetailsPreview: @Composable () -> Unit = {
        val examType : String = "JAMB / UTME"
        val subjects : List<String> = listOf("English Language", "Mathematics", "Physics", "Chemistry")
        LessonDetailsScreen(examType, subjects, {}, {}, {})
    }

}
