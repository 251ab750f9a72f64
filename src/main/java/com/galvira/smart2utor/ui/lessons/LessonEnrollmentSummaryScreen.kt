/*
 * Handles the lesson-session payment step. startLessonPayment asks for a payment to be
 * initialised, stores the returned reference in shared state and opens the checkout URL with a
 * view intent. If anything goes wrong, it shows a message instead. LessonEnrollmentSummaryScreen
 * lists the chosen subjects and then shows one of three payment states, driven entirely by its
 * parameters. Its Pay and verify buttons only call back to the caller, which decides when to run
 * the payment function and when to confirm.
 */
package com.galvira.smart2utor.ui.lessons

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvira.smart2utor.SmartPurple
import com.galvira.smart2utor.initializePaystackPayment
import com.galvira.smart2utor.showMessage

/**
 * Starts the lesson-session payment for the exam's subjects: keeps the reference for the later check
 * and opens the checkout page in the browser.
 */
suspend fun startLessonPayment(context: Context, email: String, phone: String, exam: String, subjects: List<String>, paymentReference: MutableState<String>) {
    // Any exception thrown while initialising the payment or opening the page becomes a "Payment
    // error" message, and nothing is rethrown.
    try {
        val result = initializePaystackPayment(email, phone, exam, subjects)
        // Both conditions must hold, so a success result with a blank URL is handled as a failure.
        if (result.success && result.authorizationUrl.isNotBlank()) {
            // The reference is stored before the activity starts, so if startActivity throws (for
            // example, when no app handles the view intent), the reference stays set and the catch
            // shows the error.
            paymentReference.value = result.reference
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(result.authorizationUrl)))
        } else {
            // A blank message from the result falls back to the fixed text.
            showMessage(context, result.message.ifBlank { "Could not initialize payment." })
        }
    } catch (e: Exception) {
        showMessage(context, "Payment error: ${e.message}")
    }
}

/** The subjects a lesson-session payment covers, the payment and its check, then the way to the lessons. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LessonEnrollmentSummaryScreen(
    exam: String,
    subjects: List<String>,
    paymentConfirmed: Boolean,
    paymentReference: String,
    paymentVerifying: Boolean,
    onBack: () -> Unit,
    onPay: () -> Unit,
    onVerifyPayment: () -> Unit,
    onOpenMyLessons: () -> Unit,
) {
    // The Scaffold's inner padding is applied to the list so that the first item is not drawn
    // under the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Lesson Enrollment", color = SmartPurple, fontWeight = FontWeight.Bold) },
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsLessonEnrollmentSummaryScreen.backIcon) },
            )
        },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            item { Text(exam, color = SmartPurple, fontSize = 20.sp, fontWeight = FontWeight.Bold) }
            // Each subject becomes a card tinted with SmartPurple at 7% alpha. No key is given, so
            // cards are tracked by position.
            items(subjects) { subject ->
                Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = SmartPurple.copy(alpha = 0.07f))) {
                    Text(subject, Modifier.padding(14.dp), fontSize = 15.sp)
                }
            }
            item(content = ComposableSingletonsLessonEnrollmentSummaryScreen.subjectListFootnote)
            item {
                Column {
                // Example: if the payment is not confirmed and the reference is "", only Pay
                // shows. Once a non-blank reference arrives, Pay and the verify button both show.
                // When confirmed, both buttons are replaced by the green line quoting the
                // reference.
                if (paymentConfirmed) {
                    Text("Payment confirmed ($paymentReference).", color = Color(0xFF2E7D32), fontWeight = FontWeight.Bold)
                } else {
                    // Disabled when there are no subjects, so a payment cannot be started for an
                    // empty selection.
                    Button(onPay, Modifier.fillMaxWidth().height(52.dp), enabled = subjects.isNotEmpty(), colors = ButtonDefaults.buttonColors(containerColor = SmartPurple)) {
                        Text("Pay for Lesson Session")
                    }
                    // The verify button appears only after a reference exists, and Pay stays
                    // available beside it.
                    if (paymentReference.isNotBlank()) {
                        OutlinedButton(onVerifyPayment, Modifier.fillMaxWidth().padding(top = 10.dp).height(52.dp), enabled = !paymentVerifying) {
                            // While verification runs, the button is disabled and shows a spinner
                            // in place of its label, which stops repeat taps.
                            if (paymentVerifying) CircularProgressIndicator(Modifier.height(22.dp), strokeWidth = 2.dp) else Text("I've Completed Payment")
                        }
                    }
                }
                }
            }
            item {
                // This button is shown in every payment state, not only after confirmation.
                Button(
                    onOpenMyLessons,
                    Modifier.fillMaxWidth().height(52.dp),
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = SmartPurple),
                    content = ComposableSingletonsLessonEnrollmentSummaryScreen.openMyLessonsButtonContent,
                )
            }
        }
    }
}
