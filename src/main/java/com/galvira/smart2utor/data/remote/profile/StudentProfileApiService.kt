/*
 * Declares the profile update as a suspending POST that sends the request as a JSON body.
 */
package com.galvira.smart2utor.data.remote.profile

import retrofit2.http.Body
import retrofit2.http.POST

interface StudentProfileApiService {

    @POST("auth/update_student_profile.php")
    suspend fun updateStudentProfile(
        @Body request: UpdateStudentProfileRequest
    ): UpdateStudentProfileResponse
}
