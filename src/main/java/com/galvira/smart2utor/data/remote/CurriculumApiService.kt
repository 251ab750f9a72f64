/*
 * Declares two suspending Retrofit GET calls that send an exam and a subject as query parameters
 * and return the same CurriculumResponse envelope.
 */
package com.galvira.smart2utor.data.remote

import retrofit2.http.GET
import retrofit2.http.Query

interface CurriculumApiService {

    @GET("api/curriculum/get.php")
    suspend fun getCurriculum(
        @Query("exam") exam: String,
        @Query("subject") subject: String
    ): CurriculumResponse

    @GET("api/curriculum/update.php")
    suspend fun updateCurriculum(
        @Query("exam") exam: String,
        @Query("subject") subject: String
    ): CurriculumResponse
}
