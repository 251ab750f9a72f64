/*
 * Holds reusable composable lambdas for an examination lessons dashboard, each kept as a top-level
 * value so one instance can be passed wherever a slot lambda is expected. The receiver type
 * decides where each fits: no receiver for an icon slot, LazyItemScope for a lazy list item, and
 * RowScope for row-laid content such as a button's. None reads or keeps state, so each renders the
 * same on every call.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Tinted with SmartPurple; "Back" is what accessibility services announce for the icon.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back",
        tint = SmartPurple,
    )
}

/**
 * The LazyItemScope receiver means this can only run as the content of a lazy list item.
 */
internal val aiAssistantCard: @Composable LazyItemScope.() -> Unit = {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = SmartPurple.copy(alpha = 0.07f),
            ),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(15.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = Icons.Default.AutoAwesome,
                contentDescription = "AI Assistant",
                modifier = Modifier.size(27.dp),
                tint = SmartPurple,
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the text column all width left after the 27dp icon and 10dp spacer,
            // so long text wraps rather than widening the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "Premium AI Study Assistant",
                    color = SmartPurple,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    text = "Premium students can ask questions and get help understanding their study topics.",
                    color = Color.Gray,
                    fontSize = 11.sp,
                    lineHeight = 16.sp,
                )
            }
        }
    }
}

/**
 * Puts 25dp of vertical space between neighboring lazy list items.
 */
internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(25.dp))
}

/**
 * The RowScope receiver fits a row-based content slot, placing the icon, an 8dp gap and the label
 * side by side.
 */
internal val curriculumButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.MenuBook,
        contentDescription = "Curriculum"
    )
    Spacer(Modifier.width(8.dp))
    Text(
        text = "SHOW EXAMINATION CURRICULUM",
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
    )
}
