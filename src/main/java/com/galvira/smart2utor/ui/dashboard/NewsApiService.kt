/*
 * Declares one suspending GET that returns the parsed news response.
 */
package com.galvira.smart2utor.ui.dashboard

import retrofit2.http.GET

interface NewsApiService {
    @GET("api/news/news.php")
    suspend fun getNews(): NewsResponse
}
