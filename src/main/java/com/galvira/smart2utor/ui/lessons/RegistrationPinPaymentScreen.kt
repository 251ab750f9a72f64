/*
 * Shows a payment screen for a registration PIN purchase and drives it in two steps. It lists the
 * details from RegistrationPinPaymentData, and one button starts a payment and opens its checkout
 * page in the browser. A second button appears once a page was opened and a reference is held, and
 * it asks the server whether the payment went through. The screen owns every progress flag, the
 * reference and the status message as MutableState holders, and passes them to suspend calls
 * launched in its coroutine scope; those calls write back into the holders, and the screen
 * recomposes. startPayment creates an order, initializes the payment with that order's id and
 * reference, and stores the reference; verifyPayment needs that reference, checks it with the
 * server and, on success, records the purchase through PaymentHistoryRepository.
 */
package com.galvira.smart2utor.ui.lessons

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Payment
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galvira.smart2utor.data.local.entity.PaymentHistoryLocal
import com.galvira.smart2utor.data.repository.PaymentHistoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The colours shared by the screen and PaymentDetailRow: the purple fills the top bar, the header
 * card and the main button, while the yellow marks the paid icon and the verify button.
 */
private val PaymentPurple = Color(0xFF21156B)
private val PaymentPurpleDark = Color(0xFF17104F)
private val PaymentYellow = Color(0xFFFFC52F)
private val PaymentBackground = Color(0xFFF7F7FB)
private val PaymentTextDark = Color(0xFF222222)
private val PaymentTextGray = Color(0xFF707070)

