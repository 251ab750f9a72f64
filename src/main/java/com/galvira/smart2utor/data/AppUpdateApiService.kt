/*
 * Declares a suspending GET that sends a version code as a query parameter; the Response wrapper
 * exposes the HTTP status alongside the body.
 */
package com.galvira.smart2utor.data

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AppUpdateApiService {

    @GET("check_update.php")
    suspend fun checkForUpdate(
        @Query("version_code") versionCode: Int
    ): Response<AppUpdateResponse>
}
