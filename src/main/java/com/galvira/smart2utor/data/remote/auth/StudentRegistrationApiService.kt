/*
 * Declares one Retrofit POST that sends a registration request as the body and suspends until the
 * parsed reply arrives.
 */
package com.galvira.smart2utor.data.remote.auth

import retrofit2.http.Body
import retrofit2.http.POST

interface StudentRegistrationApiService {

    @POST("auth/register_student.php")
    suspend fun registerStudent(
        @Body request: RegisterStudentRequest
    ): RegisterStudentResponse
}