/**
 * The opt-in is required because Material 3 marks TopAppBar as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegistrationPinPaymentScreen(
    paymentData: RegistrationPinPaymentData,
    paymentHistoryRepository: PaymentHistoryRepository,
    onBackClick: () -> Unit,
    onPaymentSuccessful: (() -> Unit)? = null
) {
    // The context is captured during composition and passed with the click to startPaymentFlow,
    // since launching a browser activity needs an Android Context.
    val context = LocalContext.current

    // The progress flags are held with remember, so they reset when the screen leaves composition
    // or the activity is recreated. The opened flag and the reference are saved, so a payment made
    // in the browser meanwhile can still be verified.
    val isStartingPaymentState = remember { mutableStateOf(false) }
    // Each state is kept in two forms: the holder is passed to the flow calls so they can write
    // it, and the delegated value is read here so that every write recomposes the screen.
    val isStartingPayment by isStartingPaymentState
    val isVerifyingState = remember { mutableStateOf(false) }
    val isVerifying by isVerifyingState
    val isBrowserOpenedState = rememberSaveable { mutableStateOf(false) }
    val isBrowserOpened by isBrowserOpenedState
    // isPaid switches the header icon, the header texts and the status card background, and
    // decides whether either button is shown at all.
    val isPaidState = remember { mutableStateOf(false) }
    val isPaid by isPaidState

    // The reference starts empty, and the verify button only appears once it is non-blank and a
    // page was opened; verifyPayment also returns early on a blank reference.
    val paymentReferenceState = rememberSaveable { mutableStateOf("") }
    val paymentReference by paymentReferenceState
    // Nothing in the layout reads the order id, so only its holder is kept; it is passed on to the
    // start call, and startPayment stores the created order's id in it.
    val orderIdState = remember { mutableStateOf("") }
    // An empty message hides the status card entirely; both flows clear it when they begin work
    // and set it again on every failure or result.
    val statusMessageState = remember { mutableStateOf("") }
    val statusMessage by statusMessageState
    // Requests started here end with the screen, so none writes state or opens a page for a screen
    // that is gone.
    val scope = rememberCoroutineScope()

    // The Scaffold's padding values are applied to the content Box, so the cards start below the
    // top app bar instead of under it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "Registration PIN Payment",
                        color = Color.White,
                        fontWeight = FontWeight.Bold
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // Back stays enabled while a request runs and only calls onBackClick.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back",
                            tint = Color.White
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = PaymentPurple
                )
            )
        },
        containerColor = PaymentBackground
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(PaymentBackground),
            contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(10.dp))

                // The header card switches its icon, its tint and both of its texts together on
                // isPaid.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(18.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = PaymentPurple
                    )
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(22.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Icon(
                            imageVector = if (isPaid) {
                                Icons.Default.CheckCircle
                            } else {
                                Icons.Default.Payment
                            },
                            contentDescription = null,
                            modifier = Modifier.height(55.dp),
                            tint = if (isPaid) PaymentYellow else Color.White
                        )

                        Spacer(modifier = Modifier.height(10.dp))

                        Text(
                            text = if (isPaid) {
                                "Payment Successful"
                            } else {
                                "Secure Payment"
                            },
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleLarge
                        )

                        Spacer(modifier = Modifier.height(6.dp))

                        Text(
                            text = if (isPaid) {
                                "Your registration PIN payment has been verified."
                            } else {
                                "Complete your payment securely through Paystack."
                            },
                            color = Color.White.copy(alpha = 0.85f)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

                // The details card only reads paymentData, so it looks the same before and after
                // payment.
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = Color.White
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 2.dp
                    )
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "Payment Details",
                            color = PaymentTextDark,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.titleMedium
                        )

                        Spacer(modifier = Modifier.height(14.dp))

                        PaymentDetailRow(
                            label = "Product",
                            value = paymentData.categoryName
                        )

                        // The amount is formatted to two decimals after the currency, e.g.
                        // currency "NGN" and amount 1500.5 give "NGN 1500.50"; format uses the
                        // default locale, so the decimal separator follows the device setting.
                        PaymentDetailRow(
                            label = "Amount",
                            value = "${paymentData.currency} ${"%.2f".format(paymentData.amount)}"
                        )

                        PaymentDetailRow(
                            label = "Phone",
                            value = paymentData.phone
                        )

                        PaymentDetailRow(
                            label = "Email",
                            value = paymentData.email
                        )

                        // The optional fields are left out when blank, including values made only
                        // of spaces, while product, amount, phone and email always show, even when
                        // empty.
                        if (paymentData.profileCode.isNotBlank()) {
                            PaymentDetailRow(
                                label = "JAMB Profile Code",
                                value = paymentData.profileCode
                            )
                        }

                        if (paymentData.fullName.isNotBlank()) {
                            PaymentDetailRow(
                                label = "Full Name",
                                value = paymentData.fullName
                            )
                        }
                    }
                }

                Spacer(modifier = Modifier.height(20.dp))

                // The card background follows isPaid, so a verified payment's message gets a
                // different colour from any error or pending message.
                if (statusMessage.isNotBlank()) {
                    Card(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = CardDefaults.cardColors(
                            containerColor = if (isPaid) {
                                Color(0xFFE8F5E9)
                            } else {
                                Color(0xFFFFF3E0)
                            }
                        )
                    ) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(14.dp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = statusMessage,
                                color = PaymentTextDark
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                }

                // Once the payment is verified, both buttons are removed, so neither flow can run
                // again from this screen.
                if (!isPaid) {
                    // Each click launches a new coroutine, and the enabled flag below blocks a
                    // further click while either a start or a verify is running.
                    Button(
                        onClick = {
                            scope.launch {
                                startPaymentFlow(paymentData, context, isStartingPaymentState, statusMessageState, orderIdState, paymentReferenceState, isBrowserOpenedState)
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(54.dp),
                        enabled = !isStartingPayment && !isVerifying,
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = PaymentPurple
                        )
                    ) {
                        // While a start is running, the spinner replaces the icon and the label,
                        // so the button keeps its height and only its content changes.
                        if (isStartingPayment) {
                            CircularProgressIndicator(
                                modifier = Modifier.height(24.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Icon(
                                imageVector = Icons.Default.Lock,
                                contentDescription = null
                            )

                            Spacer(modifier = Modifier.width(6.dp))

                            // After a page was opened, the label changes to "Pay Again", and
                            // another click runs the whole start step again.
                            Text(
                                text = if (isBrowserOpened) {
                                    "Pay Again"
                                } else {
                                    "Proceed to Paystack"
                                },
                                color = Color.White
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(12.dp))

                    // Both conditions are saved state, so the verify button is still there when
                    // the user returns from the browser after the activity was recreated.
                    if (isBrowserOpened && paymentReference.isNotBlank()) {
                        // This button shares its enabled condition with the start button, so a
                        // start and a verify never run at the same time from a click.
                        Button(
                            onClick = {
                                scope.launch {
                                    // The nullable onPaymentSuccessful is wrapped in a non-null
                                    // lambda, which does nothing when no callback was given.
                                    verifyPaymentFlow(paymentHistoryRepository, paymentData, { onPaymentSuccessful?.invoke() }, paymentReferenceState, statusMessageState, isVerifyingState, isPaidState)
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(52.dp),
                            enabled = !isStartingPayment && !isVerifying,
                            shape = RoundedCornerShape(14.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = PaymentYellow,
                                contentColor = PaymentPurpleDark
                            )
                        ) {
                            if (isVerifying) {
                                CircularProgressIndicator(
                                    modifier = Modifier.height(22.dp),
                                    color = PaymentPurpleDark,
                                    strokeWidth = 2.dp
                                )
                            } else {
                                Icon(
                                    imageVector = Icons.Default.CheckCircle,
                                    contentDescription = null
                                )

                                Spacer(modifier = Modifier.width(6.dp))

                                Text(
                                    text = "I've Completed Payment",
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(18.dp))

                Text(
                    text = "Payments are processed securely by Paystack.",
                    color = PaymentTextGray,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}

// Creates the order, initializes the payment and opens its checkout page in the browser.
internal suspend fun startPayment(
    paymentData: RegistrationPinPaymentData,
    context: Context,
    isLoading: MutableState<Boolean>,
    message: MutableState<String>,
    orderId: MutableState<String>,
    reference: MutableState<String>,
    paymentStarted: MutableState<Boolean>
) {
    // These delegated locals read and write the caller's holders directly, so each assignment
    // below updates the screen as soon as it happens.
    var isStartingPayment by isLoading
    var statusMessage by message
    var paymentReference by reference
    var isBrowserOpened by paymentStarted
    // The loading flag is set and any old message is cleared before the first request, so the
    // spinner shows and a stale error disappears.
    isStartingPayment = true
    statusMessage = ""

    try {
        // Each request runs on the IO dispatcher, and withContext resumes on the caller's
        // dispatcher afterwards, so the state writes that follow happen there.
        val createOrderResponse = withContext(Dispatchers.IO) {
            PinPaymentApiClient.api.createPinOrder(
                CreatePinOrderRequest(
                    categoryCode = paymentData.categoryCode,
                    categoryName = paymentData.categoryName,
                    phone = paymentData.phone,
                    email = paymentData.email,
                    profileCode = paymentData.profileCode,
                    fullName = paymentData.fullName
                )
            )
        }

        // A false status ends the flow with the server's message, or with a fixed text when that
        // message is blank; nothing has been stored at this point.
        if (!createOrderResponse.status) {
            statusMessage =
                createOrderResponse.message.ifBlank {
                    "Unable to create payment order."
                }
            return
        }

        val createdOrder = createOrderResponse.data

        // A successful status with no data is treated as a failure of its own, with its own
        // message.
        if (createdOrder == null) {
            statusMessage =
                "The server did not return payment order information."
            return
        }

        // The id and the reference are stored before the initialize step, so the reference
        // survives if a later step fails; the verify button still needs the opened flag, which
        // only a launched browser sets.
        orderId.value = createdOrder.orderId
        paymentReference = createdOrder.reference

        // The initialize request reads the order id back from its holder and uses the reference
        // that was just stored.
        val initializeResponse = withContext(Dispatchers.IO) {
            PinPaymentApiClient.api.initializePinPayment(
                InitializePinPaymentRequest(
                    orderId = orderId.value,
                    reference = paymentReference,
                    email = paymentData.email,
                    phone = paymentData.phone,
                    categoryCode = paymentData.categoryCode
                )
            )
        }

        // A failed initialization leaves the order's reference in place but keeps the opened flag
        // unchanged.
        if (!initializeResponse.status) {
            statusMessage =
                initializeResponse.message.ifBlank {
                    "Unable to initialize Paystack payment."
                }
            return
        }

        val initializeData = initializeResponse.data

        // With no data there is no URL to open, so the flow stops before it parses anything.
        if (initializeData == null) {
            statusMessage =
                "Paystack did not return a payment URL."
            return
        }

        val authorizationUrl =
            initializeData.authorizationUrl

        // isBlank rejects both an empty URL and one made only of spaces.
        if (authorizationUrl.isBlank()) {
            statusMessage =
                "Invalid Paystack authorization URL."
            return
        }

        // The initialize reference replaces the order's reference only when it is non-blank: e.g.
        // order "A" with initialize "" keeps "A", while initialize "B" replaces it with "B".
        paymentReference =
            initializeData.reference.ifBlank {
                paymentReference
            }

        // Uri.parse does not validate its input; a string with no scheme yields a null scheme, and
        // the https check below rejects it.
        val uri = Uri.parse(authorizationUrl)

        // Only secure gateway URLs are opened in the browser.
        if (uri.scheme == "https") {
            // ACTION_VIEW with an https URI lets the system pick a browser or another app that
            // handles web links.
            val intent = Intent(Intent.ACTION_VIEW, uri)

            try {
                // The opened flag is set only after startActivity returns without throwing, so a
                // failed launch never shows the verify button on a first attempt.
                context.startActivity(intent)
                isBrowserOpened = true
            } catch (e: ActivityNotFoundException) {
                // Only ActivityNotFoundException is caught here; any other exception from the
                // launch goes to the outer catch.
                statusMessage =
                    "No browser is available to open Paystack."
            }
        } else {
            // A URL with any other scheme is not opened, and the opened flag stays as it was.
            statusMessage = "Invalid payment gateway URL."
        }

    } catch (e: Exception) {
        // Any other exception, from the network call or from parsing a response, shows its own
        // message, or a fixed text when it has none.
        statusMessage =
            e.message
                ?: "Unable to start payment. Please try again."
    } finally {
        // Runs on every exit from the try, including each
        // return, so the button never stays in its loading
        // state after an early failure.
        isStartingPayment = false
    }
}

// Asks the server whether the payment went through; a paid one is saved to the payment history.
internal suspend fun verifyPayment(
    repository: PaymentHistoryRepository,
    paymentData: RegistrationPinPaymentData,
    onPaymentSuccessful: () -> Unit,
    reference: MutableState<String>,
    message: MutableState<String>,
    isVerifying: MutableState<Boolean>,
    paymentSuccessful: MutableState<Boolean>
) {
    val paymentHistoryRepository = repository
    // The reference is only read here, while the message and the paid flag are written through
    // their delegates.
    val paymentReference by reference
    var statusMessage by message
    var isPaid by paymentSuccessful
    // A blank reference returns before the verifying flag is set, so the button never shows a
    // spinner for this case.
    if (paymentReference.isBlank()) {
        statusMessage = "Payment reference is missing."
        return
    }

    // The verifying flag disables both buttons on the screen until the finally block clears it.
    isVerifying.value = true
    statusMessage = ""

    try {
        // The check runs on the IO dispatcher, with only the reference in the request.
        val verifyResponse = withContext(Dispatchers.IO) {
            PinPaymentApiClient.api.verifyPinPayment(
                VerifyPinPaymentRequest(
                    reference = paymentReference
                )
            )
        }

        when {
            // Both a true status and a payment status of "success" in any letter case are
            // required; e.g. status true with "pending" falls to the else branch and shows the
            // server's message.
            verifyResponse.status &&
                    verifyResponse.paymentStatus.equals(
                        "success",
                        ignoreCase = true
                    ) -> {
                // A failed local save still counts as a verified payment.
                val historySaved =
                    try {
                        // Stored values are trimmed and the payment status
                        // is written as "SUCCESS" whatever case the server
                        // used.
                        paymentHistoryRepository.savePayment(
                            PaymentHistoryLocal(
                                reference =
                                    paymentReference.trim(),
                                phoneNumber =
                                    paymentData.phone.trim(),
                                email =
                                    paymentData.email.trim(),
                                serviceName =
                                    "Registration PIN",
                                examType =
                                    paymentData.categoryName,
                                amount =
                                    paymentData.amount,
                                status =
                                    "SUCCESS",
                                paymentCategory =
                                    "REGISTRATION PIN",
                                description =
                                    "Registration PIN purchase - ${paymentData.categoryName}"
                            )
                        )
                        // This value is reached only when savePayment returns without throwing.
                        true
                    } catch (e: Exception) {
                        // Any exception from the save is turned into false, so it never reaches
                        // the outer catch and never undoes the verification.
                        false
                    }

                // isPaid is set whatever the save result was, which hides both buttons and
                // switches the header to its paid form.
                isPaid = true

                // When the save worked, the server's message is shown, or a fixed text if it is
                // blank; a failed save always shows the fixed warning instead.
                statusMessage =
                    if (historySaved) {
                        verifyResponse.message.ifBlank {
                            "Payment verified successfully."
                        }
                    } else {
                        "Payment verified successfully, but payment history could not be saved locally."
                    }

                // The callback runs last, after the paid flag and the message are already set.
                onPaymentSuccessful?.invoke()
            }

            else -> {
                // A false status or any payment status other than success leaves isPaid unchanged,
                // so the user can verify again later with the same reference.
                statusMessage =
                    verifyResponse.message
                        .ifBlank {
                            "Payment has not been confirmed yet."
                        }
            }
        }
    } catch (e: Exception) {
        // A network or parsing exception shows its own message, or a fixed text when it has none;
        // the paid state is left as it was.
        statusMessage =
            e.message
                ?: "Unable to verify payment."
    } finally {
        // This runs on every path after the flag was set, including a thrown exception, so the
        // buttons are enabled again.
        isVerifying.value = false
    }
}

/**
 * Shows one label above its value in a full-width column; the vertical padding spaces out the rows
 * stacked in the details card.
 */
@Composable
private fun PaymentDetailRow(
    label: String,
    value: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = label,
            color = PaymentTextGray,
            style = MaterialTheme.typography.bodySmall
        )

        Text(
            text = value,
            color = PaymentTextDark,
            fontWeight = FontWeight.Medium
        )
    }
}
