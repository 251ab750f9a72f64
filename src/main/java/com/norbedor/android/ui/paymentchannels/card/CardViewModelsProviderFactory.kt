/*
 * ViewModelProvider.Factory for the card flow's view models; every view model it builds shares the
 * same charge reference and API service.
 */
package com.norbedor.android.ui.paymentchannels.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.norbedor.android.core.api.ChargeApiClient
import com.norbedor.android.core.api.ChargeApiService
import com.norbedor.android.ui.paymentchannels.card.auth.phone.PhoneNumberAuthViewModel
import com.norbedor.android.ui.paymentchannels.card.dateofbirth.views.DateOfBirthViewModel

/**
 * Makes the card flow's view models for the charge with this reference.
 */
class CardViewModelsProviderFactory(
    private val reference: String,
    private val api: ChargeApiService = ChargeApiClient.api,
) : ViewModelProvider.Factory {
    /**
     * Matches the exact requested class; any other class, a subclass included, throws
     * IllegalArgumentException, so the unchecked cast only ever sees the two matched types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
        PhoneNumberAuthViewModel::class.java -> PhoneNumberAuthViewModel(reference, api)
        DateOfBirthViewModel::class.java -> DateOfBirthViewModel(reference, api)
        else -> throw IllegalArgumentException("Unknown view model $modelClass")
    } as T
}
