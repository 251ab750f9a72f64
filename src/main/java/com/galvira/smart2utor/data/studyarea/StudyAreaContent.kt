/*
 * Builds a composable lambda that, when run, calls StudyAreaScreenContent with the given phone,
 * back callback, view model and the same level, exam and subject state holders.
 */
package com.galvira.smart2utor.data.studyarea

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal fun studyAreaContent(
    phone: String,
    onBack: () -> Unit,
    viewModel: StudyAreaViewModel,
    level: MutableIntState,
    selectedExam: MutableState<RegisteredExam?>,
    selectedSubject: MutableState<RegisteredSubject?>,
): @Composable () -> Unit = { StudyAreaScreenContent(phone, onBack, viewModel, level, selectedExam, selectedSubject) }
