package com.norbedor.android.core.api.models

/**
 * A mobile money provider the payer can choose; businessNumber is its pay bill number.
 */
data class MobileMoneyChannelOption(
    val value: String,
    val label: String,
    val isBusiness: Boolean,
    val businessNumber: String,
)
