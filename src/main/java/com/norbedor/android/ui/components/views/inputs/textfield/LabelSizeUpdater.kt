/*
 * Serves as a size callback that stores the measured label size, scaled by labelProgress, in
 * shared mutable state.
 */
package com.norbedor.android.ui.components.views.inputs.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size

internal class LabelSizeUpdater constructor(
    private val labelProgress: Float,
    private val labelSize: MutableState<Size>,
) : (Size) -> Unit {
    override fun invoke(size: Size) {
        // Size 100x20 at progress 0.5 is stored as 50x10, and progress 0 stores 0x0.
        val labelWidth = size.width * labelProgress
        val labelHeight = size.height * labelProgress
        // Only write the state when the scaled size actually changed
        if (labelSize.value.width != labelWidth || labelSize.value.height != labelHeight) {
            labelSize.value = Size(labelWidth, labelHeight)
        }
    }
}
