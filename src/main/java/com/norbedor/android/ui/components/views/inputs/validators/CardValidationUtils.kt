/*
 * Card checks for the input forms: scheme detection from the leading digits, number validation,
 * and MMYY expiry validation against a given Calendar.
 */
package com.norbedor.android.ui.components.views.inputs.validators

import java.util.Calendar

object CardValidationUtils {
    /**
     * The scheme whose prefix the digits start with; the enum order settles overlaps (Verve's 506x
     * before Maestro's 50, Discover's 65 before Maestro's 6).
     */
    fun checkCardScheme(cardNumber: String): CardType {
        // Non-digits are dropped first, so spaced input such as "4084 0840" is matched on its
        // digits alone.
        val digits = cardNumber.filter(Char::isDigit)
        return CardType.entries.firstOrNull { it != CardType.UNKNOWN && it.prefix.containsMatchIn(digits) }
            ?: CardType.UNKNOWN
    }

    /**
     * 12 to 19 digits of a known scheme that pass the Luhn check.
     */
    fun isValidCardNumber(cardNumber: String): Boolean {
        // Unlike checkCardScheme, this check rejects the number if it contains any non-digit,
        // including a space.
        if (cardNumber.length !in 12..19 || !cardNumber.all(Char::isDigit)) return false
        if (checkCardScheme(cardNumber) == CardType.UNKNOWN) return false
        val sum = cardNumber.reversed().mapIndexed { index, c ->
            val digit = c - '0'
            // This is the Luhn doubling: every second digit from the right is doubled, and a
            // result above 9 has 9 taken off, so an 8 counts as 7.
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        return sum % 10 == 0
    }

    /**
     * MMYY with a month 01 to 12, not before the current month.
     */
    fun isValidExpiryDate(expiry: String, now: Calendar = Calendar.getInstance()): Boolean {
        if (expiry.length != 4 || !expiry.all(Char::isDigit)) return false
        val month = expiry.substring(0, 2).toInt()
        val year = 2000 + expiry.substring(2).toInt()
        if (month !in 1..12) return false
        val thisYear = now.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, hence the +1, so a card expiring in the current month
        // still passes; passing now fixes the clock for tests.
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1)
    }
}
