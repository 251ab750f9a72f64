/*
 * Outlined lock and credit card icons for input fields; with a null content description,
 * accessibility services treat them as decoration.
 */
package com.norbedor.android.ui.components.views.inputs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Composable
fun CVVIcon() {
    Icon(Icons.Outlined.Lock, contentDescription = null)
}

@Composable
fun CardNumberIcon() {
    Icon(Icons.Outlined.CreditCard, contentDescription = null)
}
