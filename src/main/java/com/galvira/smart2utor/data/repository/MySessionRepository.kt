/*
 * Keeps exam sessions, their subjects and questions, and a student's attempts and answers, in step
 * between the remote service and the local DAO. Each download method calls the API and stops with
 * a Result.failure carrying the server message, or a fixed text, when the response fails or comes
 * back empty. Otherwise it maps each response item to a local entity with the exam type
 * normalized, and every download method except downloadSessions inserts the mapped rows.
 * downloadCompleteSession runs these steps in order: session, then subjects, then questions, then
 * a read-back through isSessionDownloaded. JAMB sessions take a separate path: questions are
 * fetched for the whole session and kept only for the registered subjects, matched through
 * normalizeSubject. The read, attempt, answer and reset methods pass through to the DAO, so
 * lookups match against the normalized exam type written at download time.
 */
package com.galvira.smart2utor.data.repository

import com.galvira.smart2utor.data.api.MySessionApiService
import com.galvira.smart2utor.data.local.dao.MySessionDao
import com.galvira.smart2utor.data.local.entity.MySessionAnswerLocal
import com.galvira.smart2utor.data.local.entity.MySessionAttemptLocal
import com.galvira.smart2utor.data.local.entity.MySessionLocal
import com.galvira.smart2utor.data.local.entity.MySessionQuestionLocal
import com.galvira.smart2utor.data.local.entity.MySessionSubjectLocal
import java.util.Locale
import kotlinx.coroutines.flow.Flow

/**
 * Holds no state beyond the two collaborators. Every method either calls apiService and then dao,
 * or calls dao alone.
 */
