/*
 * Asks the past-question payment server to initialize a payment for the chosen exam and subjects,
 * then opens the returned authorization URL through an ACTION_VIEW intent. Each failure path ends
 * in a message through showMessage: an HTTP error, a false status, a missing link or a thrown
 * exception.
 */
package com.galvira.smart2utor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import com.galvira.smart2utor.data.remote.PastQuestionInitializeRequest
import com.galvira.smart2utor.data.remote.PastQuestionRetrofit

suspend fun startPaystackPayment(
    email: String,
    phone: String,
    exam: String,
    subjects: List<String>,
    context: Context
) {
    try {
        showMessage(
            context,
            "Connecting to payment server..."
        )

        val request = PastQuestionInitializeRequest(
            email = email,
            phone = phone,
            exam = exam,
            subjects = subjects
        )

        val response = PastQuestionRetrofit.api.initializePayment(
            request
        )

        if (response.isSuccessful) {
            val body = response.body()
            val data = body?.data

            // The link is used only when the body exists, reports status true and carries data; a
            // null body falls to the else branch and gets the default message.
            if (body?.status == true && data != null) {
                val paystackUrl = data.authorization_url

                if (!paystackUrl.isNullOrBlank()) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(paystackUrl)
                    )

                    context.startActivity(intent)
                } else {
                    showMessage(
                        context,
                        "Paystack payment link was not returned."
                    )
                }
            } else {
                val errorMessage =
                    body?.message ?: "Could not initialize payment."

                showMessage(
                    context,
                    errorMessage
                )
            }
        } else {
            // For a 500 response this produces "Payment server error 500: " followed by the raw
            // error body text, or the fallback when there is no error body.
            val errorBody =
                response.errorBody()?.string() ?: "No error details returned."

            showMessage(
                context,
                "Payment server error ${response.code()}: $errorBody"
            )
        }
    } catch (e: Exception) {
        // Exceptions from the network call or from startActivity land here and are logged with
        // their stack trace under the PAYSTACK_ERROR tag.
        Log.e(
            "PAYSTACK_ERROR",
            "Payment initialization failed",
            e
        )

        showMessage(
            context,
            "Payment error: ${e.message}"
        )
    }
}
