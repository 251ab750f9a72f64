/*
 * Holds fixed composable lambdas for a curriculum download screen: lazy-list items (a header, a
 * bottom gap, an offline info card, a no-subjects card), a back icon, and the inner rows for two
 * buttons. Each is a val, so one lambda instance is built when the object is first used and the
 * same instance is passed on every recomposition. Each card lambda hands its matching content
 * lambda to Card, so changing a card's layout means editing the content val, not the card val.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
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
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Storage
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object CurriculumDownloadScreenComposableSingletons {
  /**
   * The LazyItemScope receiver means this can only be run as the body of a lazy list item, not
   * called directly in other layouts.
   */
  internal val registeredSubjectsHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
      text = "Your Registered Subjects",
      fontSize = 17.sp,
      fontWeight = FontWeight.Bold,
      color = SmartPurple
    )
  }

  /**
   * Leaves 25dp of empty space after the last list item so it does not end flush with the list's
   * bottom edge.
   */
  internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(25.dp))
  }

  /**
   * ColumnScope receiver matches Card's content slot, which offlineInfoCard fills with this
   * lambda.
   */
  internal val offlineInfoCardContent: @Composable ColumnScope.() -> Unit = {
    Row(
      modifier = Modifier.fillMaxWidth().padding(15.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Text beside this icon starts 49dp from the card's left edge: 15dp row padding, plus 24dp
      // icon, plus the 10dp spacer below.
      Icon(
        Icons.Default.Storage,
        contentDescription = "Offline",
        modifier = Modifier.size(24.dp),
        tint = SmartPurple
      )
      // Inside a Row, size gives a 10dp horizontal gap; its 10dp height is less than the 24dp
      // icon's, so it does not make the row taller.
      Spacer(modifier = Modifier.size(10.dp))
      Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
      ) {
        Text(
          text = "Available Offline",
          fontSize = 14.sp,
          fontWeight = FontWeight.Bold,
          color = SmartPurple
        )

        // Keeps a 2dp gap between the title and the explanation text.
        Spacer(modifier = Modifier.height(2.dp))

        // lineHeight of 16sp on 11sp text spreads wrapped lines of this longer sentence apart.
        Text(
          modifier = Modifier,
          text =
            "Once downloaded, your curriculum can be viewed from the app without downloading it again.",
          fontSize = 11.sp,
          color = Color.Gray,
          lineHeight = 16.sp
        )
      }
    }
  }

  /**
   * White container and 16dp corners are the same as noSubjectsCard, so the two cards look alike
   * in the list.
   */
  internal val offlineInfoCard: @Composable LazyItemScope.() -> Unit = {
    Card(
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(16.dp),
      colors = CardDefaults.cardColors(containerColor = Color.White),
      content = offlineInfoCardContent
    )
  }

  internal val backIcon: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, contentDescription = "Back", tint = SmartPurple)
  }

  /**
   * RowScope receiver fits a Button's content slot, placing the icon, an 8dp gap and the label
   * side by side.
   */
  internal val openCurriculumButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.MenuBook, contentDescription = "Open Curriculum")
    Spacer(modifier = Modifier.size(8.dp))
    Text(text = "Open My Curriculum", fontSize = 14.sp, fontWeight = FontWeight.Bold)
  }

  /**
   * The inner Column adds 20dp padding and centers the icon and message horizontally across the
   * full card width.
   */
  internal val noSubjectsCardContent: @Composable ColumnScope.() -> Unit = {
    Column(
      modifier = Modifier.fillMaxWidth().padding(20.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // Uses SmartRed for both the icon tint and the text below it.
      Icon(
        Icons.Default.Error,
        contentDescription = "No subjects",
        modifier = Modifier.size(35.dp),
        tint = SmartRed
      )
      Spacer(modifier = Modifier.height(8.dp))
      Text(
        text = "No registered subjects found.",
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        color = SmartRed,
        textAlign = TextAlign.Center
      )
    }
  }

  internal val noSubjectsCard: @Composable LazyItemScope.() -> Unit = {
    Card(
      modifier = Modifier.fillMaxWidth(),
      shape = RoundedCornerShape(16.dp),
      colors = CardDefaults.cardColors(containerColor = Color.White),
      content = noSubjectsCardContent
    )
  }

  /**
   * Same icon, gap and bold label layout as openCurriculumButtonContent, but with a 7dp gap and
   * the Text using its default font size.
   */
  internal val retryButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Refresh, contentDescription = "Retry")
    Spacer(modifier = Modifier.size(7.dp))
    Text(text = "Retry Download", fontWeight = FontWeight.Bold)
  }
}
