package com.galvira.smart2utor.data.studyarea

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Navigation icon of the top bar
internal val backIconContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = "Back"
    )
}

// Header item above the list of examinations
internal val examinationsHeaderContent: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Your Examinations",
        style = MaterialTheme.typography.headlineSmall,
        fontWeight = FontWeight.Bold
    )
    Spacer(Modifier.height(6.dp))
    Text(
        text = "Select an examination to view your registered subjects and study topics.",
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
    Spacer(Modifier.height(8.dp))
}

// Content of the retry button
internal val retryButtonContent: @Composable RowScope.() -> Unit = {
    Icon(Icons.Default.Refresh, null)
    Spacer(Modifier.width(8.dp))
    Text("Retry")
}
