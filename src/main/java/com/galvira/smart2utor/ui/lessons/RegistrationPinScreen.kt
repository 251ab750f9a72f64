/*
 * Builds a PIN purchase screen: one request loads the payment categories, the list shows them as
 * selectable cards, and a form collects profile code, name, phone and email. All state is held in
 * remembered MutableState values. The selection and the validation message are passed into
 * RegistrationPinItemContent, so a tap there and the Proceed button work on the same state.
 * Proceed checks the fields in a fixed order and, only when all pass, calls onProceed with data
 * built from the selected category and the trimmed inputs.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Shared palette for the PIN screens; being internal, it is visible only inside this module.
 */
internal val PinSmartPurple = Color(0xFF21156B)
internal val PinSmartYellow = Color(0xFFFFC52F)
internal val PinTextGray = Color(0xFF707070)
internal val PinTextDark = Color(0xFF222222)

/** The PIN type whose code the server's category carries, or null for a code the app does not know. */
fun categoryType(categoryCode: String): RegistrationPinType? =
    RegistrationPinType.entries.firstOrNull { it.code == categoryCode }

/**
 * Groups thousands, keeps two decimals and puts the currency and a space in front: 2500.5 with
 * "NGN" gives "NGN 2,500.50". String.format uses the default locale, so the separators follow that
 * locale.
 */
fun formatAmount(amount: Double, currency: String): String = "$currency ${"%,.2f".format(amount)}"

/**
 * One selectable category. RegistrationPinItemContent calls it with its own composer, so the card is a
 * composable lambda run on that composer.
 */
fun PinCategoryCard(
    category: PaymentCategory,
    type: RegistrationPinType?,
    selected: Boolean,
    onClick: () -> Unit,
    formatter: (Double, String) -> String,
    composer: Composer,
    changed: Int,
) {
    // The card is built as a composable lambda so it can be run on the composer passed in rather
    // than through a normal composable call.
    val card: @Composable () -> Unit = {
        Card(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) PinSmartPurple else PinTextGray.copy(alpha = 0.3f)),
        ) {
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    // A blank server name falls back to the type's title, and to an empty string
                    // when the code matched no type.
                    Text(category.categoryName.ifBlank { type?.title.orEmpty() }, color = PinTextDark, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    (category.description ?: type?.description)?.let { Text(it, color = PinTextGray, fontSize = 12.sp) }
                    // The price text comes from the injected formatter, so the caller decides the
                    // format; formatAmount fits its signature.
                    Text(formatter(category.amount, category.currency), color = PinSmartPurple, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                }
                // Only the selected card shows the check mark; its thicker purple border is set
                // above.
                if (selected) Icon(Icons.Filled.CheckCircle, "Selected", tint = PinSmartPurple)
            }
        }
    }
    // Treats the lambda as a plain function of composer and change flags and calls it at once, so
    // the card is emitted into the caller's composer with the caller's changed bits.
    @Suppress("UNCHECKED_CAST")
    (card as (Composer, Int) -> Unit)(composer, changed)
}

