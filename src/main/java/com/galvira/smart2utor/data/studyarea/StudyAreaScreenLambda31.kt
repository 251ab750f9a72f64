package com.galvira.smart2utor.data.studyarea

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * Passes the state holders through as given, so the content reads and writes those same instances.
 */
internal fun StudyAreaScreenLambda31(
    label: String,
    onBack: () -> Unit,
    viewModel: StudyAreaViewModel,
    selectedIndex: MutableIntState,
    firstState: MutableState<Any?>,
    secondState: MutableState<Any?>,
): @Composable () -> Unit = { StudyAreaScreenContent(label, onBack, viewModel, selectedIndex, firstState, secondState) }
