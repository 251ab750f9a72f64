/*
 * Holds the fixed icons, button labels, dialog texts and review badge of an examination screen as
 * ready-made composable lambdas, so callers pass them straight into Material slots. Values typed
 * RowScope fit button content, since Material3 buttons lay out their content in a row. The plain
 * ones fit title, text and icon slots. Nothing here reads state, and no value refers to another.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each value is built once when the object initialises, and the same instance is reused on every
 * call, so none of these may capture changing state.
 */
internal object ComposableSingletonsExaminationEnvironmentScreen {
    /**
     * JvmField exposes the value as a plain field with no getter.
     */
    @JvmField
    val backIcon: @Composable (() -> Unit) = {
        Icon(Icons.Default.ArrowBack, contentDescription = "Back")
    }

    /**
     * Button label for leaving to the sessions list; RowScope lets it be passed as button content.
     */
    @JvmField
    val backToSessionsLabel: @Composable (RowScope.() -> Unit) = {
        Text("Back to My Sessions")
    }

    @JvmField
    val continueExamTextLabel: @Composable (RowScope.() -> Unit) = {
        Text("Continue Exam")
    }

    /**
     * Same text as continueExamTextLabel, but a separate instance, so rewording one leaves the
     * other unchanged.
     */
    @JvmField
    val continueExamTextButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text("Continue Exam")
    }

    /**
     * Plain Exit label; the full warning lives in exitDialogText.
     */
    @JvmField
    val exitButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text("Exit")
    }

    /**
     * Title text with no styling of its own, so it takes the style that its hosting slot provides.
     */
    @JvmField
    val examinationTitle: @Composable (() -> Unit) = {
        Text("Examination")
    }

    /**
     * Warns before leaving an unsubmitted exam; as plain unstyled text, it wraps to the width of
     * its slot.
     */
    @JvmField
    val exitDialogText: @Composable (() -> Unit) = {
        Text("If you leave this examination before submitting, your current examination session may not be completed. Are you sure you want to exit?")
    }

    @JvmField
    val exitDialogTitle: @Composable (() -> Unit) = {
        Text("Exit Examination?")
    }

    /**
     * Same arrow as backIcon, but announced with its own description.
     */
    @JvmField
    val exitExamIcon: @Composable (() -> Unit) = {
        Icon(Icons.Default.ArrowBack, contentDescription = "Exit Examination")
    }

    /**
     * Text comes before the arrow here but after it in previousButtonContent, so both arrows point
     * outward.
     */
    @JvmField
    val nextButtonContent: @Composable (RowScope.() -> Unit) = {
        Text("Next")
        Spacer(modifier = Modifier.width(5.dp))
        Icon(Icons.Default.KeyboardArrowRight, contentDescription = "Next question")
    }

    /**
     * Mirror of nextButtonContent, with the same 5dp gap between arrow and text.
     */
    @JvmField
    val previousButtonContent: @Composable (RowScope.() -> Unit) = {
        Icon(Icons.Default.KeyboardArrowLeft, contentDescription = "Previous question")
        Spacer(modifier = Modifier.width(5.dp))
        Text("Previous")
    }

    /**
     * Not typed RowScope, so it brings its own Row; the padding and small sizes keep the badge
     * compact.
     */
    @JvmField
    val reviewRow: @Composable (() -> Unit) = {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The null description leaves the "Review" text as the only spoken label.
            Icon(
                Icons.Default.Flag,
                contentDescription = null,
                modifier = Modifier.size(14.dp)
            )
            // A 4dp gap separates the 14dp flag from the label.
            Spacer(modifier = Modifier.width(4.dp))
            // Bold 10sp keeps the badge text small but readable next to the 14dp icon.
            Text(
                "Review",
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }

    /**
     * With a null description screen readers skip this icon, so the enclosing control must carry
     * the label.
     */
    @JvmField
    val sendIcon: @Composable (() -> Unit) = {
        Icon(Icons.Default.Send, contentDescription = null)
    }

    /**
     * Submit label for a button; the confirmation heading is submitDialogTitle.
     */
    @JvmField
    val submitButtonLabel: @Composable (RowScope.() -> Unit) = {
        Text("Submit")
    }

    @JvmField
    val submitDialogTitle: @Composable (() -> Unit) = {
        Text("Submit Examination?")
    }

    /**
     * With no description, any meaning must come from text next to the icon, such as a dialog
     * title.
     */
    @JvmField
    val warningIcon: @Composable (() -> Unit) = {
        Icon(Icons.Default.Warning, contentDescription = null)
    }
}
