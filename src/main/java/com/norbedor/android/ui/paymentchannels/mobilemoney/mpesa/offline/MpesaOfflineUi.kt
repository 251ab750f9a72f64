/*
 * Lays out the pay bill screen for paying from the phone's own M-Pesa menu, and the numbered Lipa
 * na M-Pesa steps. MpesaOfflineUi holds no state. It stacks an instruction, three label/value rows
 * drawn by DetailRow and three buttons, and passes every click up through its callbacks. The
 * caller's show flags decide whether a row offers a copy button or a check mark. A caller that
 * clears a flag inside its copied callback therefore turns that row's button into a check.
 * PayWithLipaSteps numbers its string-array steps from one.
 */
package com.norbedor.android.ui.paymentchannels.mobilemoney.mpesa.offline

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import com.norbedor.android.ui.R
import com.norbedor.android.ui.components.buttons.PrimaryButton
import com.norbedor.android.ui.components.buttons.SecondaryButton
import com.norbedor.android.ui.components.buttons.StackTextButton
import com.norbedor.androiddesignsystem.PaystackTheme

/**
 * Pay bill details to pay from the phone's M-Pesa menu; each number can be copied.
 */
@Composable
fun MpesaOfflineUi(
    amount: String,
    paybillNumber: String,
    accountNumber: String,
    showPaybillNumberCopyIcon: Boolean,
    showAccountNumberCopyIcon: Boolean,
    onPaybillNumberCopied: () -> Unit,
    onAccountNumberCopied: () -> Unit,
    onDoneClicked: () -> Unit,
    onPayWithLipaClicked: () -> Unit,
    onOfflineBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(PaystackTheme.dimensions.spacing.double),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.pstk_mpesa_offline_instruction),
            textAlign = TextAlign.Center,
            style = PaystackTheme.typography.body.body16M,
        )
        // The amount row passes false and an empty callback, so it never offers copying. With a
        // non-empty label and amount it shows the check mark instead.
        DetailRow(stringResource(R.string.pstk_mpesa_offline_amount_label), amount, false) {}
        // Tapping copy puts paybillNumber itself on the clipboard, not the label, and only then
        // runs onPaybillNumberCopied.
        DetailRow(stringResource(R.string.pstk_paybill_business_number), paybillNumber, showPaybillNumberCopyIcon, onPaybillNumberCopied)
        DetailRow(stringResource(R.string.pstk_paybill_account_number), accountNumber, showAccountNumberCopyIcon, onAccountNumberCopied)
        // The screen only forwards the click, and the caller decides what completing the payment
        // means.
        PrimaryButton(text = stringResource(R.string.pstk_mpesa_offline_completed_payment_button_text), onClick = onDoneClicked)
        SecondaryButton(
            text = stringResource(R.string.pstk_mpesa_offline_with_lipa_instruction),
            onClick = onPayWithLipaClicked,
            modifier = Modifier.fillMaxWidth(),
        )
        StackTextButton(text = stringResource(R.string.pstk_switch_to_mpesa_express), onClick = onOfflineBackPressed)
    }
}

/**
 * Draws one row. The trailing slot holds a copy button when showCopyIcon is true, a check mark
 * when the flag is off and both texts are non-empty, and nothing otherwise. For example, an empty
 * value with the flag off leaves the slot blank.
 */
@Composable
private fun DetailRow(label: String, value: String, showCopyIcon: Boolean, onCopied: () -> Unit) {
    // Read during composition and captured by the click lambda below, which writes to this
    // clipboard when tapped.
    val clipboard = LocalClipboardManager.current
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // The weight lets the label take all the spare width, which pushes the value and icon to
        // the row's right edge.
        Text(label, Modifier.weight(1f), style = PaystackTheme.typography.body.body14R)
        Text(value, style = PaystackTheme.typography.body.body16M)
        if (showCopyIcon) {
            // The clipboard is set before onCopied runs, so the callback can rely on the copy
            // already being done.
            IconButton(onClick = {
                clipboard.setText(AnnotatedString(value))
                onCopied()
            }) { Icon(Icons.Outlined.ContentCopy, stringResource(R.string.pstk_icon_copy)) }
        } else if (label.isNotEmpty() && value.isNotEmpty()) {
            // With a null content description, accessibility services do not announce the check
            // mark.
            Icon(Icons.Filled.Check, null)
        }
    }
}

/**
 * The numbered steps of paying with Lipa na M-Pesa from the phone's menu.
 */
@Composable
fun PayWithLipaSteps(
    onPayWithLipaBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier, verticalArrangement = Arrangement.spacedBy(PaystackTheme.dimensions.spacing.single)) {
        Text(stringResource(R.string.pstk_how_to_lipa_steps), style = PaystackTheme.typography.body.body16M)
        // Each prefix is the array index plus one, so the third item reads "3. " followed by its
        // text. Reordering the array renumbers the steps.
        stringArrayResource(R.array.pstk_lipa_steps).forEachIndexed { index, step ->
            Text("${index + 1}. $step", style = PaystackTheme.typography.body.body14R)
        }
        // Only this button leaves the steps, through onPayWithLipaBackPressed.
        SecondaryButton(
            text = stringResource(R.string.pstk_from_lipa_steps_back_to_payment),
            onClick = onPayWithLipaBackPressed,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
