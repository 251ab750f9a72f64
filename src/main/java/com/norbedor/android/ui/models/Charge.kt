package com.norbedor.android.ui.models

/**
 * A charge as the payment service reports it: status is "success" only once it is paid.
 */
data class Charge(
    val reference: String,
    val status: String,
    val message: String?,
)
