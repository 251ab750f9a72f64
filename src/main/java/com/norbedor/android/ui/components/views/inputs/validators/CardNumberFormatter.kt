/*
 * Visual transformation that spaces the raw card digits according to the scheme's CardType.groups.
 */
package com.norbedor.android.ui.components.views.inputs.validators

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText

object CardNumberFormatter {
    /**
     * Shows the digits in the scheme's groups with a space between them ("4084 0840 8408 4081",
     * Amex "3782 822463 10005"); the offset mapping keeps the cursor on the same digit.
     */
    fun formatCardNumberByType(cardType: CardType, text: AnnotatedString): TransformedText {
        // Raw offsets after which a space is shown, e.g. 4, 8, 12, 16.
        val breaks = cardType.groups.runningReduce(Int::plus).dropLast(1)
        val out = StringBuilder()
        text.text.forEachIndexed { index, c ->
            if (index > 0 && index in breaks) out.append(' ')
            out.append(c)
        }
        val mapping = object : OffsetMapping {
            // Only breaks strictly below offset are counted, so a cursor right after a group stays
            // before its space: with breaks 4 and 8, raw offset 4 maps to 4 and offset 5 maps to
            // 6.
            override fun originalToTransformed(offset: Int): Int = offset + breaks.count { it < offset }

            override fun transformedToOriginal(offset: Int): Int =
                (0..text.length).last { originalToTransformed(it) <= offset }
        }
        return TransformedText(AnnotatedString(out.toString()), mapping)
    }
}
