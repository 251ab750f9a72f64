/*
 * Checks normalizePhoneNumber, isValidNigerianPhone, normalizeExamType and isJambExam directly
 * with plain JUnit assertions. No activity or database is set up.
 */
package com.galvira.smart2utor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The phone and exam rules that login, accounts, profiles and registrations share. */
class AccountRulesTest {
    @Test
    fun phoneNumbersNormalizeToOneStoredForm() {
        listOf("08031234567", "+234 803-123-4567", "8031234567", "2348031234567", "(0803) 123 4567").forEach {
            // The raw input is the assertion message, so a failure names the spelling that did not
            // normalize.
            assertEquals(it, "2348031234567", normalizePhoneNumber(it))
        }
        assertTrue(isValidNigerianPhone("2349031234567"))
        // Whatever normalizing makes of this eleven-digit number, the result must still fail
        // validation.
        assertFalse(isValidNigerianPhone(normalizePhoneNumber("12345678901")))
        // After 234, a 6 is refused where 8 and 9 pass.
        assertFalse(isValidNigerianPhone("2346031234567"))
        // Twelve digits, one short of the stored form, is invalid.
        assertFalse(isValidNigerianPhone("234803123456"))
    }

    @Test
    fun examTypesNormalize() {
        assertEquals("JAMB / UTME", normalizeExamType(" jamb/utme "))
        // A bare JAMB maps to the same combined label as "jamb/utme".
        assertEquals("JAMB / UTME", normalizeExamType("JAMB"))
        assertEquals("WAEC", normalizeExamType(" waec "))
        assertEquals("Post UTME", normalizeExamType(" Post UTME "))
        assertTrue(isJambExam("JAMB / UTME"))
        assertFalse(isJambExam("NECO"))
    }
}
