/*
 * Sends a trimmed result checker payment request through ResultCheckerRetrofit and, when the reply
 * carries an authorization URL, opens it with an ACTION_VIEW intent. Failures are reported to the
 * user through showMessage: a missing link, a failed launch, an unsuccessful body, a non-2xx HTTP
 * code, or any thrown exception. A progress message is shown before the request is built. The
 * network call is a suspend function, so the caller must run this inside a coroutine. The context
 * is used both for messages and for starting the activity.
 */
package com.galvira.smart2utor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.galvira.smart2utor.data.model.ResultCheckerInitializeRequest
import com.galvira.smart2utor.ui.dashboard.ResultCheckerRetrofit

/**
 * Starts a result checker payment and opens the returned Paystack page.
 */
suspend fun initializePayment(
    registrationNumber: String,
    year: String,
    examType: String,
    email: String,
    phone: String,
    context: Context
) {
    try {
        showMessage(
            context,
            "Connecting to payment server..."
        )

        // Every field is trimmed, and the exam type is also upper-cased, so " abc " is sent as
        // "ABC".
        val request =
            ResultCheckerInitializeRequest(
                registrationNumber =
                    registrationNumber
                        .trim(),

                year =
                    year
                        .trim(),

                examType =
                    examType
                        .trim()
                        .uppercase(),

                email =
                    email
                        .trim(),

                phone =
                    phone
                        .trim()
            )

        // The request fields, including email and phone, are written to logcat under the
        // RESULT_CHECKER tag, between separator lines.
        Log.d(
            "RESULT_CHECKER",
            "================================"
        )

        Log.d(
            "RESULT_CHECKER",
            "INITIALIZING PAYMENT"
        )

        Log.d(
            "RESULT_CHECKER",
            "Exam = ${request.examType}"
        )

        Log.d(
            "RESULT_CHECKER",
            "Year = ${request.year}"
        )

        Log.d(
            "RESULT_CHECKER",
            "Registration = ${request.registrationNumber}"
        )

        Log.d(
            "RESULT_CHECKER",
            "Email = ${request.email}"
        )

        Log.d(
            "RESULT_CHECKER",
            "Phone = ${request.phone}"
        )

        Log.d(
            "RESULT_CHECKER",
            "================================"
        )

        val response =
            ResultCheckerRetrofit.api
                .initializePayment(
                    request
                )

        Log.d(
            "RESULT_CHECKER",
            "HTTP CODE = ${response.code()}"
        )

        // isSuccessful is true only for HTTP 2xx codes. Any other code skips this block and goes
        // to the error-body handling below.
        if (
            response.isSuccessful
        ) {
            val body =
                response.body()

            Log.d(
                "RESULT_CHECKER",
                "BODY = $body"
            )

            val data =
                body?.data

            // A 2xx reply still counts as a failure unless the body exists, its status flag is
            // true, and it carries data.
            if (
                body != null &&
                body.status &&
                data != null
            ) {
                val paystackUrl =
                    data.authorization_url
                        ?.trim()

                // A missing reference becomes an empty string, so the log line prints nothing
                // rather than null.
                val reference =
                    data.reference
                        ?.trim()
                        .orEmpty()

                val purchaseId =
                    data.purchase_id

                val serverAmount =
                    data.amount

                Log.d(
                    "RESULT_CHECKER",
                    "REFERENCE = $reference"
                )

                Log.d(
                    "RESULT_CHECKER",
                    "PURCHASE ID = $purchaseId"
                )

                Log.d(
                    "RESULT_CHECKER",
                    "SERVER AMOUNT = $serverAmount"
                )

                // A null or blank link stops here with a message before any intent is built.
                if (
                    paystackUrl.isNullOrBlank()
                ) {
                    showMessage(
                        context,
                        "Paystack payment link was not returned."
                    )
                    return
                }

                val intent =
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(
                            paystackUrl
                        )
                    )

                // startActivity can throw, for example when no app handles the URL. This inner
                // catch reports that case with its own message instead of letting it reach the
                // generic outer handler.
                try {
                    context.startActivity(
                        intent
                    )
                } catch (
                    openError: Exception
                ) {
                    Log.e(
                        "RESULT_CHECKER",
                        "Could not open Paystack URL",
                        openError
                    )

                    showMessage(
                        context,
                        "Could not open the Paystack payment page."
                    )
                }

                return
            }

            // This is reached when the body is null, its status is false, or its data is missing.
            // The server's message is shown when one is present.
            showMessage(
                context,
                body?.message
                    ?: "Could not initialize payment."
            )

            return
        }

        // The raw error body is read as text. A null body gives the fallback text, which is only
        // logged; the user sees just the status code.
        val errorBody =
            response.errorBody()
                ?.string()
                ?.trim()
                ?: "No error details returned."

        Log.e(
            "RESULT_CHECKER",
            "SERVER ERROR = " +
                    "${response.code()} " +
                    errorBody
        )

        showMessage(
            context,
            "Payment server error " +
                    response.code()
        )

    } catch (
        error: Exception
    ) {
        // Any exception from building the request, calling the server, or reading the response
        // lands here. Its message is shown, or a fallback when the message is null.
        Log.e(
            "RESULT_CHECKER",
            "PAYMENT INITIALIZATION ERROR",
            error
        )

        showMessage(
            context,
            "Payment error: " +
                    (
                            error.message
                                ?: "Unable to connect to payment server."
                            )
        )
    }
}
