/*
 * Collects a date of birth as a month index plus day and year text. Every setter ends in refresh,
 * so the authorize button's flag tracks each change. onAuthorize then sends the date as
 * year-month-day to the charge API and puts the outcome in result.
 */
package com.norbedor.android.ui.paymentchannels.card.dateofbirth.views

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norbedor.android.core.api.ChargeApiClient
import com.norbedor.android.core.api.ChargeApiService
import java.text.DateFormatSymbols
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Month, day and year of birth for a card charge. The defaults let viewModel() make it without a
 * factory; result turns true once the service takes the date.
 */
class DateOfBirthViewModel(
    private val reference: String = "",
    private val api: ChargeApiService = ChargeApiClient.api,
) : ViewModel() {
    /**
     * Month names follow the default locale; empty entries, which the symbols array can contain,
     * are dropped, so index 0 is the first month.
     */
    val monthList: StateFlow<List<String>> = MutableStateFlow(DateFormatSymbols().months.filter(String::isNotEmpty))
    private val _selectedMonthIndex = MutableStateFlow(-1)
    val selectedMonthIndex: StateFlow<Int> = _selectedMonthIndex
    private val _dayText = MutableStateFlow("")
    val dayText: StateFlow<String> = _dayText
    private val _yearText = MutableStateFlow("")
    val yearText: StateFlow<String> = _yearText
    private val _isAuthorizationButtonEnabled = MutableStateFlow(false)
    val isAuthorizationButtonEnabled: StateFlow<Boolean> = _isAuthorizationButtonEnabled
    private val _isSubmitting = MutableStateFlow(false)
    val isSubmitting: StateFlow<Boolean> = _isSubmitting
    private val _result = MutableStateFlow(false)
    val result: StateFlow<Boolean> = _result

    fun selectMonth(index: Int) {
        _selectedMonthIndex.value = index
        refresh()
    }

    fun updateDay(day: String) {
        // Input containing a non-digit is ignored and the old text kept; an empty string passes
        // all, so clearing the field is accepted.
        if (day.all(Char::isDigit)) _dayText.value = day
        refresh()
    }

    fun updateYear(year: String) {
        if (year.all(Char::isDigit)) _yearText.value = year
        refresh()
    }

    private fun refresh() {
        // The day must parse to 1..31 and the year must be exactly four characters long; an empty
        // or unparsable day counts as 0 and keeps the button off.
        _isAuthorizationButtonEnabled.value = _selectedMonthIndex.value >= 0 &&
            (_dayText.value.toIntOrNull() ?: 0) in 1..31 && _yearText.value.length == 4
    }

    fun onAuthorize() {
        _isSubmitting.value = true
        // Relies on refresh having enabled the button, because toInt throws on an empty day. Month
        // index 2 with day "7" gives "-03-07" after the year.
        val birthday = "%s-%02d-%02d".format(_yearText.value, _selectedMonthIndex.value + 1, _dayText.value.toInt())
        viewModelScope.launch {
            _result.value = runCatching {
                api.submitBirthday(mapOf("reference" to reference, "birthday" to birthday)).status
            }.getOrDefault(false)
            _isSubmitting.value = false
        }
    }
}
