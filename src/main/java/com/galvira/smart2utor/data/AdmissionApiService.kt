/*
 * Declares two suspend calls to the same get_admission.php path, where the query parameters decide
 * between a list and one record; Retrofit leaves null query arguments out.
 */
package com.galvira.smart2utor.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AdmissionApiService {

    @GET("get_admission.php")
    suspend fun getAdmissions(
        @Query("category") category: String? = null,
        @Query("exam_type") examType: String? = null,
        @Query("featured") featured: String? = null
    ): Response<AdmissionResponse>

    @GET("get_admission.php")
    suspend fun getAdmissionById(
        @Query("id") id: Long
    ): Response<AdmissionSingleResponse>
}
