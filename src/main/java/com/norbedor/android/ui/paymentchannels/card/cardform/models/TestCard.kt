/*
 * Pairs a test card's name string resource with its card scheme.
 */
package com.norbedor.android.ui.paymentchannels.card.cardform.models

import androidx.annotation.StringRes
import com.norbedor.android.ui.components.views.inputs.validators.CardType

data class TestCard(
    @StringRes val nameRes: Int,
    val cardScheme: CardType,
)
