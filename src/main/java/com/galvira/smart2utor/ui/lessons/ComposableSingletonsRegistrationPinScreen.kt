/*
 * Holds the fixed, parameterless pieces of the registration PIN purchase screen as top-level
 * composable lambdas: top-bar title and back icon, a purple header card, a loading card,
 * text-field labels and icons, the payment button's content and a bottom spacer. Each lambda's
 * receiver type shows where it can be placed: ColumnScope for a Column-like slot such as a Card
 * body, LazyItemScope for a LazyColumn item, RowScope for a Button body, and none for plain slots.
 * Being top-level vals, each lambda object is created once and reused by every composition that
 * passes it.
 */
package com.galvira.smart2utor.ui.lessons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Slot content for the top bar title; white and bold, so it relies on a dark bar colour set by the
 * caller.
 */
internal val pinTopBarTitle: @Composable () -> Unit = @Composable {
    Text("Buy Registration PIN", color = Color.White, fontWeight = FontWeight.Bold) 
}

/**
 * Unlike the decorative icons below, this one carries a content description, so screen readers
 * announce it as "Back".
 */
internal val pinBackIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = Color.White) 
}

/**
 * Body for a caller-supplied card: a row with an icon badge on the left and a title with subtitle
 * on the right, all padded 18dp.
 */
internal val pinHeaderCardContent: @Composable ColumnScope.() -> Unit = @Composable {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clip is applied before background so the yellow fill follows the 14dp rounded corners;
        // in the reverse order the square fill would not be clipped.
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(14.dp))
                .background(PinSmartYellow),
            contentAlignment = Alignment.Center
        ) {
            // A null content description marks the cart icon as decorative, so accessibility
            // services skip it.
            Icon(Icons.Filled.ShoppingCart, null, tint = PinSmartPurple)
        }
        Spacer(Modifier.size(14.dp))
        Column {
            Text("Examination Registration PIN", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))
            // The 0.82 alpha dims the subtitle against the title's full white.
            Text("Select the PIN you want to purchase.", color = Color.White.copy(alpha = 0.82f), fontSize = 13.sp)
        }
    }
}

/**
 * Draws the same row as pinHeaderCardContent, but supplies its own purple card and an 8dp top gap,
 * so it fits directly in a LazyColumn item; edits to the header text or badge must be made in
 * both.
 */
internal val pinHeaderItem: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(8.dp))
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        colors = CardDefaults.cardColors(containerColor = PinSmartPurple)
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(18.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(PinSmartYellow),
                contentAlignment = Alignment.Center
            ) {
                Icon(Icons.Filled.ShoppingCart, null, tint = PinSmartPurple)
            }
            Spacer(Modifier.size(14.dp))
            Column {
                Text("Examination Registration PIN", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(4.dp))
                Text("Select the PIN you want to purchase.", color = Color.White.copy(alpha = 0.82f), fontSize = 13.sp)
            }
        }
    }
}

/**
 * Placeholder body shown while PIN prices load: a purple spinner over grey text, centred with 28dp
 * padding.
 */
internal val pinLoadingCardContent: @Composable ColumnScope.() -> Unit = @Composable {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(28.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = PinSmartPurple)
        Spacer(Modifier.height(12.dp))
        Text("Loading PIN prices...", color = PinTextGray, fontSize = 14.sp)
    }
}

/**
 * LazyColumn-item form of the loading placeholder, wrapping the same column in a white card with
 * 16dp corners; keep it in step with pinLoadingCardContent.
 */
internal val pinLoadingItem: @Composable LazyItemScope.() -> Unit = @Composable {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(28.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(color = PinSmartPurple)
            Spacer(Modifier.height(12.dp))
            Text("Loading PIN prices...", color = PinTextGray, fontSize = 14.sp)
        }
    }
}

/**
 * Section heading placed as its own list item above the PIN choices.
 */
internal val selectPinHeader: @Composable LazyItemScope.() -> Unit = @Composable {
    Text("Select Registration PIN", color = PinTextDark, fontSize = 17.sp, fontWeight = FontWeight.Bold)
}

/**
 * Labels and icons given no colour take the enclosing field's content colour.
 */
internal val profileCodeLabel: @Composable () -> Unit = @Composable {
    Text("Profile Code") 
}

internal val profileCodeIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.Filled.Person, null) 
}

internal val fullNameLabel: @Composable () -> Unit = @Composable {
    Text("Full Name") 
}

internal val fullNameIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.Filled.Person, null) 
}

internal val phoneNumberIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.Filled.Phone, null) 
}

/**
 * Email label and icon are fixed to black instead of taking the field's colour, so they stay black
 * whatever state the field is in.
 */
internal val emailLabel: @Composable () -> Unit = @Composable {
    Text("Email", color = Color.Black) 
}

internal val emailIcon: @Composable () -> Unit = @Composable {
    Icon(Icons.Filled.Email, null, tint = Color.Black) 
}

/**
 * Button body laid out in the button's row: white cart icon, an 8dp gap, then bold white text.
 */
internal val proceedToPaymentButtonContent: @Composable RowScope.() -> Unit = @Composable {
    Icon(Icons.Filled.ShoppingCart, null, tint = Color.White)
    Spacer(Modifier.size(8.dp))
    Text("Proceed to Payment", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.Bold)
}

/**
 * Last list item, leaving 20dp below the final entry so it does not sit against the bottom edge.
 */
internal val pinBottomSpacer: @Composable LazyItemScope.() -> Unit = @Composable {
    Spacer(Modifier.height(20.dp))
}
