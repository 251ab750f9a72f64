/*
 * Holds one immutable snapshot of the curriculum view for an exam and subject, combining its
 * curriculum record and topics with loading, download and source flags and an optional error.
 */
package com.galvira.smart2utor.ui.curriculum

import com.galvira.smart2utor.data.local.CurriculumSubjectEntity
import com.galvira.smart2utor.data.local.CurriculumTopicEntity

data class CurriculumUiState(
    val exam: String = "",
    val subject: String = "",
    val curriculum: CurriculumSubjectEntity? = null,
    val topics: List<CurriculumTopicEntity> = emptyList(),
    val isLoading: Boolean = false,
    val isDownloading: Boolean = false,
    val loadedFromRoom: Boolean = false,
    val errorMessage: String? = null
)
