/*
 * Declares the study-area GET endpoints as suspend calls that send their arguments as query
 * parameters and return parsed response objects.
 */
package com.galvira.smart2utor.data.studyarea

import retrofit2.http.GET
import retrofit2.http.Query

interface StudyAreaApiService {

    @GET("study_area/get_registered_exams.php")
    suspend fun getRegisteredExams(
        @Query("phone") phone: String
    ): RegisteredExamsResponse

    @GET("study_area/get_registered_subjects.php")
    suspend fun getRegisteredSubjects(
        @Query("phone") phone: String,
        @Query("exam") examType: String
    ): RegisteredSubjectsResponse

    /**
     * Unlike the two calls above, this one sends no phone and is keyed only by exam and subject.
     */
    @GET("study_area/get_aoc_topics.php")
    suspend fun getAocTopics(
        @Query("exam") examType: String,
        @Query("subject") subject: String
    ): AocTopicsResponse
}
