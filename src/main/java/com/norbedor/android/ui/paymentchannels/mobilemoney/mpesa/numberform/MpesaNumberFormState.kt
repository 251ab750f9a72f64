/*
 * Holds the M-Pesa phone number form's inputs and derives two values from them: the amount label
 * shown to the user and whether the typed number is accepted.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.numberform

import com.norbedor.android.core.api.models.MobileMoneyChannelOption
import java.util.Locale

/**
 * Both derived values are getters, so every read recomputes from the current fields. matches needs
 * the whole string to fit the pattern, so "+254712345678" and "254712345678" pass, but spaces or
 * dashes fail.
 */
data class MpesaNumberFormState(
    val amountInKobo: Long,
    val currency: String,
    val channelOptions: List<MobileMoneyChannelOption>,
    val selectedChannel: String,
    val phoneNumber: String,
    val isProcessing: Boolean = false,
) {
    /** E.g. "KES 900.00" for 90_000 kobo (the currency's hundredth unit). */
    val amountText: String
        get() = "$currency ${String.format(Locale.US, "%,.2f", amountInKobo / 100.0)}"

    /** A Kenyan mobile number: 07XXXXXXXX or 01XXXXXXXX, or the same with 254 for the 0. */
    val isPhoneNumberValid: Boolean
        get() = phoneNumber.matches(Regex("(0|\\+?254)[17]\\d{8}"))
}
