/*
 * Study area screen state: a loading flag, optional error text, and exam, subject and topic lists
 * that default to empty.
 */
package com.galvira.smart2utor.data.studyarea

data class StudyAreaUiState(
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val registeredExams: List<RegisteredExam> = emptyList(),
    val registeredSubjects: List<RegisteredSubject> = emptyList(),
    val aocTopics: List<AocTopic> = emptyList(),
)
