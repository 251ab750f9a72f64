/*
 * Declares the literature endpoints as suspend calls, so callers must run them from a coroutine.
 * Each call returns its own parsed response model. The read calls send their ids as query
 * parameters, while the entitlement and download calls post the phone number as a form field. The
 * phone number is the only user key the server receives.
 */
package com.galvira.smart2utor.data.remote.api

import com.galvira.smart2utor.data.remote.model.LiteratureBookResponse
import com.galvira.smart2utor.data.remote.model.LiteratureBooksResponse
import com.galvira.smart2utor.data.remote.model.LiteratureChapterResponse
import com.galvira.smart2utor.data.remote.model.LiteratureChaptersResponse
import com.galvira.smart2utor.data.remote.model.LiteratureContentVersionResponse
import com.galvira.smart2utor.data.remote.model.LiteratureDownloadResponse
import com.galvira.smart2utor.data.remote.model.LiteratureEntitlementResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LiteratureApiService {
    /**
     * With no argument, JAMB is sent. If null is passed explicitly, Retrofit leaves exam_type out
     * of the query.
     */
    @GET("get_books.php")
    suspend fun getBooks(@Query("exam_type") examType: String? = "JAMB"): LiteratureBooksResponse

    @GET("get_book.php")
    suspend fun getBook(@Query("book_id") bookId: Int): LiteratureBookResponse

    @GET("get_chapters.php")
    suspend fun getChapters(@Query("book_id") bookId: Int): LiteratureChaptersResponse

    @GET("get_chapter.php")
    suspend fun getChapter(@Query("chapter_id") chapterId: Int): LiteratureChapterResponse

    /**
     * versionCode defaults to 0, which is sent as version_code=0 rather than being omitted.
     */
    @GET("get_content_version.php")
    suspend fun getContentVersion(
        @Query("book_id") bookId: Int,
        @Query("version_code") versionCode: Int = 0
    ): LiteratureContentVersionResponse

    @FormUrlEncoded
    @POST("check_entitlement.php")
    suspend fun checkEntitlement(
        @Field("phone") phone: String?
    ): LiteratureEntitlementResponse

    /**
     * Sends phone and book_id together as form fields.
     */
    @FormUrlEncoded
    @POST("download_content.php")
    suspend fun downloadContent(
        @Field("phone") phone: String?,
        @Field("book_id") bookId: Int
    ): LiteratureDownloadResponse
}
