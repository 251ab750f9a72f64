package com.norbedor.android.ui.paymentchannels.card.cardform

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norbedor.android.ui.components.views.inputs.validators.CardType
import com.norbedor.android.ui.paymentchannels.card.cardform.models.TestCard
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * A list of selectable test cards.
 *
 * @param testCards The list of test cards to display.
 * @param selectedIndex The index of the currently selected card, or null if none selected.
 * @param onCardSelected Callback invoked when the user selects a card.
 * @param modifier Modifier for the list.
 */
@Composable
internal fun TestCardList(
    testCards: List<TestCard>,
    selectedIndex: Int?,
    onCardSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(PaystackTheme.dimensions.spacing.double),
        horizontalAlignment = Alignment.Start,
    ) {
        // Selection is by position, so selectedIndex must follow this list's order; null or an
        // out-of-range index leaves every card unselected.
        testCards.forEachIndexed { index, card ->
            TestCardItem(
                card = card,
                isSelected = selectedIndex == index,
                modifier = Modifier
                    .clickable { onCardSelected(index) },
            )
        }
    }
}

/**
 * A single selectable test card item.
 *
 * Follows PayStack Design System patterns for card components:
 * - Border using neutralColors.silver
 * - Standard spacing using spacing tokens
 * - RadioButton with stackGreen, navy01
 *
 * @param card The test card data to display.
 * @param isSelected Whether this card is currently selected.
 * @param modifier Modifier for the item.
 */
@Composable
private fun TestCardItem(
    card: TestCard,
    isSelected: Boolean,
    modifier: Modifier = Modifier,
) {
    // The border and the clip share this shape so their corners match.
    val borderShape = RoundedCornerShape(PaystackTheme.dimensions.borderRadius.large)
    // Order matters. Clipping before the caller's modifier keeps the click ripple inside the
    // rounded border, and padding after it makes the padded area clickable too.
    Row(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = PaystackTheme.colors.neutralColors.silver,
                shape = borderShape,
            )
            .clip(borderShape)
            .then(modifier)
            .padding(PaystackTheme.dimensions.spacing.double),
        horizontalArrangement = Arrangement.spacedBy(PaystackTheme.dimensions.spacing.single),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClick is null so the radio button takes no clicks of its own; a tap anywhere on the
        // row reaches the caller's clickable and selects the card.
        RadioButton(
            selected = isSelected,
            onClick = null,
            colors = RadioButtonDefaults.colors(
                selectedColor = PaystackTheme.colors.secondaryColors.stackGreen,
                unselectedColor = PaystackTheme.colors.primaryColors.navy01,
            ),
        )

        // Weight 1f lets the name fill the spare width, which pushes the logo to the end of the
        // row.
        Text(
            text = stringResource(card.nameRes),
            modifier = Modifier.weight(1f),
            style = PaystackTheme.typography.body.body14R,
        )

        // The logo shows only on the selected card and never for CardType.UNKNOWN. It fades in and
        // out rather than popping.
        AnimatedVisibility(
            visible = isSelected && card.cardScheme != CardType.UNKNOWN,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Image(
                painter = painterResource(card.cardScheme.logoRes),
                contentDescription = stringResource(card.cardScheme.nameRes),
                modifier = Modifier.width(PaystackTheme.dimensions.spacing.quad),
            )
        }
    }
}
