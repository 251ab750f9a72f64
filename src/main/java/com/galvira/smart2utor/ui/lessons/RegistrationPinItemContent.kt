/*
 * Draws one row of a lazy list of payment categories. invoke reads the item at the row index as a
 * PaymentCategory, works out its pin type and whether its code matches selectedCategory, and
 * passes these to PinCategoryCard. The selection and the validation message live in MutableState
 * holders supplied by the creator, so a click writes to them and rows that read selectedCategory
 * recompose.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.sourceInformationMarkerEnd
import androidx.compose.runtime.sourceInformationMarkerStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

// Row content of the payment category list; selecting a card clears the validation message.
class RegistrationPinItemContent(
    private val items: List<Any>,
    private val selectedCategory: MutableState<PaymentCategory?>,
    private val validationMessage: MutableState<String>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, itemIndex: Int, composer: Composer, changed: Int) {
        sourceInformation(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        var dirty: Int = changed
        // When the caller's flags carry no change information for scope, the composer is asked
        // instead; the index is handled the same way below.
        if (dirty and 6 == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        if (dirty and 48 == 0) {
            dirty = dirty or if (composer.changed(itemIndex)) 32 else 16
        }
        // The body runs unless the composer is skipping and the flags show that neither input
        // changed; in that case skipToGroupEnd keeps the earlier output.
        if (dirty and 147 != 146 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    802480018,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)"
                )
            }
            // The cast requires items to hold only PaymentCategory values; any other item, or an
            // index outside items, throws.
            val category = items[itemIndex] as PaymentCategory
            composer.startReplaceGroup(1492823685)
            sourceInformation(
                composer,
                "CN(category)*543@15627L200,553@15897L14,533@15334L599:RegistrationPinScreen.kt#7akm6m"
            )
            val pinType = categoryType(category.categoryCode)
            val selectedCategoryCode = selectedCategory.value?.categoryCode
            // With nothing selected, selectedCategoryCode is null, so the card counts as selected
            // only if its own code is also null.
            val selected = selectedCategoryCode == category.categoryCode
            sourceInformationMarkerStart(composer, -644567555, "CC(remember):RegistrationPinScreen.kt#9igjgp")
            val categoryChanged = composer.changed(category)
            var rememberedOnClick = composer.rememberedValue()
            // The click lambda captures this category, so it is rebuilt only when the category
            // changes or nothing is stored yet; otherwise the same instance is reused across
            // recompositions.
            if (categoryChanged || rememberedOnClick == Composer.Empty) {
                rememberedOnClick = {
                    selectedCategory.value = category
                    validationMessage.value = ""
                }
                composer.updateRememberedValue(rememberedOnClick)
            }
            val onClick = rememberedOnClick as Function0<Unit>
            sourceInformationMarkerEnd(composer)
            sourceInformationMarkerStart(composer, -644559101, "CC(remember):RegistrationPinScreen.kt#9igjgp")
            var rememberedFormatter = composer.rememberedValue()
            // The formatter depends on no input, so it is stored once and never replaced.
            if (rememberedFormatter == Composer.Empty) {
                rememberedFormatter = ::formatAmount
                composer.updateRememberedValue(rememberedFormatter)
            }
            val formatter = rememberedFormatter as (Double, String) -> String
            sourceInformationMarkerEnd(composer)
            PinCategoryCard(
                category,
                pinType,
                selected,
                onClick,
                formatter,
                composer,
                24576,
            )
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
