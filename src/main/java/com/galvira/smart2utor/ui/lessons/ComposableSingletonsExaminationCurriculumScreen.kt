/*
 * Holds fixed composable lambdas for an examination curriculum screen: a back icon, list items for
 * the header, loading state, empty-subjects card and bottom gap, and the inner content of two
 * curriculum buttons. Each lambda's receiver type decides where it can be passed: LazyItemScope
 * ones go in as lazy-list item content, RowScope ones as button content, and the ColumnScope one
 * as card content. The only link between members is noSubjectsCard reading noSubjectsCardContent
 * when it runs. They keep no state.
 */
package com.galvira.smart2utor.ui.lessons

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
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Stateless composable pieces shared by the examination curriculum screen.
internal object ComposableSingletonsExaminationCurriculumScreen {
  internal val backIcon: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Filled.ArrowBack,
      contentDescription = "Back",
      tint = SmartPurple,
    )
  }

  /**
   * Emits two spacers and two texts with no wrapping Column, so how they stack is left to the list
   * item that hosts them; the 8 dp spacer comes first to pad the top of the list.
   */
  internal val header: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(8.dp))
    Text(
      text = "Examination Curriculum",
      color = SmartPurple,
      fontSize = 25.sp,
      fontWeight = FontWeight.Bold,
    )
    Spacer(modifier = Modifier.height(5.dp))
    Text(
      text = "View, update and manage the curriculum for all your registered subjects.",
      color = Color.Gray,
      fontSize = 13.sp,
      lineHeight = 19.sp,
    )
  }

  /**
   * The Box fills the row's width and centres its child, so the spinner and caption sit in the
   * middle with 40 dp above and below.
   */
  internal val loadingCurriculumItem: @Composable LazyItemScope.() -> Unit = {
    Box(
      modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
      contentAlignment = Alignment.Center,
    ) {
      // CenterHorizontally lines up the 34 dp spinner and the wider caption on one vertical axis.
      Column(
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        CircularProgressIndicator(
          modifier = Modifier.size(34.dp),
          color = SmartPurple,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
          text = "Loading curriculum...",
          color = Color.Gray,
          fontSize = 14.sp,
        )
      }
    }
  }

  /**
   * Lays out its children in its own Column instead of the receiver's, so the 25 dp padding and
   * centring apply to the whole empty-state block.
   */
  internal val noSubjectsCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
      modifier = Modifier.fillMaxWidth().padding(all = 25.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Icon(
        imageVector = Icons.Filled.MenuBook,
        contentDescription = "No Subjects",
        modifier = Modifier.size(45.dp),
        tint = SmartPurple,
      )
      Spacer(modifier = Modifier.height(12.dp))
      Text(
        text = "No Registered Subjects",
        color = SmartPurple,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
      )
      Spacer(modifier = Modifier.height(7.dp))
      Text(
        text = "There are no registered subjects for this examination.",
        color = Color.Gray,
        fontSize = 12.sp,
      )
    }
  }

  /**
   * Card content takes a ColumnScope receiver, which is why noSubjectsCardContent is typed ColumnScope;
   * changing that receiver breaks this assignment.
   */
  internal val noSubjectsCard: @Composable LazyItemScope.() -> Unit = {
    Card(
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(18.dp),
      colors = CardDefaults.cardColors(containerColor = Color.White),
      content = noSubjectsCardContent,
    )
  }

  /**
   * Adds 30 dp after the last item so the final card does not sit flush against the end of the
   * list.
   */
  internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(30.dp))
  }

  /**
   * Placed in a RowScope, so the icon, a 6 dp spacer (its width matters here) and the label run
   * left to right inside the button.
   */
  internal val viewCurriculumButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = Icons.Filled.Visibility,
      contentDescription = "View Curriculum",
    )
    Spacer(modifier = Modifier.size(6.dp))
    Text(
      text = "View Curriculum",
      fontSize = 12.sp,
    )
  }

  /**
   * Same layout as viewCurriculumButtonContent; keep the two in step so both buttons line up.
   */
  internal val updateCurriculumButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
      imageVector = Icons.Filled.Refresh,
      contentDescription = "Update Curriculum",
    )
    Spacer(modifier = Modifier.size(6.dp))
    Text(
      text = "Update Curriculum",
      fontSize = 12.sp,
    )
  }
}
