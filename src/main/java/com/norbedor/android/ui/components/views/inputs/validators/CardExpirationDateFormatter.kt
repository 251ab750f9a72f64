/*
 * Visual transformation for a card expiry field: the stored text stays as raw digits, and only the
 * shown text gets a slash.
 */
package com.norbedor.android.ui.components.views.inputs.validators

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

object CardExpirationDateFormatter {
    /**
     * Shows raw MMYY as MM/YY: the slash appears once a third digit is typed.
     */
    fun formatEnteredCardDate(text: AnnotatedString): TransformedText {
        val raw = text.text
        val shown = if (raw.length > 2) raw.substring(0, 2) + "/" + raw.substring(2) else raw
        val mapping = object : OffsetMapping {
            // Offsets past the second digit shift one place once the slash exists: raw "1234" is
            // shown as "12/34", raw offset 3 maps to 4, and offset 2 stays before the slash.
            override fun originalToTransformed(offset: Int): Int =
                if (offset > 2 && raw.length > 2) offset + 1 else offset

            override fun transformedToOriginal(offset: Int): Int =
                if (offset > 2 && raw.length > 2) offset - 1 else offset
        }
        return TransformedText(AnnotatedString(shown), mapping)
    }
}
