/*
 * Starts and verifies a lesson payment over HTTP, then records a verified payment locally.
 * initializePaystackPayment posts the email, phone, exam and subjects, and returns a checkout URL
 * and a reference. verifyPaystackPayment later asks the server about that reference.
 * verifyPaymentResult runs the verification for the UI. On a paid reply it sets Compose state,
 * stores the enrolled exam and subjects in LessonRegistrationStore and saves a payment-history
 * row. Otherwise it clears the confirmed flag. Both server calls go through lessonPaymentCall,
 * which runs on Dispatchers.IO and throws on any non-2xx status.
 */
package com.galvira.smart2utor

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galvira.smart2utor.data.LessonRegistrationStore
import com.galvira.smart2utor.data.local.entity.PaymentHistoryLocal
import com.galvira.smart2utor.data.repository.PaymentHistoryRepository
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

private const val LESSON_PAYMENT_URL = "https://enrollment.example/api/payment/"

// One call to the lesson-payment server: a GET, or a POST of the JSON body; the reply's JSON object.
private suspend fun lessonPaymentCall(path: String, body: JSONObject? = null): JSONObject = withContext(Dispatchers.IO) {
    // The path is appended to the base URL as is, so it can carry a query string, as the verify
    // call does.
    val conn = URL(LESSON_PAYMENT_URL + path).openConnection() as HttpURLConnection
    conn.setRequestProperty("Accept", "application/json")
    conn.connectTimeout = 15_000
    conn.readTimeout = 15_000
    // A body turns the request into a JSON POST; without one the connection stays a GET.
    if (body != null) {
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")
        conn.outputStream.use { it.write(body.toString().toByteArray()) }
    }
    val code = conn.responseCode
    // The error stream is read for non-2xx codes; if the chosen stream is null, the text becomes
    // empty.
    val text = (if (code in 200..299) conn.inputStream else conn.errorStream)?.bufferedReader()?.use { it.readText() }.orEmpty()
    conn.disconnect()
    // The status is checked only after the reply is read and the connection is disconnected. A 2xx
    // reply whose text is not a JSON object makes JSONObject throw.
    if (code !in 200..299) throw IllegalStateException("Payment server error $code.")
    JSONObject(text)
}

/**
 * Reads each element as a string and drops blank ones, and a null array gives an empty list; e.g.
 * ["Math", "", "Physics"] becomes [Math, Physics].
 */
private fun JSONArray?.strings(): List<String> = List(this?.length() ?: 0) { this!!.optString(it) }.filter { it.isNotBlank() }

/** Starts a lesson-session payment: the checkout URL and the reference to verify afterwards. */
suspend fun initializePaystackPayment(email: String, phone: String, exam: String, subjects: List<String>): PaystackPaymentResult {
    val root = lessonPaymentCall(
        "initialize_payment.php",
        JSONObject().put("email", email).put("phone", phone).put("exam", exam).put("subjects", JSONArray(subjects))
    )
    // Missing fields take the org.json defaults: false for the flags, an empty string for text,
    // and 0.0 for amount.
    return PaystackPaymentResult(
        success = root.optBoolean("success"),
        paid = root.optBoolean("paid"),
        authorizationUrl = root.optString("authorization_url"),
        reference = root.optString("reference"),
        message = root.optString("message"),
        exam = root.optString("exam"),
        subjects = root.optJSONArray("subjects").strings(),
        amount = root.optDouble("amount", 0.0)
    )
}

/** Asks the lesson-payment server whether the payment with this reference was made. */
suspend fun verifyPaystackPayment(reference: String): PaystackVerificationResult {
    // The reference is trimmed and URL-encoded so it fits in the query string.
    val root = lessonPaymentCall("verify_payment.php?reference=" + URLEncoder.encode(reference.trim(), "UTF-8"))
    return PaystackVerificationResult(
        paid = root.optBoolean("paid"),
        reference = root.optString("reference"),
        exam = root.optString("exam"),
        amount = root.optLong("amount"),
        subjects = root.optJSONArray("subjects").strings(),
        message = root.optString("message")
    )
}

suspend fun verifyPaymentResult(
    referenceToVerify: String,
    context: Context,
    paymentHistoryRepository: PaymentHistoryRepository,
    paymentConfirmed: MutableState<Boolean>,
    paymentReference: MutableState<String>,
    loggedInPhoneNumber: MutableState<String>,
    loggedInCustomerEmail: MutableState<String>,
    exam: String,
    dashboardSubjects: MutableState<List<String>>,
    paymentVerifying: MutableState<Boolean>
) {
    try {
        // A network, status or parse failure throws here and lands in the catch below, which sets
        // paymentConfirmed to false.
        val result = verifyPaystackPayment(referenceToVerify)

        if (result.paid) {
            paymentConfirmed.value = true
            // If the server echoes no reference, the one that was asked about is used instead.
            paymentReference.value = result.reference.ifBlank {
                referenceToVerify
            }
            paymentConfirmed.value = true

            // Enrolment details come from the Paystack confirmation.
            val enrolledExam = result.exam
            val enrolledSubjects = result.subjects

            val lessonRegistrationStore =
                LessonRegistrationStore(context)

            // Enrolment is stored only when the server names an exam. Subjects are saved only
            // together with it, and only when the list is not empty.
            if (enrolledExam.isNotBlank()) {
                lessonRegistrationStore.markExamEnrolled(enrolledExam)

                if (enrolledSubjects.isNotEmpty()) {
                    lessonRegistrationStore.saveSubjects(
                        enrolledExam,
                        enrolledSubjects
                    )
                }
            }

            // If the server returns no exam or subjects, the history row uses the caller's exam
            // and the current dashboardSubjects instead; e.g. [Math, Physics] is stored as "Math,
            // Physics".
            paymentHistoryRepository.savePayment(
                PaymentHistoryLocal(
                    reference =
                        result.reference.ifBlank { referenceToVerify },
                    phoneNumber =
                        loggedInPhoneNumber.value.trim(),
                    email =
                        loggedInCustomerEmail.value.trim(),
                    serviceName = "My Session",
                    examType =
                        enrolledExam.ifBlank { exam },
                    amount = result.amount.toDouble(),
                    status = "SUCCESS",
                    subjects =
                        enrolledSubjects
                            .ifEmpty { dashboardSubjects.value }
                            .joinToString(", "),
                    paymentCategory = "EXAMINATION",
                    description = "My Session payment"
                )
            )

            showMessage(
                context,
                "Payment verified successfully! Your class is now unlocked."

            )
        } else {
            // An unpaid reply shows the server's own message when it has one.
            paymentConfirmed.value = false
            showMessage(
                context,
                result.message.ifBlank {
                    "Payment has not been confirmed by Paystack yet."
                }
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
        paymentConfirmed.value = false

        showMessage(
            context,
            e.message?.takeIf { it.isNotBlank() }
                ?: "Unable to verify payment. Please try again."
        )
    } finally {
        // Runs after a paid reply, an unpaid reply or a thrown error, so paymentVerifying is
        // cleared on every path.
        paymentVerifying.value = false
    }
}
