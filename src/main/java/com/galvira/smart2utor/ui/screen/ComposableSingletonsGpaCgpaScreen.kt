/*
 * Collects every fixed piece of a GPA and CGPA guide and calculator screen. These are lazy-list
 * items for headers, hints, information cards and spacers, button contents, text-field labels with
 * sample placeholders, and the column bodies of the intro, formula, grading-scale and tips cards.
 * The receiver types show where each fits: LazyItemScope values are list items, RowScope values
 * are button contents and ColumnScope values are card bodies. Inside the object only
 * cgpaFormulaCard uses another value, cgpaFormulaContent; the others call package composables such
 * as InformationCard, SectionHeader and GradeRow.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared composable lambdas used by the GPA & CGPA screen.
internal object ComposableSingletonsGpaCgpaScreen {
    /**
     * Every val here is initialised once with the object, so each composable receives the same
     * lambda instance on every recomposition.
     */
    internal val guideTitle: @Composable () -> Unit = { Text(text = "GPA & CGPA Guide", fontWeight = FontWeight.Bold) }
    /**
     * As with the delete icon, the description is the sole accessible label for the back control.
     */
    internal val backIcon: @Composable () -> Unit = { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back") }
    /**
     * Top padding for the list; the 24 dp spacer further down closes it at the bottom.
     */
    internal val topSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(8.dp)) }
    /**
     * These list items wrap whole cards; IntroCard, FormulaCard, GradeScaleCard and
     * ImprovementTipsCard take no arguments, so these items are fixed content.
     */
    internal val introCardItem: @Composable LazyItemScope.() -> Unit = { IntroCard() }
    /**
     * InformationCard takes a title, an icon and a body text; the GPA card pairs its definition
     * with the School icon.
     */
    internal val whatIsGpaCard: @Composable LazyItemScope.() -> Unit = { InformationCard("What is GPA?", Icons.Default.School, "GPA means Grade Point Average. It measures your academic performance for a particular semester or academic period.") }
    /**
     * Same card layout as the GPA definition, with the TrendingUp icon for the cumulative figure.
     */
    internal val whatIsCgpaCard: @Composable LazyItemScope.() -> Unit = { InformationCard("What is CGPA?", Icons.Default.TrendingUp, "CGPA means Cumulative Grade Point Average. It represents your overall academic performance across multiple semesters.") }
    internal val formulaCardItem: @Composable LazyItemScope.() -> Unit = { FormulaCard() }
    internal val gradeScaleCardItem: @Composable LazyItemScope.() -> Unit = { GradeScaleCard() }
    /**
     * Section headers split the list into GPA, CGPA and target-GPA parts, and each is followed by
     * a grey hint line.
     */
    internal val gpaCalculatorHeader: @Composable LazyItemScope.() -> Unit = { SectionHeader("Calculate Your GPA") }
    /**
     * Hints use TextGray at 14sp, while explanatory footnotes such as cgpaExplanation use 13sp.
     */
    internal val gpaCalculatorHint: @Composable LazyItemScope.() -> Unit = { Text(text = "Enter each course, its credit unit and your grade.", color = TextGray, fontSize = 14.sp) }
    /**
     * The 6 dp spacer keeps the icon from touching the label inside the button row. The reset
     * button below uses the same spacing.
     */
    internal val addCourseButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.Add, contentDescription = "Add Course")
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "Add Another Course")
    }
    /**
     * White bold text, the same style as the required-GPA button label, so both action buttons
     * read alike.
     */
    internal val calculateGpaButtonLabel: @Composable RowScope.() -> Unit = { Text(text = "Calculate GPA", color = Color.White, fontWeight = FontWeight.Bold) }
    /**
     * Starts the CGPA part, which takes the current CGPA and completed units rather than
     * per-course rows.
     */
    internal val cgpaCalculatorHeader: @Composable LazyItemScope.() -> Unit = { SectionHeader("Calculate Your CGPA") }
    internal val cgpaCalculatorHint: @Composable LazyItemScope.() -> Unit = { Text(text = "Enter your current CGPA and the credit units already completed.", color = TextGray, fontSize = 14.sp) }
    /**
     * Label and placeholder are separate lambdas, so the label names the field and the placeholder
     * shows a sample value; 3.20 here is a CGPA on the 5-point scale.
     */
    internal val currentCgpaLabel: @Composable () -> Unit = { Text(text = "Current CGPA") }
    internal val currentCgpaPlaceholder: @Composable () -> Unit = { Text(text = "e.g. 3.20") }
    internal val completedCreditsLabel: @Composable () -> Unit = { Text(text = "Completed Credit Units") }
    /**
     * Credit units are entered as a plain number; the sample 48 stands for the units passed so
     * far.
     */
    internal val completedCreditsPlaceholder: @Composable () -> Unit = { Text(text = "e.g. 48") }
    /**
     * Footnote under the CGPA inputs; at 13sp it sits below the 14sp hints in weight.
     */
    internal val cgpaExplanation: @Composable LazyItemScope.() -> Unit = { Text(text = "CGPA is calculated using your total quality points and total credit units across your completed semesters.", color = TextGray, fontSize = 13.sp) }
    /**
     * Typed ColumnScope so it can be handed to a Card as content; the inner Column adds the 16dp
     * padding.
     */
    internal val cgpaFormulaContent: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            // Heading in SmartPurple at 16sp, like the other card headings here.
            Text(text = "CGPA Formula", color = SmartPurple, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // 8dp here against 10dp in the GPA formula card, since this card has a single formula
            // line and no icon row.
            Spacer(modifier = Modifier.height(8.dp))
            // Same division as GPA but over all completed semesters. For example, 48 units at a
            // 3.20 CGPA carry 48 × 3.20 = 153.6 quality points.
            Text(text = "CGPA = Total Quality Points ÷ Total Credit Units", color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.Medium)
        }
    }
    /**
     * The content lambda is read only when this item composes, after the object is fully
     * initialised. So this card reuses the single formula instance declared above rather than
     * building a new one.
     */
    internal val cgpaFormulaCard: @Composable LazyItemScope.() -> Unit = { Card(modifier = Modifier.fillMaxWidth(), shape = RoundedCornerShape(14.dp), colors = CardDefaults.cardColors(containerColor = Color.White), content = cgpaFormulaContent) }
    /**
     * The target part rests on the CGPA formula: 48 units at 3.20 plus 18 units at a GPA of 4.00
     * give CGPA = (153.6 + 72) ÷ 66 ≈ 3.42.
     */
    internal val targetGpaHeader: @Composable LazyItemScope.() -> Unit = { SectionHeader("What GPA Do I Need?") }
    internal val targetGpaHint: @Composable LazyItemScope.() -> Unit = { Text(text = "Find the GPA you need in your upcoming courses to reach your target CGPA.", color = TextGray, fontSize = 14.sp) }
    /**
     * The sample 4.00 lies below the 5.00 top of the grading scale shown further down.
     */
    internal val targetCgpaLabel: @Composable () -> Unit = { Text(text = "Target CGPA") }
    internal val targetCgpaPlaceholder: @Composable () -> Unit = { Text(text = "e.g. 4.00") }
    internal val futureCreditsLabel: @Composable () -> Unit = { Text(text = "Future Credit Units") }
    internal val futureCreditsPlaceholder: @Composable () -> Unit = { Text(text = "e.g. 18") }
    internal val calculateRequiredGpaButtonLabel: @Composable RowScope.() -> Unit = { Text(text = "Calculate Required GPA", color = Color.White, fontWeight = FontWeight.Bold) }
    internal val improvementTipsCardItem: @Composable LazyItemScope.() -> Unit = { ImprovementTipsCard() }
    /**
     * Icon and text are both announced, since the icon carries its own description.
     */
    internal val resetButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.Refresh, contentDescription = "Reset")
        Spacer(modifier = Modifier.width(6.dp))
        Text(text = "Reset Calculator")
    }
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(24.dp)) }
    /**
     * White text on a card whose colour comes from the caller: a 19sp title over a 14sp summary,
     * with 18dp padding.
     */
    internal val introCardContent: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(18.dp)) {
            // At 19sp this is the largest text in the object, marking it as the page's lead
            // heading.
            Text(text = "Understand Your Academic Performance", color = Color.White, fontSize = 19.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(8.dp))
            Text(text = "Learn how GPA and CGPA work, calculate your results and discover what you can do to improve your academic performance.", color = Color.White, fontSize = 14.sp)
        }
    }
    internal val gpaFormulaCardContent: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            // Icon and heading share a vertically centred row, so the 16sp text lines up with the
            // middle of the icon.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null description marks the icon as decorative, so screen readers announce only
                // the heading text beside it.
                Icon(imageVector = Icons.Default.Info, contentDescription = null, tint = SmartPurple)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = "How GPA Is Calculated", color = SmartPurple, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            }
            // 10dp below the heading row, matching the grade-scale and tips cards.
            Spacer(modifier = Modifier.height(10.dp))
            // Worked example: a 3-unit A (5.00) and a 2-unit C (3.00) give 15 + 6 = 21 quality
            // points over 5 units, so GPA = 21 ÷ 5 = 4.20.
            Text(text = "GPA = Total Quality Points ÷ Total Credit Units", color = Color.Black, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // 7dp separates the two formula lines, slightly less than the 10dp under the heading.
            Spacer(modifier = Modifier.height(7.dp))
            // Quality points are weighted by credit units, so a 3-unit course moves GPA three
            // times as much as a 1-unit course with the same grade.
            Text(text = "Quality Point = Credit Unit × Grade Point", color = Color.Black, fontSize = 14.sp)
        }
    }
    /**
     * Six fixed rows from A to F; GradeRow takes the letter and its point value as strings, so
     * nothing here is computed.
     */
    internal val gradeScaleCardContent: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            // Five points is the A grade, the top of the scale listed below.
            Text(text = "5-Point Grading Scale", color = SmartPurple, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(10.dp))
            // Grade points fall by exactly 1.00 per letter from A = 5.00 to F = 0.00. The letters
            // listed in the grade field's placeholder must stay in step with these rows.
            GradeRow("A", "5.00")
            GradeRow("B", "4.00")
            GradeRow("C", "3.00")
            GradeRow("D", "2.00")
            GradeRow("E", "1.00")
            // F sits at 0.00, so a failed course adds credit units but no quality points and pulls
            // GPA down.
            GradeRow("F", "0.00")
        }
    }
    /**
     * This icon carries no visible text, so its description is the only label screen readers get
     * for the remove action.
     */
    internal val removeCourseIcon: @Composable () -> Unit = { Icon(Icons.Default.Delete, contentDescription = "Remove Course", tint = Color.Red) }
    /**
     * Course row fields are name, credit unit and grade, each label paired with a sample
     * placeholder.
     */
    internal val courseNameLabel: @Composable () -> Unit = { Text(text = "Course Name") }
    internal val courseNamePlaceholder: @Composable () -> Unit = { Text(text = "e.g. Mathematics") }
    internal val creditUnitLabel: @Composable () -> Unit = { Text(text = "Credit Unit") }
    /**
     * A whole number of units, as in the sample 3.
     */
    internal val creditUnitPlaceholder: @Composable () -> Unit = { Text(text = "e.g. 3") }
    /**
     * Grade is entered as text, and the placeholder shows the six letters.
     */
    internal val gradeLabel: @Composable () -> Unit = { Text(text = "Grade") }
    /**
     * Names the same six letters as the grading scale card, so the hint and the scale cannot
     * disagree about accepted grades.
     */
    internal val gradePlaceholder: @Composable () -> Unit = { Text(text = "A, B, C, D, E or F") }
    /**
     * Ten numbered tips in a card body, each in its own full-width row with 4dp above and below.
     */
    internal val improvementTipsCardContent: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = "How to Improve Your GPA", color = SmartPurple, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(10.dp))
            // Index is zero-based, so the labels run "1." to "10." across the ten tips.
            // Alignment.Top keeps each number level with the first line of a tip that wraps onto
            // several lines.
            listOf("Focus on courses with higher credit units.", "Identify the subjects where you are losing marks.", "Attend lectures consistently and participate actively.", "Start preparing early instead of waiting until examinations.", "Practice past questions regularly.", "Ask your lecturers or classmates when you do not understand a topic.", "Set a realistic GPA target for your next semester.", "Review your test and examination mistakes.", "Create a weekly study timetable and follow it.", "Do not give up because of one poor semester. Your future results can improve your CGPA.").forEachIndexed { index, tip -> Row(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.Top) {
                // The number keeps its natural width, and the tip text takes the rest of the row
                // after the 8dp gap, so a long tip wraps within that space.
                Text(text = "${index + 1}.", color = SmartPurple, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = tip, color = Color.Black, fontSize = 14.sp)
            } }
        }
    }
}
