/*
 * Card schemes known to the input fields. Each constant carries a prefix regex that
 * CardValidationUtils.checkCardScheme tests against the leading digits. It also carries the group
 * sizes CardNumberFormatter uses to place spaces, and drawable and string resources for its logo
 * and name.
 */
package com.norbedor.android.ui.components.views.inputs.validators

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.norbedor.android.ui.R

/**
 * Card schemes: the number prefixes that mark each, where the spaces go when the number is shown,
 * and its logo and name.
 */
enum class CardType(
    internal val prefix: Regex,
    internal val groups: List<Int>,
) {
    /**
     * Group sizes add up to the longest number the layout covers: 4+4+4+4+3 is 19 digits, while
     * the 4, 6, 5 layout below is 15.
     */
    VISA(Regex("^4"), listOf(4, 4, 4, 4, 3)),
    AMEX(Regex("^3[47]"), listOf(4, 6, 5)),
    DINERS_CLUB(Regex("^3(0[0-5]|[689])"), listOf(4, 6, 4, 5)),
    JCB(Regex("^35"), listOf(4, 4, 4, 4, 3)),
    /**
     * Prefixes overlap: 6500 here also matches the 65 and 6 prefixes below, and checkCardScheme
     * takes the first match in declaration order, so moving a constant changes which scheme wins.
     */
    VERVE(Regex("^(506(0|1)|507[89]|6500)"), listOf(4, 4, 4, 4, 3)),
    DISCOVER(Regex("^6(011|4[4-9]|5)"), listOf(4, 4, 4, 4, 3)),
    MASTERCARD(Regex("^(5[1-5]|2[2-7])"), listOf(4, 4, 4, 4, 3)),
    MAESTRO(Regex("^(5[06-8]|6)"), listOf(4, 4, 4, 4, 3)),
    /**
     * UNKNOWN is the fallback; checkCardScheme never tests its regex.
     */
    UNKNOWN(Regex("^$"), listOf(4, 4, 4, 4, 3));

    val logoRes: Int
        @DrawableRes get() = when (this) {
            VISA -> R.drawable.pstk_visa
            AMEX -> R.drawable.pstk_amex
            DINERS_CLUB -> R.drawable.pstk_diners
            JCB -> R.drawable.pstk_jcb
            DISCOVER -> R.drawable.pstk_discover
            MAESTRO -> R.drawable.pstk_maestro
            MASTERCARD -> R.drawable.pstk_mastercard
            VERVE -> R.drawable.pstk_verve
            UNKNOWN -> R.drawable.pstk_unknown
        }

    val nameRes: Int
        @StringRes get() = when (this) {
            VISA -> R.string.pstk_card_scheme_visa
            AMEX -> R.string.pstk_card_scheme_amex
            DINERS_CLUB -> R.string.pstk_card_scheme_diners
            JCB -> R.string.pstk_card_scheme_jcb
            DISCOVER -> R.string.pstk_card_scheme_discover
            MAESTRO -> R.string.pstk_card_scheme_maestro
            MASTERCARD -> R.string.pstk_card_scheme_mastercard
            VERVE -> R.string.pstk_card_scheme_verve
            UNKNOWN -> R.string.pstk_unknown
        }
}
