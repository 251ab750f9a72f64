/*
 * Starts a WAEC or NECO result verification payment. It trims and checks the form fields, posts an
 * initialize request through ResultVerificationRetrofit, and opens the returned authorization URL
 * with an ACTION_VIEW intent. Every outcome, from a failed check to an HTTP error or a thrown
 * exception, ends in a showMessage call on the stored context rather than a return value or a
 * propagated error. The form fields are fixed at construction, while the phone is read from its
 * MutableState only when the request is built.
 */
package com.galvira.smart2utor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.compose.runtime.MutableState

import com.galvira.smart2utor.ui.dashboard.ResultVerificationInitializeRequest
import com.galvira.smart2utor.ui.dashboard.ResultVerificationRetrofit

import java.io.IOException

import kotlinx.coroutines.CoroutineScope

import retrofit2.HttpException

class ResultVerificationPaymentStarter(
    private val registrationNumber: String,
    private val year: String,
    private val examType: String,
    private val email: String,
    private val context: Context,
    private val loggedInPhoneNumber: MutableState<String>
) {

    /**
     * The checks run in a fixed order and stop at the first failure, so only one message appears.
     * The exam type is upper-cased before the check, so " waec " passes as WAEC.
     */
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // Because run is inline, each return inside the block leaves invoke itself.
        run {
            try {
                val cleanRegistration = registrationNumber.trim()
                val cleanYear = year.trim()
                val cleanExam = examType.trim().uppercase()
                val cleanEmail = email.trim()

                if (cleanRegistration.isBlank()) {
                    showMessage(context, "Registration number is required.")
                    return
                }

                if (cleanYear.isBlank()) {
                    showMessage(context, "Examination year is required.")
                    return
                }

                if (cleanExam != "WAEC" && cleanExam != "NECO") {
                    showMessage(context, "Please select WAEC or NECO.")
                    return
                }

                if (cleanEmail.isBlank()) {
                    showMessage(context, "Email address is required.")
                    return
                }

                // This message is shown only after every check has passed and before the network
                // call.
                showMessage(context, "Connecting to payment server...")

                val request = ResultVerificationInitializeRequest(
                    registrationNumber = cleanRegistration,
                    year = cleanYear,
                    examType = cleanExam,
                    email = cleanEmail,
                    phone = loggedInPhoneNumber.value.trim()
                )

                Log.d(
                    "RESULT_VERIFICATION",
                    "Initializing payment"
                )

                Log.d(
                    "RESULT_VERIFICATION",
                    "Registration = $cleanRegistration"
                )

                Log.d(
                    "RESULT_VERIFICATION",
                    "Year = $cleanYear"
                )

                Log.d(
                    "RESULT_VERIFICATION",
                    "Exam = $cleanExam"
                )

                Log.d(
                    "RESULT_VERIFICATION",
                    "Email = $cleanEmail"
                )

                // Retrofit returns a Response when the reply is not 2xx, which is handled below.
                // Connection failures throw instead and fall to the IOException catch.
                val response =
                    ResultVerificationRetrofit.api
                        .initializePayment(request)

                Log.d(
                    "RESULT_VERIFICATION",
                    "HTTP CODE = ${response.code()}"
                )

                if (response.isSuccessful) {

                    val body = response.body()

                    // A 2xx reply still counts as a failure if the body is missing, its status
                    // flag is false or its data is null. In that case the server's message is
                    // shown if it has non-blank text, otherwise a generic message.
                    if (
                        body == null ||
                        !body.status ||
                        body.data == null
                    ) {
                        val message =
                            body?.message?.trim().orEmpty()

                        showMessage(
                            context = context,
                            message =
                                if (message.isBlank()) {
                                    "Could not initialize Result Verification payment."
                                } else {
                                    message
                                }
                        )
                        return
                    }

                    // Both authorization_url and reference are trimmed, with null turned into an
                    // empty string. The blank check below therefore covers both missing and
                    // whitespace-only URLs.
                    val paymentUrl =
                        body.data.authorization_url
                            .orEmpty()
                            .trim()

                    val reference =
                        body.data.reference
                            .orEmpty()
                            .trim()

                    // The request ID and amount default to 0 when absent and are only logged;
                    // nothing in this method stores them.
                    val requestId =
                        body.data.request_id
                            ?: 0

                    val amount =
                        body.data.amount
                            ?: 0

                    Log.d(
                        "RESULT_VERIFICATION",
                        "Reference = $reference"
                    )

                    Log.d(
                        "RESULT_VERIFICATION",
                        "Request ID = $requestId"
                    )

                    Log.d(
                        "RESULT_VERIFICATION",
                        "Amount = $amount"
                    )

                    // An empty reference or zero amount does not stop the flow; only a blank URL
                    // does.
                    if (paymentUrl.isBlank()) {
                        showMessage(
                            context = context,
                            message =
                                "Paystack payment link was not returned."
                        )
                        return
                    }

                    // startActivity can throw, for example when no app handles the URL. Catching
                    // it here shows a payment-page message instead of letting the outer handler
                    // show its generic error text.
                    try {
                        context.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(paymentUrl)
                            )
                        )

                        showMessage(
                            context = context,
                            message = "Opening payment page..."
                        )
                    } catch (
                        error: Exception
                    ) {

                        Log.e(
                            "RESULT_VERIFICATION",
                            "Could not open Paystack",
                            error
                        )

                        showMessage(
                            context = context,
                            message =
                                "Unable to open the payment page."
                        )
                    }

                    // Ends the success branch, so the HTTP error mapping below runs only for codes
                    // outside 2xx.
                    return
                }

                // A missing error body becomes an empty string, so the log line is still written.
                val errorBody =
                    response
                        .errorBody()
                        ?.string()
                        .orEmpty()

                Log.e(
                    "RESULT_VERIFICATION",
                    "HTTP ERROR ${response.code()}: $errorBody"
                )

                // Codes 400, 404 and 500 each have their own wording, and 502 through 599 share
                // one. Any other code, such as 401 or 501, shows the raw number, for example
                // "Payment server error 401.".
                val message =
                    when (response.code()) {

                        400 ->
                            "Invalid Result Verification request."

                        404 ->
                            "Result Verification payment service is unavailable."

                        500 ->
                            "Server error. Please try again later."

                        in 502..599 ->
                            "Unable to connect to the payment server."

                        else ->
                            "Payment server error ${response.code()}."
                    }

                showMessage(
                    context = context,
                    message = message
                )

            } catch (
                error: HttpException
            ) {

                // The catch order matters: HttpException and IOException sit before the general
                // Exception, which would otherwise catch them and show its generic text.
                Log.e(
                    "RESULT_VERIFICATION",
                    "HTTP exception",
                    error
                )

                showMessage(
                    context = context,
                    message =
                        "Payment server error: ${
                            error.message
                                ?: "HTTP error"
                        }"
                )

            } catch (
                error: IOException
            ) {

                Log.e(
                    "RESULT_VERIFICATION",
                    "Network error",
                    error
                )

                showMessage(
                    context = context,
                    message =
                        "Unable to connect to the payment server. Please check your internet connection."
                )

            } catch (
                error: Exception
            ) {

                // Any other exception lands here and shows its own message if it has one,
                // otherwise a fallback message.
                Log.e(
                    "RESULT_VERIFICATION",
                    "Payment initialization failed",
                    error
                )

                showMessage(
                    context = context,
                    message =
                        "Payment error: ${
                            error.message
                                ?: "Unable to initialize payment."
                        }"
                )
            }
        }
    }
}
