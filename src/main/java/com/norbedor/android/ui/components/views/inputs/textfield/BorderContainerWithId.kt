/*
 * Wraps a composable in a Box tagged with the layout id "Container" so a parent layout can find
 * and measure it by that tag.
 */
package com.norbedor.android.ui.components.views.inputs.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

internal class BorderContainerWithId constructor(
    val container: @Composable (() -> Unit),
) {
    @Composable
    operator
    fun invoke() {
        // propagateMinConstraints passes the incoming minimum width and height on to the content,
        // so the container is at least as large as the slot it is given.
        Box(
            Modifier.layoutId("Container"),
            propagateMinConstraints = true
        ) {
            container()
        }
    }
}
