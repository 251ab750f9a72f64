/*
 * Holds one news entry as parsed by Gson. SerializedName maps the JSON names to fields, and the
 * three date fields may be null.
 */
package com.galvira.smart2utor.ui.dashboard

import com.google.gson.annotations.SerializedName

data class NewsItem(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("message")
    val message: String,

    @SerializedName("priority")
    val priority: Int,

    @SerializedName("start_date")
    val startDate: String?,

    @SerializedName("end_date")
    val endDate: String?,

    @SerializedName("created_at")
    val createdAt: String?
)
