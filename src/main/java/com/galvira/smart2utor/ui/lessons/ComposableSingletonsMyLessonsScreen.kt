/*
 * Holds the fixed pieces of the My Lessons screen as stored composable lambdas, each typed for the
 * slot that receives it. The list-item bodies take LazyItemScope, the register button body takes
 * RowScope, the empty-state card body takes ColumnScope, and the back icon takes no scope.
 * MyLessonsScreen reads them through one local reference and hands each to an item or a content
 * slot, so the same instances are passed on every recomposition. noExamsCard wraps
 * noExamsCardContent in a white card, and the other lambdas stand alone.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every member is a val holding a lambda that captures nothing, so reading it needs no setup or
 * arguments.
 */
internal object ComposableSingletonsMyLessonsScreen {
  /**
   * Plain composable lambdas, typed by the scope they run in. None of these bodies capture changing
   * values.
   */
  internal val header: @Composable LazyItemScope.() -> Unit =
      @Composable {
      // MyLessonsScreen pads its list only horizontally, so this 8dp spacer is the only gap
      // between the top bar and the title.
      Spacer(Modifier.height(8.dp))
      Text(
          text = "My Lessons",
          color = SmartPurple,
          fontSize = 25.sp,
          fontWeight = FontWeight.Bold,
          )
      // These small gaps sit inside a single list item, so the list's 12dp item spacing does not
      // apply between the title and the description.
      Spacer(Modifier.height(5.dp))
      // The 19sp line height on 13sp text spaces out the description when it wraps.
      Text(
          text = "View and access your registered examination lessons.",
          color = Color.Gray,
          fontSize = 13.sp,
          lineHeight = 19.sp,
          )
  }

  internal val enrolledExamsHeader: @Composable LazyItemScope.() -> Unit =
      @Composable {
      // This heading is a separate item from header, so the list's 12dp spacing sits between the
      // description above and this heading.
      Text(
          text = "Enrolled Exams",
          color = SmartPurple,
          fontSize = 19.sp,
          fontWeight = FontWeight.Bold,
          )
  }

  internal val registerLessonButtonContent: @Composable RowScope.() -> Unit =
      @Composable {
      Icon(imageVector = Icons.Default.Add, contentDescription = "Register Lesson")
      // Inside a row, the 8dp square spacer acts as a horizontal gap between the icon and its
      // label.
      Spacer(Modifier.size(8.dp))
      // No colour is set, so the label takes the content colour of the button that hosts this row.
      Text(
          text = "Register New Lesson",
          fontSize = 14.sp,
          fontWeight = FontWeight.Bold,
          )
  }

  // Body of the card shown while no exam is enrolled.
  internal val noExamsCardContent: @Composable ColumnScope.() -> Unit =
      @Composable {
      // fillMaxWidth together with CenterHorizontally centres the icon box and both texts across
      // the card, inside 25dp padding on every side.
      Column(
        modifier = Modifier.fillMaxWidth().padding(25.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        // The 58dp box around a 30dp icon leaves a 14dp margin on each side. The purple fill at
        // 10% alpha is a faint tint behind the full-strength icon.
        Box(
          modifier =
              Modifier.size(58.dp).background(
                  color = SmartPurple.copy(alpha = 0.1f),
                  shape = RoundedCornerShape(16.dp),
                  ),
          contentAlignment = Alignment.Center,
        ) {
          // contentDescription is what screen readers announce for this icon.
          Icon(
              imageVector = Icons.Default.MenuBook,
              contentDescription = "Lessons",
              modifier = Modifier.size(30.dp),
              tint = SmartPurple,
              )
        }

        Spacer(Modifier.height(12.dp))

        Text(
            text = "No enrolled exams yet",
            color = SmartPurple,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            )

        Spacer(Modifier.height(6.dp))

        // No textAlign is set, so the column centres this text as a block, but wrapped lines start
        // at the left. It names the same four exams as lessonExams, so both lists need changing
        // together.
        Text(
            text = "Register JAMB / UTME, WAEC, NECO or NABTEB to see your lessons here.",
            color = Color.Gray,
            fontSize = 12.sp,
            lineHeight = 18.sp,
            )
      }
  }

  internal val noExamsCard: @Composable LazyItemScope.() -> Unit =
      @Composable {
      // noExamsCardContent is read only when this lambda runs, not when the object is set up, so
      // the order in which the two vals are declared does not matter.
      Card(
          modifier = Modifier.fillMaxWidth(),
          shape = RoundedCornerShape(18.dp),
          colors = CardDefaults.cardColors(containerColor = Color.White),
          content = noExamsCardContent,
          )
  }

  internal val bottomSpacer: @Composable LazyItemScope.() -> Unit =
      @Composable {
      // The list adds its 12dp spacing before this item, so the register button ends up 37dp (12 +
      // 25) above the end of the list.
      Spacer(Modifier.height(25.dp))
  }

  /**
   * Unlike the other instances, this one takes no scope parameter.
   */
  internal val backIcon: @Composable () -> Unit =
      @Composable {
      // The tint is fixed to SmartPurple, unlike the Post-UTME back icon, which takes the
      // surrounding content colour.
      Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back", tint =
              SmartPurple)
  }
}
