/*
 * Declares the session API's GET endpoints, each sending its arguments as URL query parameters and
 * returning a parsed response model.
 */
package com.galvira.smart2utor.data.api

import com.galvira.smart2utor.data.model.MySessionQuestionsResponse
import com.galvira.smart2utor.data.model.MySessionResponse
import com.galvira.smart2utor.data.model.MySessionSubjectsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface MySessionApiService {

    @GET("my_session/get_sessions.php")
    suspend fun getSessions(
        @Query("phone") phone: String
    ): MySessionResponse

    /**
     * Retrofit leaves out query parameters whose value is null, so callers pass only the
     * identifier they have.
     */
    @GET("my_session/get_session_subjects.php")
    suspend fun getSessionSubjects(
        @Query("session_id") sessionId: Int? = null,
        @Query("session_subject_id") sessionSubjectId: Int? = null
    ): MySessionSubjectsResponse

    /**
     * Any mix of the three filters may be sent, since every one defaults to null and is then
     * dropped.
     */
    @GET("my_session/get_session_questions.php")
    suspend fun getSessionQuestions(
        @Query("session_id") sessionId: Int? = null,
        @Query("subject") subject: String? = null,
        @Query("session_subject_id") sessionSubjectId: Int? = null
    ): MySessionQuestionsResponse
}
