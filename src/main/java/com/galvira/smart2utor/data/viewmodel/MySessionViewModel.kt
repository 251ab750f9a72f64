/*
 * Holds the UI state for browsing a user's sessions, then a session's subjects, then that
 * subject's questions, each kept in a private MutableStateFlow and exposed read-only. Each loader
 * runs in viewModelScope and follows one pattern: raise isLoading, clear the error, call the API,
 * then replace its list with the result or with an empty list plus a message. selectSession and
 * selectSubject only record the choice and clear the state below it, so the caller must then call
 * the matching loader with the chosen id. The query helpers read the current snapshot of the
 * flows, not a fresh request.
 */
package com.galvira.smart2utor.data.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvira.smart2utor.data.api.MySessionApiClient
import com.galvira.smart2utor.data.model.MySession
import com.galvira.smart2utor.data.model.MySessionQuestion
import com.galvira.smart2utor.data.model.MySessionSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MySessionViewModel : ViewModel() {

    /**
     * Every loader goes through this one service reference; none of them retries or caches a
     * response.
     */
    private val api = MySessionApiClient.service

    // ─────────────────────────────────────────────────────────────
    // State
    // ─────────────────────────────────────────────────────────────

    private val _sessions = MutableStateFlow<List<MySession>>(emptyList())
    /**
     * Replaced as a whole on each load, never appended to, and set to empty on a blank phone, an
     * unsuccessful response or an exception.
     */
    val sessions: StateFlow<List<MySession>> = _sessions.asStateFlow()

    private val _subjects = MutableStateFlow<List<MySessionSubject>>(emptyList())
    val subjects: StateFlow<List<MySessionSubject>> = _subjects.asStateFlow()

    private val _questions = MutableStateFlow<List<MySessionQuestion>>(emptyList())
    val questions: StateFlow<List<MySessionQuestion>> = _questions.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    /**
     * Null means no error; every loader resets it to null before it starts, so a message only ever
     * describes the latest attempt.
     */
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    // Selected session
    private val _selectedSession = MutableStateFlow<MySession?>(null)
    val selectedSession: StateFlow<MySession?> = _selectedSession.asStateFlow()

    // Selected subject
    private val _selectedSubject = MutableStateFlow<MySessionSubject?>(null)
    val selectedSubject: StateFlow<MySessionSubject?> = _selectedSubject.asStateFlow()

    // Selected exam type (normalized)
    private val _selectedExamType = MutableStateFlow<String?>(null)
    /**
     * Only loadSessionsByExam sets this, and it stores the normalized form, so "jamb" is kept as
     * "JAMB / UTME".
     */
    val selectedExamType: StateFlow<String?> = _selectedExamType.asStateFlow()

    // ─────────────────────────────────────────────────────────────
    // Load Sessions
    // ─────────────────────────────────────────────────────────────

    fun loadSessions(phoneNumber: String) {
        // The coroutine is tied to the ViewModel and is cancelled when the ViewModel is cleared,
        // so a late response cannot write into state after that.
        viewModelScope.launch {
            _isLoading.value    = true
            _errorMessage.value = null

            try {
                val cleanPhone = phoneNumber.trim()

                // The check sits inside try, so the early return still passes through finally and
                // isLoading goes back to false.
                if (cleanPhone.isBlank()) {
                    _sessions.value = emptyList()
                    _errorMessage.value = "Phone number is required."
                    return@launch
                }

                val response = api.getSessions(cleanPhone)

                if (response.success) {
                    _sessions.value = response.sessions
                } else {
                    _sessions.value = emptyList()
                    // ifBlank covers both an empty and a whitespace-only server message, falling
                    // back to the fixed text.
                    _errorMessage.value = response.message.ifBlank {
                        "Unable to load sessions."
                    }
                }

            } catch (e: Exception) {
                _sessions.value     = emptyList()
                // Exceptions without a message, which covers many network failures, fall back to
                // the generic connection text.
                _errorMessage.value = e.message ?: "Unable to connect to the server."
            } finally {
                _isLoading.value = false
            }
        }
    }

    // Filter sessions by exam type
    fun loadSessionsByExam(phoneNumber: String, examType: String) {
        viewModelScope.launch {
            _isLoading.value    = true
            _errorMessage.value = null
            // Set before the request and kept even when the phone number is blank or the call
            // fails, so the selected exam reflects the request rather than the result.
            _selectedExamType.value = normalizeExamType(examType)

            try {
                val cleanPhone = phoneNumber.trim()

                if (cleanPhone.isBlank()) {
                    _sessions.value = emptyList()
                    _errorMessage.value = "Phone number is required."
                    return@launch
                }

                val response = api.getSessions(cleanPhone)

                if (response.success) {
                    // Filter by exam type
                    val filtered = response.sessions.filter { session ->
                        normalizeExamType(session.examType).equals(
                            normalizeExamType(examType),
                            ignoreCase = true
                        )
                    }
                    _sessions.value = filtered
                } else {
                    _sessions.value = emptyList()
                    _errorMessage.value = response.message.ifBlank {
                        "Unable to load sessions."
                    }
                }

            } catch (e: Exception) {
                _sessions.value     = emptyList()
                _errorMessage.value = e.message ?: "Unable to connect to the server."
            } finally {
                _isLoading.value = false
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Select Session
    // ─────────────────────────────────────────────────────────────

    fun selectSession(session: MySession) {
        // Clears subjects, questions and the chosen subject so that data from the previous session
        // is not shown under the new one; it starts no load itself.
        _selectedSession.value = session
        _subjects.value        = emptyList()
        _questions.value       = emptyList()
        _selectedSubject.value = null
        _errorMessage.value    = null
    }

    // ─────────────────────────────────────────────────────────────
    // Load Subjects  (by session ID)
    // ─────────────────────────────────────────────────────────────

    fun loadSessionSubjects(sessionId: Int) {
        viewModelScope.launch {
            _isLoading.value    = true
            _errorMessage.value = null

            try {
                // Subjects come from the session id alone; the list has no tie to the phone number
                // used for sessions.
                val response = api.getSessionSubjects(sessionId = sessionId)

                if (response.success) {
                    _subjects.value = response.subjects
                } else {
                    _subjects.value     = emptyList()
                    _errorMessage.value = response.message.ifBlank {
                        "Unable to load session subjects."
                    }
                }
            } catch (e: Exception) {
                _subjects.value     = emptyList()
                _errorMessage.value = e.message ?: "Unable to load session subjects."
            } finally {
                _isLoading.value = false
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Load Questions  (by session_subject_id)
    // ─────────────────────────────────────────────────────────────

    fun selectSubject(subject: MySessionSubject) {
        // Leaves the subject list as it is and only empties the questions, since these belong to
        // the previous subject.
        _selectedSubject.value = subject
        _questions.value       = emptyList()
        _errorMessage.value    = null
    }

    fun loadQuestionsBySubject(sessionSubjectId: Int) {
        viewModelScope.launch {
            _isLoading.value    = true
            _errorMessage.value = null

            try {
                // Uses session_subject_id, not the subject name
                val response = api.getSessionQuestions(
                    sessionSubjectId = sessionSubjectId
                )

                if (response.success) {
                    _questions.value = response.questions
                } else {
                    _questions.value    = emptyList()
                    _errorMessage.value = response.message.ifBlank {
                        "Unable to load questions."
                    }
                }
            } catch (e: Exception) {
                _questions.value    = emptyList()
                _errorMessage.value = e.message ?: "Unable to load questions."
            } finally {
                _isLoading.value = false
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Load Questions by subject name
    // ─────────────────────────────────────────────────────────────

    fun loadQuestions(sessionId: Int, subject: String) {
        viewModelScope.launch {
            _isLoading.value    = true
            _errorMessage.value = null

            try {
                // Queries by session id plus the subject name as passed in, without trimming or
                // normalizing it.
                val response = api.getSessionQuestions(
                    sessionId        = sessionId,
                    subject          = subject
                )

                if (response.success) {
                    _questions.value = response.questions
                } else {
                    _questions.value    = emptyList()
                    _errorMessage.value = response.message.ifBlank {
                        "Unable to load questions."
                    }
                }
            } catch (e: Exception) {
                _questions.value    = emptyList()
                _errorMessage.value = e.message ?: "Unable to load questions."
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun loadAllSessionQuestions(sessionId: Int) {
        viewModelScope.launch {
            _isLoading.value    = true
            _errorMessage.value = null

            try {
                // This is the same endpoint as loadQuestions, but the subject argument is left
                // out.
                val response = api.getSessionQuestions(
                    sessionId        = sessionId
                )

                if (response.success) {
                    _questions.value = response.questions
                } else {
                    _questions.value    = emptyList()
                    _errorMessage.value = response.message.ifBlank {
                        "Unable to load questions."
                    }
                }
            } catch (e: Exception) {
                _questions.value    = emptyList()
                _errorMessage.value = e.message ?: "Unable to load questions."
            } finally {
                _isLoading.value = false
            }
        }
    }

    // ─────────────────────────────────────────────────────────────
    // Session reset helpers
    // ─────────────────────────────────────────────────────────────

    fun clearError() { _errorMessage.value = null }

    /**
     * Leaves selectedSubject as it is, unlike selectSubject and clearSubjects.
     */
    fun clearQuestions() { _questions.value = emptyList() }

    /**
     * Also drops the chosen subject, because that subject is no longer in the cleared list.
     */
    fun clearSubjects() {
        _subjects.value        = emptyList()
        _selectedSubject.value = null
    }

    /**
     * isLoading is not touched, and a coroutine that is already running can still write its result
     * into the cleared flows after this returns.
     */
    fun reset() {
        _sessions.value        = emptyList()
        _subjects.value        = emptyList()
        _questions.value       = emptyList()
        _selectedSession.value = null
        _selectedSubject.value = null
        _selectedExamType.value = null
        _errorMessage.value    = null
    }

    // ─────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────

    private fun normalizeExamType(exam: String): String {
        // Any casing or outer spaces of the three JAMB forms map to one label, for example "
        // jamb/utme " becomes "JAMB/UTME" and then "JAMB / UTME". Every other value is only
        // trimmed and keeps its case, so "Waec" stays "Waec", and a form such as "JAMB-UTME" is
        // not matched.
        return when (exam.trim().uppercase()) {
            "JAMB", "JAMB/UTME", "JAMB / UTME" -> "JAMB / UTME"
            else                                 -> exam.trim()
        }
    }

    /**
     * Compares exactly with the label that normalizeExamType returns, so "Jamb " gives true and
     * "UTME" gives false.
     */
    fun isJambExam(examType: String): Boolean =
        normalizeExamType(examType) == "JAMB / UTME"

    /**
     * Matches the subject field ignoring case but not spaces, and reads only the questions already
     * loaded.
     */
    fun getQuestionsForSubject(subject: String): List<MySessionQuestion> =
        _questions.value.filter { it.subject.equals(subject, ignoreCase = true) }

    fun getQuestionCount(): Int = _questions.value.size

    /**
     * sumOf on an empty list gives 0.0, so the total before any load, or after a failed one, is
     * zero.
     */
    fun getTotalMarks(): Double = _questions.value.sumOf { it.marks }

    /**
     * find returns the first session with that id, or null when the list is empty or holds no
     * match.
     */
    fun getSessionById(sessionId: Int): MySession? =
        _sessions.value.find { it.id == sessionId }

    /**
     * Matches on the session-subject id, the same value loadQuestionsBySubject expects.
     */
    fun getSubjectById(sessionSubjectId: Int): MySessionSubject? =
        _subjects.value.find { it.id == sessionSubjectId }
}
