/*
 * Holds fixed button labels, icons and a dialog title as composable lambdas of two shapes.
 * Function3 lambdas take a RowScope receiver and fill Row-scoped button content. Function2 lambdas
 * fill plain slots. Each one is created when the object initialises, with its own integer key; no
 * two keys in this object are the same. The object-level suppression covers the unchecked casts to
 * those function types.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Composable lambdas of SchoolObjectiveExamScreen, created once and shared.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsSchoolObjectiveExamScreen {
    /**
     * Built once with a fixed key and tracked set to false, so every call site reuses this
     * instance across recompositions instead of allocating a new lambda. The RowScope receiver
     * lets it fill a Row-scoped content slot; the Composer and Int parameters carry the composer
     * and change flags that every composable function receives.
     */
    internal var previousButtonLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1851088099,
            false
        ) @Composable { _: RowScope ->
            Text(
                "Previous",
                color = SmartPurple
            )
        } as Function3<RowScope, Composer, Int, Unit>
        /**
         * Only this object can reassign the field, so callers always get the instance created
         * here.
         */
        private set
    /**
     * White, bold and 15sp. The explicit colour overrides the content colour of the button it sits
     * in, so the label stays white whatever that button's colours are.
     */
    internal var submitObjectiveButtonLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -931161987,
            false
        ) @Composable { _: RowScope ->
            Text(
                "SUBMIT OBJECTIVE",
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold
            )
        } as Function3<RowScope, Composer, Int, Unit>
        private set
    /**
     * Uses the same white as the objective label, but the default size and weight, so it reads as
     * the plainer of the two submit labels.
     */
    internal var submitButtonLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            1629044277,
            false
        ) @Composable { _: RowScope ->
            Text(
                "Submit",
                color = Color.White
            )
        } as Function3<RowScope, Composer, Int, Unit>
        private set
    /**
     * No colour, size or weight is set, so the text takes the content colour and style of
     * whichever button hosts it.
     */
    internal var goBackButtonLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -2032776158,
            false
        ) @Composable { _: RowScope ->
            Text("GO BACK")
        } as Function3<RowScope, Composer, Int, Unit>
        private set
    /**
     * Function2 has no RowScope receiver, so this fits slots that take a plain composable, such as
     * an icon or a title.
     */
    internal var exitIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -425962512,
            false
        ) @Composable {
            // Accessibility services read the content description aloud for this icon.
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "Exit",
                tint = Color.White
            )
        } as Function2<Composer, Int, Unit>
        private set
    /**
     * Tinted with SmartYellow, the public colour defined beside the exam screen, so it matches the
     * yellow used there.
     */
    internal var warningIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -851505534,
            false
        ) @Composable {
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = "Warning",
                tint = SmartYellow
            )
        } as Function2<Composer, Int, Unit>
        private set
    /**
     * A bare Text with no styling, so it takes whatever text style the hosting slot provides.
     */
    internal var submitObjectiveDialogTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1834498911,
            false
        ) @Composable { Text("Submit Objective?") } as Function2<Composer, Int, Unit>
        private set
    /**
     * Uses SmartPurple text like previousButtonLabel, which suits buttons with a light or outlined
     * container.
     */
    internal var continueButtonLabel: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            -1427066959,
            false
        ) @Composable { _: RowScope -> Text("Continue", color = SmartPurple) } as Function3<RowScope, Composer, Int, Unit>
        private set
}
