/*
 * Wraps a news reply: a success flag, a count, the items and an optional message.
 */
package com.galvira.smart2utor.ui.dashboard

import com.google.gson.annotations.SerializedName

data class NewsResponse(
    @SerializedName("success")
    val success: Boolean,

    @SerializedName("count")
    val count: Int,

    @SerializedName("data")
    val data: List<NewsItem>,

    @SerializedName("message")
    val message: String? = null
)
