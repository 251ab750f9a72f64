/*
 * Holds the study-area screen state in one StateFlow and fills it from a chain of server calls:
 * registered exams, then subjects for one exam, then AOC topics for one exam and subject. Each
 * load checks its inputs, sets isLoading in a viewModelScope coroutine, and writes a new copy of
 * the state on success, on a false status or on an exception. Loading a level empties the levels
 * below it, so lower lists never outlive the choice they came from. The clear methods reset the
 * same levels without a network call.
 */
package com.galvira.smart2utor.data.studyarea

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class StudyAreaViewModel : ViewModel() {
    /**
     * Every update replaces the whole value with a copy, so fields not named in copy keep their
     * last value.
     */
    private val _uiState = MutableStateFlow(StudyAreaUiState())
    val uiState: StateFlow<StudyAreaUiState> = _uiState.asStateFlow()
    // The subjects request in flight; a newer one cancels it, so an older exam's answer never lands.
    private var subjectsJob: Job? = null
    fun loadRegisteredExams(phone: String) {
        // Blank input fails before any coroutine starts, so isLoading is forced false and nothing
        // is fetched.
        if (phone.isBlank()) {
            _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = "Phone number is required.")
            return
        }
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)

            try {
                val response = StudyAreaApiClient.apiService.getRegisteredExams(phone)
                if (response.status) {
                    // A new exam list makes any shown subjects and topics stale, so both are
                    // emptied on success and on every failure path below.
                    _uiState.value = _uiState.value.copy(isLoading = false, registeredExams = response.data, registeredSubjects = emptyList(), aocTopics = emptyList(), errorMessage = null)
                } else {
                    _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = response.message ?: "No registered examinations found.", registeredExams = emptyList(), registeredSubjects = emptyList(), aocTopics = emptyList())
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = e.message ?: "Unable to connect to the server.", registeredExams = emptyList(), registeredSubjects = emptyList(), aocTopics = emptyList())
            }
        }
    }

    fun loadRegisteredSubjects(phone: String, examType: String) {
        if (phone.isBlank()) {
            _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = "Phone number is required.")
            return
        }
        if (examType.isBlank()) {
            _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = "Examination type is required.")
            return
        }

        // Cancelling before the reassignment keeps only the latest launch in subjectsJob, so only
        // one subjects request can write its result.
        subjectsJob?.cancel()
        subjectsJob = viewModelScope.launch {
            // Subjects and topics are emptied as soon as the request starts, so the old exam's
            // lists are not visible while loading.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null, registeredSubjects = emptyList(), aocTopics = emptyList())
            try {
                val response = StudyAreaApiClient.apiService.getRegisteredSubjects(phone, examType)
                if (response.status) {
                    _uiState.value = _uiState.value.copy(isLoading = false, registeredSubjects = response.data, aocTopics = emptyList(), errorMessage = null)
                } else {
                    _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = response.message ?: "No registered subjects found.", registeredSubjects = emptyList(), aocTopics = emptyList())
                }
            } catch (e: Exception) {
                // A cancelled job ends here without writing an error, so a superseded request
                // leaves the newer request's state untouched.
                if (e is CancellationException) throw e
                _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = e.message ?: "Unable to retrieve registered subjects.", registeredSubjects = emptyList(), aocTopics = emptyList())
            }
        }
    }

    /**
     * Only examType and subject are checked, because the topics request sends just those two
     * values.
     */
    fun loadAocTopics(phone: String, examType: String, subject: String) {
        if (examType.isBlank()) {
            _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = "Examination type is required.")
            return
        }
        if (subject.isBlank()) {
            _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = "Subject is required.")
            return
        }

        viewModelScope.launch {
            // Registered subjects are kept so the subject list stays visible while that subject's
            // topics load.
            _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null, aocTopics = emptyList())
            try {
                val response = StudyAreaApiClient.apiService.getAocTopics(examType, subject)
                if (response.status) {
                    _uiState.value = _uiState.value.copy(isLoading = false, aocTopics = response.data, errorMessage = null)
                } else {
                    _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = response.message ?: "No AOC topics found.", aocTopics = emptyList())
                }
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = e.message ?: "Unable to retrieve AOC topics.", aocTopics = emptyList())
            }
        }
    }

    /**
     * Topics depend on the chosen subject, so clearing subjects clears topics too.
     */
    fun clearSubjects() {
        _uiState.value = _uiState.value.copy(registeredSubjects = emptyList(), aocTopics = emptyList(), errorMessage = null)
    }

    fun clearTopics() {
        _uiState.value = _uiState.value.copy(aocTopics = emptyList(), errorMessage = null)
    }
    /**
     * Restores the default StudyAreaUiState, including isLoading and registeredExams.
     */
    fun clearAll() {
        _uiState.value = StudyAreaUiState()
    }
}