/** Loads the PIN categories, takes the buyer's details and hands them on for payment. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegistrationPinScreen(
    phone: String,
    email: String,
    onBack: () -> Unit,
    onProceed: (RegistrationPinPaymentData) -> Unit,
) {
    val categories = remember { mutableStateOf<List<PaymentCategory>>(emptyList()) }
    val isLoading = remember { mutableStateOf(true) }
    val selectedCategory = remember { mutableStateOf<PaymentCategory?>(null) }
    val validationMessage = remember { mutableStateOf("") }
    val profileCode = remember { mutableStateOf("") }
    val fullName = remember { mutableStateOf("") }
    // Phone and email start from the parameters, and remember has no key, so later parameter
    // changes do not overwrite what the user typed.
    val phoneNumber = remember { mutableStateOf(phone) }
    val emailAddress = remember { mutableStateOf(email) }

    // Keyed on Unit, the request runs once when the screen enters composition and is cancelled if
    // the screen leaves.
    LaunchedEffect(Unit) {
        try {
            val response = PaymentCategoryApiClient.api.getPaymentCategories()
            // Data is stored even when success is false, so any categories the server still
            // returns stay selectable next to the message.
            categories.value = response.data
            if (!response.success) validationMessage.value = response.message ?: "Unable to load PIN prices."
        } catch (e: Exception) {
            validationMessage.value = e.message ?: "Unable to load PIN prices."
        }
        // Reached after either outcome, so the spinner gives way to the list, which stays empty
        // after an exception.
        isLoading.value = false
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = pinTopBarTitle,
                navigationIcon = { IconButton(onClick = onBack, content = pinBackIcon) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = PinSmartPurple),
            )
        },
    ) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding).background(Color(0xFFF7F7FB)),
            contentPadding = PaddingValues(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The header items come first in every state; only the middle section switches between
            // the spinner and the category list.
            item(content = pinHeaderItem)
            item(content = selectPinHeader)
            if (isLoading.value) {
                item(content = pinLoadingItem)
            } else {
                // Widened to List<Any> for the key and content-type helpers; the key lambda casts
                // each entry back to PaymentCategory.
                val items: List<Any> = categories.value
                // The key lambda reads categoryCode, and Compose requires lazy-list keys to be
                // unique, so category codes must be unique within one response.
                items(
                    items.size,
                    key = RegistrationPinItemKey({ (it as PaymentCategory).categoryCode }, items),
                    contentType = RegistrationPinItemContentType({ null }, items),
                ) { index ->
                    RegistrationPinItemContent(items, selectedCategory, validationMessage)(this, index, currentComposer, 0)
                }
            }
            // The form and the Proceed button share one item, so they scroll as a block below the
            // categories.
            item {
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Profile code and full name are collected but not validated, so they may be
                    // sent blank.
                    OutlinedTextField(profileCode.value, { profileCode.value = it }, Modifier.fillMaxWidth(), label = profileCodeLabel, leadingIcon = profileCodeIcon, singleLine = true)
                    OutlinedTextField(fullName.value, { fullName.value = it }, Modifier.fillMaxWidth(), label = fullNameLabel, leadingIcon = fullNameIcon, singleLine = true)
                    OutlinedTextField(phoneNumber.value, { phoneNumber.value = it }, Modifier.fillMaxWidth(), label = { Text("Phone Number") }, leadingIcon = phoneNumberIcon, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone))
                    OutlinedTextField(emailAddress.value, { emailAddress.value = it }, Modifier.fillMaxWidth(), label = emailLabel, leadingIcon = emailIcon, singleLine = true, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email))
                    // One message slot shows either the load error or the latest validation
                    // failure, whichever was set last.
                    if (validationMessage.value.isNotBlank()) Text(validationMessage.value, color = SmartRed, fontSize = 13.sp)
                    Button(
                        onClick = {
                            val category = selectedCategory.value
                            validationMessage.value = when {
                                // The checks run in this order and stop at the first failure: with
                                // no category chosen and a blank phone, only the PIN message
                                // appears.
                                category == null -> "Please select a registration PIN."
                                phoneNumber.value.isBlank() -> "Please enter your phone number."
                                emailAddress.value.isBlank() -> "Please enter your email address."
                                else -> ""
                            }
                            if (category != null && validationMessage.value.isBlank()) {
                                // Trimmed values are sent; since blank phone and email were
                                // rejected above, both are non-empty after trimming.
                                onProceed(
                                    RegistrationPinPaymentData(
                                        categoryCode = category.categoryCode,
                                        categoryName = category.categoryName,
                                        amount = category.amount,
                                        currency = category.currency,
                                        profileCode = profileCode.value.trim(),
                                        fullName = fullName.value.trim(),
                                        phone = phoneNumber.value.trim(),
                                        email = emailAddress.value.trim(),
                                    )
                                )
                            }
                        },
                        modifier = Modifier.fillMaxWidth().height(54.dp),
                        shape = RoundedCornerShape(14.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = PinSmartPurple),
                        content = proceedToPaymentButtonContent,
                    )
                }
            }
            item(content = pinBottomSpacer)
        }
    }
}