class MySessionRepository(
    private val apiService: MySessionApiService,
    private val dao: MySessionDao
) {
    /**
     * Maps spellings of the four listed exam bodies to one stored form, so session rows and
     * getLocalSessionsByExam agree. For example " jamb " and "JAMB/UTME" both become "JAMB /
     * UTME", and "waec" becomes "WAEC". Any other value comes back trimmed but in its original
     * case, so "gce" stays "gce".
     */
    private fun normalizeExamType(exam: String): String {
        // Uppercasing with Locale.ROOT keeps the match independent of the device locale, where
        // locale-specific case rules can turn a letter such as i into a different character.
        val value = exam.trim().uppercase(Locale.ROOT)

        return when (value) {
            "JAMB/UTME", "JAMB", "JAMB / UTME" -> "JAMB / UTME"
            "WAEC" -> "WAEC"
            "NECO" -> "NECO"
            "NABTEB" -> "NABTEB"
            else -> exam.trim()
        }
    }

    /**
     * The comparison happens after normalizing, so every JAMB spelling handled above is accepted,
     * and so is the stored value "JAMB / UTME" itself.
     */
    private fun isJambExam(exam: String): Boolean = normalizeExamType(exam) == "JAMB / UTME"

    /**
     * Reduces a subject name to a comparison key. The steps are: lowercase, spell out the
     * ampersand, turn each run of characters outside a to z and 0 to 9 into one space, then trim.
     * For example "English & Lit." becomes "english and lit", and "Use-of  English" becomes "use
     * of english".
     */
    private fun normalizeSubject(subject: String): String {
        var value = subject.trim().lowercase(Locale.ROOT)
        // The ampersand must be replaced before the symbol-stripping step. Done afterwards, it
        // would already be a space, and "Maths & Physics" would not match "Maths and Physics".
        value = value.replace("&", "and")
        // Accented letters are outside a to z, so this step treats them as separators too.
        value = value.replace(Regex("[^a-z0-9]+"), " ")
        // The final trim removes spaces left where leading or trailing symbols were, so
        // "(Physics)" gives "physics".
        value = value.replace(Regex("\\s+"), " ").trim()

        // Only the bare key english gets an alias, so a registration of "English" matches a server
        // subject "English Language". A name such as "use of english" keeps its own key.
        return when (value) {
            "english" -> "english language"
            else -> value
        }
    }

    /**
     * Two names match when their keys are equal, so differences in case, punctuation and spacing
     * are ignored but differing words are not. "Physics" matches " PHYSICS " but not "Physics II".
     */
    private fun subjectMatches(serverSubject: String, registeredSubject: String): Boolean {
        return normalizeSubject(serverSubject) == normalizeSubject(registeredSubject)
    }

    // =========================
    // Download examination structure
    // =========================

    suspend fun downloadSessions(phoneNumber: String): Result<List<MySessionLocal>> {
        // An exception from the API call or the mapping is caught below and returned as
        // Result.failure, so callers only inspect the Result.
        return try {
            val cleanPhone = phoneNumber.trim()

            // The check runs after trimming, so a phone number made only of spaces is rejected
            // before any network call.
            if (cleanPhone.isBlank()) {
                return Result.failure(Exception("Phone number is required."))
            }

            // The trimmed number is the one sent to the server.
            val response = apiService.getSessions(cleanPhone)

            // A response with success false becomes a failure that carries the server message, or
            // the fixed text when that message is blank.
            if (!response.success) {
                return Result.failure(
                    Exception(response.message.ifBlank { "Unable to load examination sessions." })
                )
            }

            // Sessions are only mapped and returned, never inserted. downloadedAt stays 0 here,
            // while the other download paths stamp the current time.
            val entities = response.sessions.map { session ->
                MySessionLocal(
                    id = session.id,
                    examType = normalizeExamType(session.examType),
                    sessionName = session.sessionName,
                    sessionNumber = session.sessionNumber,
                    title = session.title,
                    instructions = session.instructions,
                    durationMinutes = session.durationMinutes,
                    status = session.status,
                    sortOrder = session.sortOrder,
                    downloadedAt = 0L
                )
            }

            // An empty server list still succeeds, with an empty list.
            Result.success(entities)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Builds and stores the session row from the subject list endpoint, because each subject item
     * carries the session fields. Status is forced to ACTIVE and sortOrder to 0 whatever the
     * server holds. An empty subject list fails, so this method never stores a session that has no
     * subjects.
     */
    suspend fun downloadSession(
        sessionId: Int
    ): Result<MySessionLocal> {
        return try {
            // Ids of zero or below are rejected without contacting the server. Every download
            // method taking a sessionId or sessionSubjectId has the same guard.
            if (sessionId <= 0) {
                return Result.failure(Exception("Invalid examination session."))
            }

            // This is the same endpoint downloadSessionSubjects calls. Here only its first row is
            // used.
            val response = apiService.getSessionSubjects(sessionId = sessionId)

            if (!response.success) {
                return Result.failure(
                    Exception(
                        response.message.ifBlank { "Unable to download examination session." }
                    )
                )
            }

            // Only the first subject is read, so if rows disagree on session fields, the first row
            // wins.
            val subject = response.subjects.firstOrNull()
                ?: return Result.failure(Exception("No subjects were found for this examination session."))

            // The id comes from subject.sessionId, not from the sessionId argument, so the stored
            // key is whatever the server reports.
            val session = MySessionLocal(
                id = subject.sessionId,
                examType = normalizeExamType(subject.examType),
                sessionName = subject.sessionName,
                sessionNumber = subject.sessionNumber,
                title = subject.sessionTitle,
                instructions = subject.sessionInstructions,
                durationMinutes = subject.sessionDurationMinutes,
                status = "ACTIVE",
                sortOrder = 0,
                downloadedAt = System.currentTimeMillis()
            )

            // The insert runs before Result.success, so a success means the row was written. An
            // exception from the DAO becomes a failure instead.
            dao.insertSession(session)

            Result.success(session)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Stores every subject the server returns, whatever its status, and for JAMB sessions too.
     * Filtering to registered subjects applies only to questions, and isSessionDownloaded later
     * checks only ACTIVE subjects.
     */
    suspend fun downloadSessionSubjects(
        sessionId: Int
    ): Result<List<MySessionSubjectLocal>> {
        return try {
            if (sessionId <= 0) {
                return Result.failure(Exception("Invalid examination session."))
            }

            val response = apiService.getSessionSubjects(sessionId = sessionId)

            if (!response.success) {
                return Result.failure(
                    Exception(response.message.ifBlank { "Unable to download examination subjects." })
                )
            }

            // Unlike downloadSessions, an empty list counts as a failure here.
            if (response.subjects.isEmpty()) {
                return Result.failure(Exception("No examination subjects were found."))
            }

            val entities = response.subjects.map { subject ->
                MySessionSubjectLocal(
                    id = subject.id,
                    sessionId = subject.sessionId,
                    subject = subject.subject,
                    subjectCode = subject.subjectCode,
                    questionCount = subject.questionCount,
                    durationMinutes = subject.durationMinutes,
                    status = subject.status,
                    sortOrder = subject.sortOrder,
                    examType = normalizeExamType(subject.examType),
                    sessionName = subject.sessionName,
                    sessionNumber = subject.sessionNumber,
                    sessionTitle = subject.sessionTitle,
                    sessionInstructions = subject.sessionInstructions,
                    sessionDurationMinutes = subject.sessionDurationMinutes,
                    downloadedAt = System.currentTimeMillis()
                )
            }

            // All mapped rows go to dao.insertSubjects in a single call.
            dao.insertSubjects(entities)

            Result.success(entities)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // =========================
    // Download questions
    // =========================

    suspend fun downloadSubjectQuestions(
        sessionSubjectId: Int
    ): Result<List<MySessionQuestionLocal>> {
        // Fetches by sessionSubjectId, which is the id of a subject row. downloadCompleteSession
        // passes subject.id here for each subject of a non-JAMB session.
        return try {
            if (sessionSubjectId <= 0) {
                return Result.failure(Exception("Invalid examination subject."))
            }

            val response = apiService.getSessionQuestions(
                sessionSubjectId = sessionSubjectId
            )

            if (!response.success) {
                return Result.failure(
                    Exception(
                        response.message.ifBlank { "Unable to download examination questions." }
                    )
                )
            }

            // An empty list fails, which makes downloadCompleteSession stop at the first subject
            // that has no questions.
            if (response.questions.isEmpty()) {
                return Result.failure(Exception("No examination questions were found for this subject."))
            }

            // Every field is copied as received except two: examType is normalized and
            // downloadedAt is set to the current time.
            val entities = response.questions.map { question ->
                MySessionQuestionLocal(
                    id = question.id,
                    sessionId = question.sessionId,
                    sessionSubjectId = question.sessionSubjectId,
                    subject = question.subject,
                    subjectCode = question.subjectCode,
                    examType = normalizeExamType(question.examType),
                    sessionName = question.sessionName,
                    sessionNumber = question.sessionNumber,
                    sessionTitle = question.sessionTitle,
                    sessionDurationMinutes = question.sessionDurationMinutes,
                    questionNumber = question.questionNumber,
                    question = question.question,
                    optionA = question.optionA,
                    optionB = question.optionB,
                    optionC = question.optionC,
                    optionD = question.optionD,
                    correctAnswer = question.correctAnswer,
                    explanation = question.explanation,
                    marks = question.marks,
                    status = question.status,
                    sortOrder = question.sortOrder,
                    downloadedAt = System.currentTimeMillis()
                )
            }

            dao.insertQuestions(entities)

            Result.success(entities)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * JAMB downloads all examination questions for a session,
     * but only stores and returns questions for the subjects the student registered.
     */
    suspend fun downloadAllSessionQuestions(
        sessionId: Int,
        registeredSubjects: List<String> = emptyList()
    ): Result<List<MySessionQuestionLocal>> {
        return try {
            if (sessionId <= 0) {
                return Result.failure(Exception("Invalid examination session."))
            }

            // Registered names are reduced to keys, blanks are dropped and duplicates removed. For
            // example ["English", " english ", ""] becomes the single key "english language".
            val selectedSubjects = registeredSubjects
                .map { normalizeSubject(it) }
                .filter { it.isNotBlank() }
                .distinct()

            // With the default empty list this always fails before the network call. A JAMB
            // download therefore needs the registered subjects passed in.
            if (selectedSubjects.isEmpty()) {
                return Result.failure(
                    Exception("No registered JAMB subjects were supplied. Please register your subjects before downloading the examination.")
                )
            }

            // The call passes sessionId rather than sessionSubjectId, so the response holds
            // questions for every subject of the session, filtered next.
            val response = apiService.getSessionQuestions(
                sessionId = sessionId
            )

            if (!response.success) {
                return Result.failure(
                    Exception(
                        response.message.ifBlank { "Unable to download examination questions." }
                    )
                )
            }

            if (response.questions.isEmpty()) {
                return Result.failure(Exception("No examination questions were found for this session."))
            }

            // A question is kept when its subject matches any registered key. Each check
            // normalizes both names again, so the work grows with questions times registered
            // subjects.
            val registeredQuestions = response.questions.filter { question ->
                selectedSubjects.any { selected ->
                    subjectMatches(question.subject, selected)
                }
            }

            if (registeredQuestions.isEmpty()) {
                return Result.failure(
                    Exception("No examination questions were found for your registered JAMB subjects.")
                )
            }

            // Each registered key must be covered by at least one kept question. Example:
            // registered ["English", "Physics"] and server subjects "English Language" and
            // "Chemistry". Only the English questions are kept, missing becomes ["physics"], and
            // the failure names the normalized key rather than the text the student entered.
            val missingSubjects = selectedSubjects.filterNot { selected ->
                registeredQuestions.any { question ->
                    subjectMatches(question.subject, selected)
                }
            }

            if (missingSubjects.isNotEmpty()) {
                return Result.failure(
                    Exception(
                        "No questions were found for: ${missingSubjects.joinToString(", ")}. " +
                                "Please contact the administrator."
                    )
                )
            }

            // Only the kept questions are mapped and stored; questions for unregistered subjects
            // never reach the database.
            val entities = registeredQuestions.map { question ->
                MySessionQuestionLocal(
                    id = question.id,
                    sessionId = question.sessionId,
                    sessionSubjectId = question.sessionSubjectId,
                    subject = question.subject,
                    subjectCode = question.subjectCode,
                    examType = normalizeExamType(question.examType),
                    sessionName = question.sessionName,
                    sessionNumber = question.sessionNumber,
                    sessionTitle = question.sessionTitle,
                    sessionDurationMinutes = question.sessionDurationMinutes,
                    questionNumber = question.questionNumber,
                    question = question.question,
                    optionA = question.optionA,
                    optionB = question.optionB,
                    optionC = question.optionC,
                    optionD = question.optionD,
                    correctAnswer = question.correctAnswer,
                    explanation = question.explanation,
                    marks = question.marks,
                    status = question.status,
                    sortOrder = question.sortOrder,
                    downloadedAt = System.currentTimeMillis()
                )
            }

            dao.insertQuestions(entities)

            Result.success(entities)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Downloads the session, its subjects and their questions.
     * JAMB sessions download questions for the registered subjects only;
     * other sessions download questions subject by subject.
     */
    suspend fun downloadCompleteSession(
        sessionId: Int,
        registeredSubjects: List<String> = emptyList()
    ): Result<Boolean> {
        return try {
            if (sessionId <= 0) {
                return Result.failure(Exception("Invalid examination session."))
            }

            // Each step's failure is returned at once, and rows inserted by earlier steps stay in
            // the database. downloadSession and downloadSessionSubjects both call
            // getSessionSubjects, so this path requests the subject list twice.
            val sessionResult = downloadSession(sessionId = sessionId)

            if (sessionResult.isFailure) {
                return Result.failure(
                    sessionResult.exceptionOrNull()
                        ?: Exception("Unable to download examination session.")
                )
            }

            val session = sessionResult.getOrNull()
                ?: return Result.failure(Exception("Examination session could not be downloaded."))

            val subjectsResult = downloadSessionSubjects(sessionId = sessionId)

            if (subjectsResult.isFailure) {
                return Result.failure(
                    subjectsResult.exceptionOrNull()
                        ?: Exception("Unable to download examination subjects.")
                )
            }

            val subjects = subjectsResult.getOrNull().orEmpty()

            if (subjects.isEmpty()) {
                return Result.failure(Exception("This examination session has no subjects."))
            }

            // The branch uses the examType of the session just stored, which downloadSession
            // already normalized, so any JAMB spelling selects the registered-subject path.
            if (isJambExam(session.examType)) {
                val jambResult = downloadAllSessionQuestions(
                    sessionId = sessionId,
                    registeredSubjects = registeredSubjects
                )

                if (jambResult.isFailure) {
                    return Result.failure(
                        jambResult.exceptionOrNull()
                            ?: Exception("Unable to download JAMB examination questions.")
                    )
                }

                val jambQuestions = jambResult.getOrNull().orEmpty()

                if (jambQuestions.isEmpty()) {
                    return Result.failure(Exception("No JAMB examination questions were downloaded."))
                }
            } else {
                // forEach is inline, so the return inside this lambda returns from
                // downloadCompleteSession itself. The first failing subject ends the whole
                // download, and later subjects are not fetched.
                subjects.forEach { subject ->
                    val questionsResult = downloadSubjectQuestions(subject.id)

                    if (questionsResult.isFailure) {
                        return Result.failure(
                            questionsResult.exceptionOrNull()
                                ?: Exception("Unable to download questions for ${subject.subject}.")
                        )
                    }

                    val questions = questionsResult.getOrNull().orEmpty()

                    if (questions.isEmpty()) {
                        return Result.failure(
                            Exception("No questions were downloaded for ${subject.subject}.")
                        )
                    }
                }
            }

            // The final check rereads the database with the same registeredSubjects instead of
            // trusting the results above. The stored rows must therefore pass
            // isSessionDownloaded's rules before success is reported.
            val downloaded = isSessionDownloaded(
                sessionId = sessionId,
                registeredSubjects = registeredSubjects
            )

            if (!downloaded) {
                return Result.failure(Exception("The examination download is incomplete. Please try again."))
            }

            Result.success(true)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // =========================
    // Local examination reads
    // =========================

    fun getLocalSessions(): Flow<List<MySessionLocal>> {
        return dao.getAllSessions()
    }

    fun getLocalSessionsByExam(examType: String): Flow<List<MySessionLocal>> {
        // The argument is normalized the same way stored rows were, so "jamb" finds sessions saved
        // as "JAMB / UTME".
        return dao.getSessionsByExam(normalizeExamType(examType))
    }

    suspend fun getLocalSession(sessionId: Int): MySessionLocal? {
        return dao.getSessionById(sessionId)
    }

    fun observeLocalSession(sessionId: Int): Flow<MySessionLocal?> {
        // The Flow-returning readers hand back the DAO's Flow unchanged, while the suspend
        // variants such as getLocalSession return a single read.
        return dao.observeSessionById(sessionId)
    }

    fun getLocalSubjects(sessionId: Int): Flow<List<MySessionSubjectLocal>> {
        return dao.getSubjectsBySession(sessionId)
    }

    suspend fun getLocalSubjectsOnce(sessionId: Int): List<MySessionSubjectLocal> {
        return dao.getSubjectsBySessionOnce(sessionId)
    }

    suspend fun getLocalSubject(sessionSubjectId: Int): MySessionSubjectLocal? {
        return dao.getSubjectById(sessionSubjectId)
    }

    fun observeLocalSubject(sessionSubjectId: Int): Flow<MySessionSubjectLocal?> {
        return dao.observeSubjectById(sessionSubjectId)
    }

    fun getLocalQuestions(sessionSubjectId: Int): Flow<List<MySessionQuestionLocal>> {
        // Despite the get prefix, this returns the DAO's observing Flow. getQuestionsForSubject is
        // the single-read variant.
        return dao.observeQuestionsBySubject(sessionSubjectId)
    }

    fun getAllLocalSessionQuestions(sessionId: Int): Flow<List<MySessionQuestionLocal>> {
        return dao.observeQuestionsBySession(sessionId)
    }

    suspend fun getQuestionsForSubject(sessionSubjectId: Int): List<MySessionQuestionLocal> {
        return dao.getQuestionsBySubject(sessionSubjectId)
    }

    suspend fun getAllQuestionsForSession(sessionId: Int): List<MySessionQuestionLocal> {
        return dao.getQuestionsBySession(sessionId)
    }

    suspend fun getQuestion(questionId: Int): MySessionQuestionLocal? {
        return dao.getQuestionById(questionId)
    }

    suspend fun getSessionQuestionCount(sessionId: Int): Int {
        return dao.getQuestionCount(sessionId)
    }

    /**
     * This takes a session subject id, not a session id. For a whole-session count use
     * getSessionQuestionCount.
     */
    suspend fun getQuestionCount(sessionSubjectId: Int): Int {
        return dao.getSubjectQuestionCount(sessionSubjectId)
    }

    /**
     * JAMB: checks the student's registered subjects only.
     * Non-JAMB: checks every active subject in the session.
     */
    suspend fun isSessionDownloaded(
        sessionId: Int,
        registeredSubjects: List<String> = emptyList()
    ): Boolean {
        // Any exception from the DAO is reported as false, so a read error looks the same as an
        // incomplete download.
        return try {
            // Without a stored session row there is no exam type to pick the JAMB branch, so the
            // result is false.
            val session = dao.getSessionById(sessionId) ?: return false
            // Only subjects whose status equals ACTIVE, ignoring case, count. Subjects with any
            // other status are neither required nor checked.
            val allSubjects = dao.getSubjectsBySessionOnce(sessionId)
                .filter { it.status.equals("ACTIVE", true) }

            if (allSubjects.isEmpty()) return false

            // Example for JAMB: active subjects English Language, Physics and Chemistry, with
            // registered ["English", "Physics"]. Required becomes English Language and Physics,
            // and Chemistry is ignored even with no questions. For other exams every active
            // subject is required.
            val requiredSubjects = if (isJambExam(session.examType)) {
                val selected = registeredSubjects
                    .map { normalizeSubject(it) }
                    .filter { it.isNotBlank() }
                    .distinct()

                // A JAMB session with no registered subjects is never reported as downloaded,
                // which matches the failure in downloadAllSessionQuestions.
                if (selected.isEmpty()) return false

                allSubjects.filter { subjectItem ->
                    selected.any { selectedSubject ->
                        subjectMatches(subjectItem.subject, selectedSubject)
                    }
                }
            } else {
                allSubjects
            }

            if (requiredSubjects.isEmpty()) return false

            // Each required subject needs at least one stored question, counted by its subject id.
            // A single subject with zero questions makes the whole session incomplete.
            val missingRegisteredSubject = requiredSubjects.any { subjectItem ->
                dao.getSubjectQuestionCount(subjectItem.id) <= 0
            }

            if (missingRegisteredSubject) {
                return false
            }

            // This catches registered subjects that have no active subject row at all. With
            // registered ["English", "Biology"] and no Biology row, required holds only English,
            // the count check passes, and this step returns false because of Biology.
            if (isJambExam(session.examType)) {
                val registeredNormalized = registeredSubjects
                    .map { normalizeSubject(it) }
                    .filter { it.isNotBlank() }
                    .distinct()

                val missingJambSubject = registeredNormalized.any { selectedSubject ->
                    requiredSubjects.none { subject ->
                        subjectMatches(subject.subject, selectedSubject)
                    }
                }

                if (missingJambSubject) return false
            }

            val totalQuestions = requiredSubjects.sumOf { subjectItem ->
                dao.getSubjectQuestionCount(subjectItem.id)
            }

            totalQuestions > 0
        } catch (e: Exception) {
            false
        }
    }

    suspend fun areSubjectQuestionsDownloaded(sessionSubjectId: Int): Boolean {
        // Non-positive ids return false without a DAO call, and a DAO exception also yields false.
        if (sessionSubjectId <= 0) return false

        return try {
            dao.getSubjectQuestionCount(sessionSubjectId) > 0
        } catch (_: Exception) {
            false
        }
    }

    // =========================
    // Attempts
    // =========================

    suspend fun createAttempt(attempt: MySessionAttemptLocal): Long {
        // Returns the DAO's Long result unchanged. getAttempt and the answer and count helpers
        // take an attemptId of the same Long type.
        return dao.insertAttempt(attempt)
    }

    suspend fun updateAttempt(attempt: MySessionAttemptLocal) {
        dao.updateAttempt(attempt)
    }

    suspend fun getAttempt(attemptId: Long): MySessionAttemptLocal? {
        return dao.getAttemptById(attemptId)
    }

    suspend fun getJambAttempt(
        phoneNumber: String,
        sessionId: Int
    ): MySessionAttemptLocal? {
        // JAMB attempts are looked up by phone number and session with no subject id; the subject
        // variants below add sessionSubjectId. Phone numbers are passed as given, without the
        // trimming downloadSessions applies.
        return dao.getJambAttempt(
            phoneNumber = phoneNumber,
            sessionId = sessionId
        )
    }

    suspend fun hasJambAttempt(
        phoneNumber: String,
        sessionId: Int
    ): Boolean {
        return dao.hasJambAttempt(
            phoneNumber = phoneNumber,
            sessionId = sessionId
        )
    }

    suspend fun hasCompletedJambSession(
        phoneNumber: String,
        sessionId: Int
    ): Boolean {
        return dao.hasCompletedJambSession(
            phoneNumber = phoneNumber,
            sessionId = sessionId
        )
    }

    suspend fun getSubjectAttempt(
        phoneNumber: String,
        sessionId: Int,
        sessionSubjectId: Int
    ): MySessionAttemptLocal? {
        return dao.getSubjectAttempt(
            phoneNumber = phoneNumber,
            sessionId = sessionId,
            sessionSubjectId = sessionSubjectId
        )
    }

    suspend fun hasSubjectAttempt(
        phoneNumber: String,
        sessionId: Int,
        sessionSubjectId: Int
    ): Boolean {
        return dao.hasSubjectAttempt(
            phoneNumber = phoneNumber,
            sessionId = sessionId,
            sessionSubjectId = sessionSubjectId
        )
    }

    suspend fun hasCompletedSubjectSession(
        phoneNumber: String,
        sessionId: Int,
        sessionSubjectId: Int
    ): Boolean {
        return dao.hasCompletedSubject(
            phoneNumber = phoneNumber,
            sessionId = sessionId,
            sessionSubjectId = sessionSubjectId
        )
    }

    fun getUserAttempts(phoneNumber: String): Flow<List<MySessionAttemptLocal>> {
        return dao.getAttemptsForUser(phoneNumber)
    }

    fun getCompletedUserAttempts(phoneNumber: String): Flow<List<MySessionAttemptLocal>> {
        return dao.getCompletedAttemptsForUser(phoneNumber)
    }

    fun getUserAttemptsForSession(
        phoneNumber: String,
        sessionId: Int
    ): Flow<List<MySessionAttemptLocal>> {
        return dao.getAttemptsForSession(phoneNumber, sessionId)
    }

    // =========================
    // Answers
    // =========================

    suspend fun saveAnswer(answer: MySessionAnswerLocal): Long {
        return dao.insertAnswer(answer)
    }

    suspend fun saveAnswers(answers: List<MySessionAnswerLocal>) {
        // An empty list returns before the DAO call, so no insert is issued.
        if (answers.isEmpty()) return
        dao.insertAnswers(answers)
    }

    suspend fun getAnswers(attemptId: Long): List<MySessionAnswerLocal> {
        return dao.getAnswersForAttempt(attemptId)
    }

    fun observeAnswers(attemptId: Long): Flow<List<MySessionAnswerLocal>> {
        return dao.observeAnswersForAttempt(attemptId)
    }

    suspend fun getAnswer(
        attemptId: Long,
        questionId: Int
    ): MySessionAnswerLocal? {
        return dao.getAnswer(attemptId, questionId)
    }

    suspend fun hasAnswer(
        attemptId: Long,
        questionId: Int
    ): Boolean {
        return dao.hasAnswer(attemptId, questionId)
    }

    suspend fun clearAnswers(attemptId: Long) {
        // Only the answers for this attempt are removed; the attempt row itself is kept.
        dao.deleteAnswersForAttempt(attemptId)
    }

    // =========================
    // Results helpers
    // =========================

    suspend fun getAnsweredCount(attemptId: Long): Int {
        // Each count is read straight from the DAO for one attempt id, and no arithmetic is added
        // here.
        return dao.getAnsweredCount(attemptId)
    }

    suspend fun getCorrectCount(attemptId: Long): Int {
        return dao.getCorrectAnswerCount(attemptId)
    }

    suspend fun getWrongCount(attemptId: Long): Int {
        return dao.getWrongAnswerCount(attemptId)
    }

    suspend fun getUnansweredCount(attemptId: Long): Int {
        return dao.getUnansweredCount(attemptId)
    }

    suspend fun getMarksObtained(attemptId: Long): Double {
        // A null result from the DAO is reported as 0.0, so callers always get a number.
        return dao.getMarksObtained(attemptId) ?: 0.0
    }

    // =========================
    // Reset helpers
    // =========================

    suspend fun deleteDownloadedSession(sessionId: Int) {
        // Questions and subjects for the session are cleared before the session row itself.
        // Attempts and answers are left untouched, so a student's history survives a re-download.
        dao.clearQuestionsForSession(sessionId)
        dao.clearSubjectsForSession(sessionId)
        dao.clearSession(sessionId)
    }

    suspend fun deleteAttemptsForSession(
        phoneNumber: String,
        sessionId: Int
    ) {
        // Only attempts for this phone number and session are passed to the DAO. Answers are
        // cleared separately, per attempt, through clearAnswers.
        dao.deleteAttemptsForSession(
            phoneNumber = phoneNumber,
            sessionId = sessionId
        )
    }

    suspend fun clearDownloadedData() {
        // Only sessions present in the session table are visited, each with the same three clears
        // as deleteDownloadedSession. Subject or question rows whose session id has no session row
        // are not reached, and attempts and answers are kept.
        val sessions = dao.getAllSessionsOnce()

        sessions.forEach { session ->
            dao.clearQuestionsForSession(session.id)
            dao.clearSubjectsForSession(session.id)
            dao.clearSession(session.id)
        }
    }
}
