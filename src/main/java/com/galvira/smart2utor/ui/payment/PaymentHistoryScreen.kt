/*
 * Shows the payment history stored for one phone number, starts a sync when the screen opens, and
 * lets the user sync again with the refresh action. PaymentHistoryScreen collects the repository's
 * history flow as state and renders it. A LaunchedEffect keyed on the phone number and a counter
 * calls syncPaymentHistory; the sync result only sets a status message, and the rows shown always
 * come from the collected flow. PaymentSummaryCard counts and totals the successful records,
 * PaymentTransactionCard renders one record with formatPaymentDate, and EmptyPaymentHistory
 * centres a single message.
 */
package com.galvira.smart2utor.ui.payment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galvira.smart2utor.data.local.entity.PaymentHistoryLocal
import com.galvira.smart2utor.data.repository.PaymentHistoryRepository
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaymentHistoryScreen(
    phoneNumber: String,
    repository: PaymentHistoryRepository,
    onBack: () -> Unit
) {
    // Starts as an empty list, so until the flow first emits, the screen shows the syncing or
    // empty branch rather than the list.
    val paymentHistory by repository.getPaymentHistory(phoneNumber)
        .collectAsState(initial = emptyList())

    var isSyncing by remember {
        mutableStateOf(false)
    }

    var syncMessage by remember {
        mutableStateOf("")
    }

    // Only its changes matter, not its value: each increment changes a key of the LaunchedEffect
    // below, which makes the sync run again.
    var syncTrigger by remember {
        mutableStateOf(0)
    }

    // Runs on first composition and again whenever phoneNumber or syncTrigger changes; a key
    // change cancels any sync still running in this block before starting a new one.
    LaunchedEffect(phoneNumber, syncTrigger) {
        // With a blank number no sync starts and isSyncing stays false, so the blank-number
        // message below is the only content.
        if (phoneNumber.isBlank()) {
            return@LaunchedEffect
        }

        isSyncing = true

        val result = repository.syncPaymentHistory(phoneNumber)

        // A success count of 3 gives "3 new payment(s) synchronized.", while a count of 0 or less
        // gives the up-to-date text; a failure shows the exception's message, or the fixed
        // fallback text when that message is null.
        result.fold(
            onSuccess = { importedCount ->
                syncMessage = if (importedCount > 0) {
                    "$importedCount new payment(s) synchronized."
                } else {
                    "Payment history is up to date."
                }
            },
            onFailure = { throwable ->
                syncMessage =
                    throwable.message ?: "Unable to synchronize payment history."
            }
        )

        isSyncing = false
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text("Payment History")
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
                actions = {
                    IconButton(
                        onClick = {
                            if (phoneNumber.isNotBlank() && !isSyncing) {
                                // The guard stops a tap from restarting a sync that is still
                                // running, and stops taps when there is no number to sync.
                                syncTrigger++
                            }
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Refresh,
                            contentDescription = "Refresh Payment History"
                        )
                    }
                }
            )
        }
    ) { paddingValues ->
        if (phoneNumber.isBlank()) {
            // Branch order matters: the spinner branch needs both no rows and an active sync, so
            // rows already loaded stay visible during a refresh, and the empty text appears once a
            // sync ends with nothing stored.
            EmptyPaymentHistory(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                message = "No phone number is available."
            )
        } else if (paymentHistory.isEmpty() && isSyncing) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator()

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(text = "Synchronizing payment history...")
                }
            }
        } else if (paymentHistory.isEmpty()) {
            EmptyPaymentHistory(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                message = "No payment history found."
            )
        } else {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                item {
                    PaymentSummaryCard(
                        payments = paymentHistory
                    )
                }

                // The sync message appears only in this list branch; when no rows exist, a success
                // or failure message is never displayed.
                if (syncMessage.isNotBlank()) {
                    item {
                        Text(
                            text = syncMessage,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }

                // Keying by payment.id keeps each card tied to its record when the flow emits a
                // new list; LazyColumn rejects duplicate keys, so ids must be unique within the
                // list.
                items(
                    items = paymentHistory,
                    key = { payment -> payment.id }
                ) { payment ->
                    PaymentTransactionCard(
                        payment = payment
                    )
                }
            }
        }
    }
}

@Composable
private fun PaymentSummaryCard(
    payments: List<PaymentHistoryLocal>
) {
    // The status is trimmed and compared ignoring case, so " success " counts as successful; any
    // other status is left out of both the successful count and the total.
    val successfulPayments = payments.filter { payment ->
        payment.status.trim().equals("SUCCESS", ignoreCase = true)
    }

    // Amounts of 1500 marked SUCCESS and 2000 marked FAILED give a total of 1500, shown below as
    // "₦1,500.00".
    val totalPaid = successfulPayments.sumOf { payment ->
        payment.amount
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.primaryContainer
        )
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Payment Summary",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = "Transactions: ${payments.size}"
            )

            Text(
                text = "Successful: ${successfulPayments.size}"
            )

            // Locale.US fixes the comma for grouping and the dot for decimals, whatever the device
            // locale is.
            Text(
                text = "Total Paid: ₦${String.format(Locale.US, "%,.2f", totalPaid)}",
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
private fun PaymentTransactionCard(
    payment: PaymentHistoryLocal
) {
    Card(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A blank service name falls back to the generic title "Payment".
            Text(
                text = payment.serviceName.ifBlank {
                    "Payment"
                },
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(6.dp))

            // Exam type, description, category and subjects are optional: each line is shown only
            // when its text is not blank.
            if (payment.examType.isNotBlank()) {
                Text(text = "Exam: ${payment.examType}")
            }

            if (payment.description.isNotBlank()) {
                Text(text = payment.description)
            }

            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = "Amount: ₦${String.format(Locale.US, "%,.2f", payment.amount)}",
                fontWeight = FontWeight.Bold
            )

            Text(
                text = "Status: ${payment.status}"
            )

            if (payment.paymentCategory.isNotBlank()) {
                Text(
                    text = "Category: ${payment.paymentCategory}"
                )
            }

            if (payment.subjects.isNotBlank()) {
                Text(
                    text = "Subjects: ${payment.subjects}"
                )
            }

            Spacer(modifier = Modifier.height(6.dp))

            // Unlike the optional fields, the reference line is always shown, even when the
            // reference is empty.
            Text(
                text = "Reference: ${payment.reference}",
                style = MaterialTheme.typography.bodySmall
            )

            Text(
                text = formatPaymentDate(payment.paymentDate),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
private fun EmptyPaymentHistory(
    modifier: Modifier,
    message: String
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = message,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Treats the timestamp as milliseconds since the epoch and formats it in the device's default time
 * zone with a 12-hour clock; in UTC, 0 becomes "01 Jan 1970, 12:00 AM". Any exception during
 * formatting produces an empty string, which leaves that card's date line blank.
 */
private fun formatPaymentDate(timestamp: Long): String {
    return try {
        val formatter = SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US)
        formatter.format(Date(timestamp))
    } catch (_: Exception) {
        ""
    }
}
