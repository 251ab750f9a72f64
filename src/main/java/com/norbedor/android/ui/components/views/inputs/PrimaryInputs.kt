/*
 * Input composables built on StackTextField. The text input checks the length of each edit before
 * handing it to the caller, who holds the value. The drop-down shows the caller's selected item in
 * a field that ignores typing and opens a DropdownMenu of the items. It reports the picked index
 * through onItemSelected, so the caller can update selectedItemIndex.
 */
package com.norbedor.android.ui.components.views.inputs

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.input.KeyboardType
import com.norbedor.android.ui.components.views.inputs.textfield.StackTextField

/**
 * A labelled text field; edits longer than characterLimit are dropped.
 */
@Composable
fun PrimaryTextInputField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    placeholder: String,
    modifier: Modifier = Modifier,
    characterLimit: Int = Int.MAX_VALUE,
    keyboardType: KeyboardType = KeyboardType.Text,
) {
    // The value belongs to the caller, so a dropped edit leaves the old text showing: with
    // characterLimit 4 and "1234" shown, typing a fifth digit yields "12345", which is never
    // passed on.
    StackTextField(
        value = value,
        onValueChange = { if (it.length <= characterLimit) onValueChange(it) },
        modifier = modifier,
        label = { Text(label) },
        placeholder = { Text(placeholder) },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    )
}

/**
 * A read-only field showing the selected item; focusing it opens the list of items.
 */
@Composable
fun PrimaryDropDownMenu(
    menuItems: List<String>,
    onItemSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    selectedItemIndex: Int = -1,
    label: String = "",
) {
    // Whether the menu is open is remembered only in this composition; the caller sees nothing but
    // the selected index.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        // getOrElse turns the default -1, or any index outside menuItems, into an empty field;
        // onValueChange ignores input, and showKeyboardOnFocus is false, so focusing the field
        // does not raise the keyboard.
        StackTextField(
            value = menuItems.getOrElse(selectedItemIndex) { "" },
            onValueChange = {},
            // Opens when the field gains focus, and on a tap while it already has focus.
            modifier = Modifier.fillMaxWidth().onFocusChanged { if (it.isFocused) expanded = true }.pointerInput(Unit) {
                awaitEachGesture {
                    // The Initial pass sees the press before the text field's own handlers, which
                    // run in the Main pass, and nothing is consumed here, so the field still
                    // receives the tap.
                    awaitFirstDown(pass = PointerEventPass.Initial)
                    // A null result means the pointer was cancelled or moved out of bounds, so
                    // only a completed tap opens the menu.
                    if (waitForUpOrCancellation(PointerEventPass.Initial) != null) expanded = true
                }
            },
            label = { Text(label) },
            trailingComponent = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
            showKeyboardOnFocus = false,
        )
        // Picking an item closes the menu before reporting its index; a dismiss request, such as a
        // tap outside, only closes it.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            menuItems.forEachIndexed { index, item ->
                DropdownMenuItem(text = { Text(item) }, onClick = {
                    expanded = false
                    onItemSelected(index)
                })
            }
        }
    }
}
