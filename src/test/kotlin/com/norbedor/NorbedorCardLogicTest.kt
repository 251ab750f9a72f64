/*
 * Unit tests, with no Android runtime, for the card helpers behind the norbedor payment UI. They
 * cover scheme detection from a number's leading digits, Luhn and expiry checks against a fixed
 * calendar, and formatters that insert spaces or a slash while mapping cursor offsets between
 * typed and shown text.
 */
package com.norbedor

import androidx.compose.ui.text.AnnotatedString
import com.norbedor.android.ui.components.views.inputs.validators.CardExpirationDateFormatter
import com.norbedor.android.ui.components.views.inputs.validators.CardNumberFormatter
import com.norbedor.android.ui.components.views.inputs.validators.CardType
import com.norbedor.android.ui.components.views.inputs.validators.CardValidationUtils
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Card scheme detection, number and expiry validation, and the display formatters. */
class NorbedorCardLogicTest {
    @Test
    fun schemeComesFromTheNumberPrefix() {
        val expected = mapOf(
            "4084084084084081" to CardType.VISA, "5399" to CardType.MASTERCARD, "2221" to CardType.MASTERCARD,
            "3782" to CardType.AMEX, "3056" to CardType.DINERS_CLUB, "3530" to CardType.JCB,
            "5061" to CardType.VERVE, "6500" to CardType.VERVE, "6011" to CardType.DISCOVER,
            "6304" to CardType.MAESTRO, "5018" to CardType.MAESTRO, "9" to CardType.UNKNOWN, "" to CardType.UNKNOWN,
        )
        expected.forEach { (number, type) -> assertEquals(number, type, CardValidationUtils.checkCardScheme(number)) }
    }

    @Test
    fun numberMustPassLuhnAndExpiryMustBeARealFutureMonth() {
        assertTrue(CardValidationUtils.isValidCardNumber("4084084084084081"))
        assertTrue(CardValidationUtils.isValidCardNumber("378282246310005"))
        // Differs from the first valid number only in its last digit, which breaks the Luhn
        // checksum.
        assertFalse(CardValidationUtils.isValidCardNumber("4084084084084082"))
        assertFalse(CardValidationUtils.isValidCardNumber("40840840"))
        val now = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 10) }
        // The pinned month itself still counts and the month before does not. Month 13 is refused,
        // and so is a string with a slash.
        assertTrue(CardValidationUtils.isValidExpiryDate("0326", now))
        assertTrue(CardValidationUtils.isValidExpiryDate("0127", now))
        assertFalse(CardValidationUtils.isValidExpiryDate("0226", now))
        assertFalse(CardValidationUtils.isValidExpiryDate("1327", now))
        assertFalse(CardValidationUtils.isValidExpiryDate("12/2", now))
    }

    @Test
    fun formattersGroupDigitsAndKeepTheCursorOnTheSameDigit() {
        val visa = CardNumberFormatter.formatCardNumberByType(CardType.VISA, AnnotatedString("408408408"))
        assertEquals("4084 0840 8", visa.text.text)
        // Visa groups in fours, giving 4084 0840 8. Offset 5 maps to 6, past the one space. Offset
        // 6 maps back to 5, and 5, just after the space, maps back to 4.
        assertEquals(6, visa.offsetMapping.originalToTransformed(5))
        assertEquals(5, visa.offsetMapping.transformedToOriginal(6))
        assertEquals(4, visa.offsetMapping.transformedToOriginal(5))
        val amex = CardNumberFormatter.formatCardNumberByType(CardType.AMEX, AnnotatedString("378282246310005"))
        assertEquals("3782 822463 10005", amex.text.text)
        // Amex groups 4, 6 and 5, so the 15 digits gain two spaces and the end offset 15 maps to
        // 17.
        assertEquals(17, amex.offsetMapping.originalToTransformed(15))
        val date = CardExpirationDateFormatter.formatEnteredCardDate(AnnotatedString("122"))
        // The slash appears once a third digit is typed: 122 shows as 12/2, and cursor 3 moves to
        // 4. Offset 2, before the slash, stays 2, and with only 12 typed no slash is added.
        assertEquals("12/2", date.text.text)
        assertEquals(4, date.offsetMapping.originalToTransformed(3))
        assertEquals(2, date.offsetMapping.transformedToOriginal(2))
        assertEquals("12", CardExpirationDateFormatter.formatEnteredCardDate(AnnotatedString("12")).text.text)
    }
}
