/*
 * Holds a card charge's phone entry as a StateFlow of PhoneNumberAuthState and posts it to the
 * charge API. The screen reads state for the field and button, and result for the outcome. result
 * stays null until the first submit finishes.
 */
package com.norbedor.android.ui.paymentchannels.card.auth.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbedor.android.core.api.ChargeApiService
import com.norbedor.android.ui.models.Charge
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class PhoneNumberAuthState(
    val phoneNumber: String = "",
    val isValid: Boolean = false,
    val isSubmitting: Boolean = false,
)

/**
 * Sends the phone number a card charge asks for; result holds the charge the service returns.
 */
class PhoneNumberAuthViewModel(
    private val reference: String,
    private val api: ChargeApiService,
) : ViewModel() {
    private val _state = MutableStateFlow(PhoneNumberAuthState())
    val state: StateFlow<PhoneNumberAuthState> = _state
    private val _result = MutableStateFlow<Result<Charge>?>(null)
    val result: StateFlow<Result<Charge>?> = _result

    fun onPhoneNumberChanged(phoneNumber: String) {
        val digits = phoneNumber.filter(Char::isDigit)
        // The text is stored as typed, but validity counts digits only, so spaces and a leading
        // plus sign do not affect it.
        _state.update { it.copy(phoneNumber = phoneNumber, isValid = digits.length in 10..14) }
    }

    fun submit() {
        _state.update { it.copy(isSubmitting = true) }
        viewModelScope.launch {
            _result.value = runCatching {
                // The typed text is sent as it is, not just its digits.
                val response = api.submitPhone(mapOf("reference" to reference, "phone" to _state.value.phoneNumber))
                // A response without data becomes a failure that carries the service's message.
                response.data ?: throw IllegalStateException(response.message)
            }
            _state.update { it.copy(isSubmitting = false) }
        }
    }
}
