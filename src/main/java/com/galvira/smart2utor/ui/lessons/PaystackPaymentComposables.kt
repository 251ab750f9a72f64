/*
 * Keeps the fixed composable pieces of the Paystack payment screen in a nested object as stored
 * lambdas marked @UiComposable. That marker limits their bodies to emitting UI nodes. backIcon is
 * the scope-less icon for a top bar. aiAssistantCard wraps aiAssistantCardContent, an
 * icon-and-text row, in a tinted card for a list item. itemSpacer is a list-item gap, and
 * openClassButtonContent is a button's row body. The card and its content are separate vals
 * because the card reads the content lambda only when it runs. None of the lambdas capture state,
 * so each one always draws the same thing.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared composable lambdas used by the Paystack payment screen.
internal object PaystackPaymentComposables {
  /**
   * Lambdas are held as vals so each is created once and the same instance is passed on every
   * recomposition.
   */
  object PaystackPaymentActivity {
    /**
     * Icon only; the click handling belongs to whatever wraps it.
     */
    internal val backIcon: @Composable @UiComposable () -> Unit = {
      Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back", tint = SmartPurple)
    }

    // Content of the premium AI assistant info card.
    internal val aiAssistantCardContent: @Composable @UiComposable ColumnScope.() -> Unit = {
      Row(
          modifier = Modifier.fillMaxWidth().padding(15.dp),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start,
      ) {
        // The 27dp icon is given a contentDescription, so screen readers announce it separately
        // from the title beside it.
        Icon(
            imageVector = Icons.Default.AutoAwesome,
            contentDescription = "AI Assistant",
            tint = SmartPurple,
            modifier = Modifier.size(27.dp),
        )
        // Inside a Row, a width spacer gives a horizontal gap, so this 10dp separates the icon
        // from the text column.
        Spacer(modifier = Modifier.width(10.dp))
        // weight(1f) gives this column whatever row width is left after the 27dp icon and the 10dp
        // gap, so the long description wraps instead of pushing past the card edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
          // The 14sp bold title sits above the 11sp description, and both are left-aligned by the
          // column's Start alignment.
          Text(
              text = "Premium AI Study Assistant",
              color = SmartPurple,
              fontSize = 14.sp,
              fontWeight = FontWeight.Bold,
          )
          // A 3dp gap keeps the title and description visually grouped.
          Spacer(modifier = Modifier.height(3.dp))
          // The 16sp line height on 11sp text spaces out the wrapped lines of this long sentence,
          // which wraps because the weighted column limits its width.
          Text(
              text =
                  "Premium students can ask questions and get help understanding their study topics.",
              color = Color.Gray,
              fontSize = 11.sp,
              lineHeight = 16.sp,
          )
        }
      }
    }

    /**
     * Card content runs in a ColumnScope, which is why the info row is written as a ColumnScope
     * lambda; the tint is SmartPurple at 7% alpha.
     */
    internal val aiAssistantCard: @Composable @UiComposable LazyItemScope.() -> Unit = {
      Card(
          modifier = Modifier.fillMaxWidth(),
          colors =
              CardDefaults.cardColors(
                  containerColor = SmartPurple.copy(alpha = 0.07f),
              ),
          shape = RoundedCornerShape(18.dp),
          content = aiAssistantCardContent,
      )
    }

    /**
     * Fixed 20dp gap between items in a lazy list.
     */
    internal val itemSpacer: @Composable @UiComposable LazyItemScope.() -> Unit = {
      Spacer(modifier = Modifier.height(20.dp))
    }

    /**
     * Neither the icon nor the text sets a colour (Color.Unspecified), so both take the content
     * colour supplied by the enclosing row's container.
     */
    internal val openClassButtonContent: @Composable @UiComposable RowScope.() -> Unit = {
      Icon(
          imageVector = Icons.Default.MenuBook,
          contentDescription = "Open Class",
      )
      Spacer(modifier = Modifier.width(8.dp))
      Text(
          text = "Open Class Session",
          color = Color.Unspecified,
          fontSize = 15.sp,
          fontWeight = FontWeight.Bold,
      )
    }
  }
}
