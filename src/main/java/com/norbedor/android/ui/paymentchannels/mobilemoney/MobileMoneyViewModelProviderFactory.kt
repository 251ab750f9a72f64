/*
 * Carries one payment's settings into the mobile money view model. create ignores modelClass and
 * always builds an MpesaViewModel. timeAllowedMs defaults to 60,000 ms, a one-minute countdown,
 * and onPaymentComplete receives the charge reference once the service reports the charge paid.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norbedor.android.core.api.ChargeApiClient
import com.norbedor.android.core.api.ChargeApiService
import com.norbedor.android.core.api.models.MobileMoneyChannelOption
import com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.MpesaViewModel

/**
 * Makes the M-Pesa view model for one payment: amount, currency, the providers to offer, how long
 * the payer has to approve the prompt, and what to do once the charge is paid.
 */
class MobileMoneyViewModelProviderFactory(
    private val amountInKobo: Long,
    private val currency: String,
    private val channelOptions: List<MobileMoneyChannelOption>,
    private val timeAllowedMs: Int = 60_000,
    private val onPaymentComplete: (reference: String) -> Unit = {},
    private val api: ChargeApiService = ChargeApiClient.api,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MpesaViewModel(amountInKobo, currency, channelOptions, timeAllowedMs, onPaymentComplete, api) as T
}
