/*
 * Declares one suspending POST that sends a phone and an exam as JSON and returns the registration
 * status.
 */
package com.galvira.smart2utor.ui.lessons

import retrofit2.http.Body
import retrofit2.http.POST

interface ExamRegistrationApiService {
    @POST("api/checkpayment/check_exam_registration.php")
    suspend fun checkExamRegistration(
        @Body request: ExamRegistrationRequest
    ): ExamRegistrationResponse
}
