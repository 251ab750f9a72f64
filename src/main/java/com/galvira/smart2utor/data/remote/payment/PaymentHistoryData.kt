/*
 * Carries a history response's data block; count is read from the JSON as sent, not derived from
 * the transactions list.
 */
package com.galvira.smart2utor.data.remote.payment

import com.google.gson.annotations.SerializedName

data class PaymentHistoryData(
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("transactions")
    val transactions: List<PaymentHistoryRemote> = emptyList()
)
