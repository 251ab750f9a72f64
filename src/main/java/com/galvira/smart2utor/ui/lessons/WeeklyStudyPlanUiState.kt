/*
 * Holds one snapshot of the weekly study plan screen: the exam, subjects and topics for a week
 * key, status flags, the topic picked for the AI assistant, and the chosen subject's curriculum
 * with its download state.
 */
package com.galvira.smart2utor.ui.lessons

import com.galvira.smart2utor.data.CurriculumSubject
import com.galvira.smart2utor.data.CurriculumTopic
import com.galvira.smart2utor.data.WeeklyStudyTopic

/**
 * Every property has a default, so the no-argument constructor gives an empty state with nothing
 * loading or downloading and no error; as a data class, a change is made with copy naming only the
 * changed fields.
 */
data class WeeklyStudyPlanUiState(
    val exam: String = "",
    val subjects: List<String> = emptyList(),
    val topics: List<WeeklyStudyTopic> = emptyList(),
    val weekKey: String = "",
    val isLoading: Boolean = false,
    val isPremium: Boolean = false,
    val errorMessage: String? = null,
    val aiAssistantTopic: WeeklyStudyTopic? = null,
    val selectedSubject: String = "",
    val curriculumSubject: CurriculumSubject? = null,
    val curriculumTopics: List<CurriculumTopic> = emptyList(),
    val isDownloadingCurriculum: Boolean = false,
    val curriculumDownloadProgress: Int = -1,
    val curriculumDownloadSubject: String = "",
    val curriculumDownloadMessage: String = "",
    val curriculumDownloadError: String? = null,
    val curriculumLoaded: Boolean = false,
    val curriculumSource: String = "",
    val curriculumDownloadedFromServer: Boolean = false
)
