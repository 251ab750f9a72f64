/*
 * Builds one scrolling screen that explains a five-point letter-grade scale and runs two
 * calculators: a semester GPA from per-course credit units and grades, and the GPA needed over the
 * remaining credits to reach a target CGPA. All mutable state is held with remember inside
 * GpaCgpaScreen. The course list is a snapshot state list whose entries CourseCard edits in place.
 * Each Calculate button reads its inputs only when pressed and writes gpa or requiredGpa. The
 * matching result item then shows that value through ResultCard, with wording from gpaMessage or
 * requiredGpaMessage, and the other cards are stateless display helpers.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.School
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Colours marked internal can be used from anywhere in the module, while the private ones apply
 * only to this file.
 */
internal val SmartPurple = Color(0xFF21156B)
internal val SmartPurpleDark = Color(0xFF17104F)
private val SmartYellow = Color(0xFFFFC52F)
private val BackgroundColor = Color(0xFFF5F7FA)
internal val TextGray = Color(0xFF74778A)

/**
 * Keys are single uppercase letters, so lookups must first be normalised the way the GPA button
 * does with trim and uppercase. A grade missing from the map is scored as 0.0, but its credits
 * still count. For example, 3 units with grade "X" add 3 credits and 0 points, which lowers the
 * GPA just like an F.
 */
private val GradePoints = mapOf(
    "A" to 5.0,
    "B" to 4.0,
    "C" to 3.0,
    "D" to 2.0,
    "E" to 1.0,
    "F" to 0.0
)

/**
 * Hosts all calculator state, and onBack is called only from the top bar's back arrow.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GpaCgpaScreen(
    onBack: () -> Unit
) {
    // Starts with two blank courses. The Reset button rebuilds exactly these two, so change both
    // places together. Because it is a snapshot state list, add, remove and clear calls trigger
    // recomposition of the itemsIndexed block.
    val courses = remember {
        mutableStateListOf(
            CourseEntry(),
            CourseEntry()
        )
    }

    // Null means no GPA result card is shown. The value is set only by the Calculate GPA button
    // and cleared by deleting a course or by Reset.
    var gpa by remember { mutableStateOf<Double?>(null) }
    var totalCredits by remember { mutableStateOf(0.0) }
    var weightedPoints by remember { mutableStateOf(0.0) }

    var currentGpaInput by remember { mutableStateOf("") }
    var currentCreditsInput by remember { mutableStateOf("") }
    var targetGpaInput by remember { mutableStateOf("") }
    var remainingCreditsInput by remember { mutableStateOf("") }

    // Null hides the required-GPA card. A non-null value is not clamped, so it can be negative or
    // above 5.
    var requiredGpa by remember { mutableStateOf<Double?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "GPA & CGPA Calculator",
                        fontWeight = FontWeight.Bold
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back"
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = SmartPurple,
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White
                )
            )
        }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(BackgroundColor)
                .padding(paddingValues)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Items render top to bottom in declaration order: explanation cards first, then the
            // GPA calculator, then the target calculator, then tips and reset.
            item {
                IntroCard()
            }

            item {
                SectionHeader(title = "Understanding GPA")
            }

            item {
                InformationCard(
                    title = "What is GPA / CGPA?",
                    icon = Icons.Default.School,
                    text = "Grade Point Average (GPA) measures your academic performance for a semester. Cumulative Grade Point Average (CGPA) measures your overall academic performance."
                )
            }

            item {
                InformationCard(
                    title = "How is it calculated?",
                    icon = Icons.Default.Calculate,
                    text = "Each course has a credit unit and a letter grade. Your grade is converted into a grade point, multiplied by the credit unit and then divided by the total credit units."
                )
            }

            item {
                FormulaCard()
            }

            item {
                GradeScaleCard()
            }

            item {
                SectionHeader(title = "GPA Calculator")
            }

            item {
                Text(
                    text = "Enter the credit unit and grade for each course.",
                    color = TextGray,
                    fontSize = 14.sp
                )
            }

            // Items have no key, so each card is identified by position. The index drives both the
            // "Course n" label and the removeAt call. canDelete hides the delete icon once only
            // one course is left, so the list never becomes empty through this button. Deleting
            // clears gpa because the shown result would no longer match the remaining courses.
            itemsIndexed(courses) { index, course ->
                CourseCard(
                    index = index,
                    course = course,
                    onDelete = {
                        courses.removeAt(index)
                        gpa = null
                    },
                    canDelete = courses.size > 1
                )
            }

            // Appends a blank course at the end. Any GPA already shown stays until Calculate is
            // pressed again.
            item {
                OutlinedButton(
                    onClick = {
                        courses.add(CourseEntry())
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text("Add Course")
                }
            }

            // Sums credits and credit-weighted grade points over all courses, then divides. For
            // example, a course with 3 units and grade A plus one with 2 units and grade C gives 5
            // credits and 3×5 + 2×3 = 21 points, so the GPA is 4.2.
            item {
                Button(
                    onClick = {
                        var credits = 0.0
                        var points = 0.0

                        courses.forEach { course ->
                            val units = course.creditUnit.toDoubleOrNull() ?: 0.0
                            // Trimming and uppercasing lets " b " match the "B" key.
                            val normalizedGrade = course.grade.trim().uppercase()
                            val gradePoint = GradePoints[normalizedGrade] ?: 0.0

                            // Blank, non-numeric, zero or negative unit entries are skipped
                            // entirely, so their grades have no effect. If every course is
                            // skipped, credits stay 0 and gpa becomes null instead of dividing by
                            // zero.
                            if (units > 0) {
                                credits += units
                                points += units * gradePoint
                            }
                        }

                        totalCredits = credits
                        weightedPoints = points
                        gpa = if (credits > 0) points / credits else null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = SmartPurple)
                ) {
                    Text("Calculate GPA")
                }
            }

            item {
                // The value is formatted to two decimals with String.format, which uses the
                // device's default locale, so the decimal separator can differ between locales.
                gpa?.let {
                    ResultCard(
                        title = "Your GPA",
                        value = "%.2f / 5.00".format(it),
                        subtitle = gpaMessage(it)
                    )
                }
            }

            item {
                SectionHeader(title = "GPA to CGPA Target Calculator")
            }

            item {
                Text(
                    text = "Enter your current CGPA and the credit units you have completed.",
                    color = TextGray,
                    fontSize = 14.sp
                )
            }

            // Labelled as the current CGPA. The value feeds currentGpa in the required-GPA
            // formula.
            item {
                OutlinedTextField(
                    value = currentGpaInput,
                    onValueChange = {
                        currentGpaInput = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Current CGPA") },
                    placeholder = { Text("Example: 3.50") },
                    singleLine = true
                )
            }

            item {
                OutlinedTextField(
                    value = currentCreditsInput,
                    onValueChange = {
                        currentCreditsInput = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Current Completed Credits") },
                    placeholder = { Text("Example: 72") },
                    singleLine = true
                )
            }

            item {
                InformationCard(
                    title = "How the target works",
                    icon = Icons.Default.Info,
                    text = "The calculator uses your current CGPA and completed credits to find the GPA you need in your remaining credits."
                )
            }

            item {
                SectionHeader(title = "Your Target")
            }

            item {
                Text(
                    text = "Enter the CGPA you want to reach and the credit units you still have to take.",
                    color = TextGray,
                    fontSize = 14.sp
                )
            }

            item {
                Spacer(modifier = Modifier.height(4.dp))
            }

            item {
                OutlinedTextField(
                    value = targetGpaInput,
                    onValueChange = {
                        targetGpaInput = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Target CGPA") },
                    placeholder = { Text("Example: 4.00") },
                    singleLine = true
                )
            }

            item {
                OutlinedTextField(
                    value = remainingCreditsInput,
                    onValueChange = {
                        remainingCreditsInput = it
                    },
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Remaining Credits") },
                    placeholder = { Text("Example: 24") },
                    singleLine = true
                )
            }

            // Solves for the GPA g over the remaining credits r so that current points plus g×r
            // equal target×(current credits + r). For example, a CGPA of 3.5 over 72 credits, a
            // target of 4.0 and 24 remaining credits give 252 current points and 384 target
            // points, so g = 132 / 24 = 5.5.
            item {
                Button(
                    onClick = {
                        val currentGpa = currentGpaInput.toDoubleOrNull()
                        val currentCredits = currentCreditsInput.toDoubleOrNull()
                        val targetGpa = targetGpaInput.toDoubleOrNull()
                        val remainingCredits = remainingCreditsInput.toDoubleOrNull()

                        requiredGpa =
                            if (
                                currentGpa != null &&
                                currentCredits != null &&
                                targetGpa != null &&
                                remainingCredits != null &&
                                currentCredits > 0 &&
                                remainingCredits > 0
                            ) {
                                // The input checks need all four fields to parse and both credit
                                // counts to be above zero. A positive remainingCredits keeps the
                                // division defined, and a currentCredits of 0 also yields null.
                                // Neither GPA value is range-checked, so a target of 6 is used as
                                // typed.
                                val currentPoints = currentGpa * currentCredits
                                val totalCreditsAfter = currentCredits + remainingCredits
                                val targetPoints = targetGpa * totalCreditsAfter

                                (targetPoints - currentPoints) / remainingCredits
                            } else {
                                // Any failed check hides the result card instead of showing a
                                // partial value.
                                null
                            }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = SmartPurple)
                ) {
                    Text("Calculate Required GPA")
                }
            }

            item {
                // Shows the raw solved value, so an easy target can appear as, for example, "-0.50
                // / 5.00" next to the on-track message.
                requiredGpa?.let {
                    ResultCard(
                        title = "Required GPA",
                        value = "%.2f / 5.00".format(it),
                        subtitle = requiredGpaMessage(it)
                    )
                }
            }

            item {
                ImprovementTipsCard()
            }

            // Clears the list before re-adding two blank entries so the course list ends up
            // exactly as it started. All inputs and results go back to their initial values.
            item {
                OutlinedButton(
                    onClick = {
                        courses.clear()
                        courses.add(CourseEntry())
                        courses.add(CourseEntry())

                        gpa = null
                        totalCredits = 0.0
                        weightedPoints = 0.0

                        currentGpaInput = ""
                        currentCreditsInput = ""
                        targetGpaInput = ""
                        remainingCreditsInput = ""

                        requiredGpa = null
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(12.dp)
                ) {
                    Text("Reset Calculator")
                }
            }

            item {
                Spacer(modifier = Modifier.height(12.dp))
            }
        }
    }
}

/**
 * A fixed purple banner with a heading and a one-line description of the screen.
 */
@Composable
internal fun IntroCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = SmartPurple)
    ) {
        Column(
            modifier = Modifier.padding(18.dp)
        ) {
            Text(
                text = "Academic Performance Calculator",
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(6.dp))

            Text(
                text = "Calculate your semester GPA, cumulative CGPA and the GPA you need to reach your target.",
                color = Color.White,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * A white card with a decorative icon on the left and a bold title over body text. The icon has no
 * content description, so screen readers read only the two texts.
 */
@Composable
internal fun InformationCard(
    title: String,
    icon: ImageVector,
    text: String
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = SmartPurple
            )

            Spacer(modifier = Modifier.width(12.dp))

            Column {
                Text(
                    text = title,
                    color = SmartPurple,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )

                Spacer(modifier = Modifier.height(5.dp))

                Text(
                    text = text,
                    color = Color.Black,
                    fontSize = 14.sp
                )
            }
        }
    }
}

/**
 * Static text only. Its formulas describe what the Calculate GPA button computes but are not
 * connected to it.
 */
@Composable
internal fun FormulaCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF8E1))
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                "GPA / CGPA Formula",
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                "GPA = Total Grade Points / Total Credit Units"
            )

            Text(
                "Grade Point = Credit Unit × Grade Value"
            )
        }
    }
}

/**
 * The rows are written out by hand, not built from GradePoints. If a grade value changes in the
 * map, these labels must be edited to match.
 */
@Composable
internal fun GradeScaleCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                "Grading Scale",
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )

            Spacer(modifier = Modifier.height(10.dp))

            GradeRow("A", "5 Points")
            GradeRow("B", "4 Points")
            GradeRow("C", "3 Points")
            GradeRow("D", "2 Points")
            GradeRow("E", "1 Point")
            GradeRow("F", "0 Points")
        }
    }
}

/**
 * SpaceBetween pushes the grade label to the left edge and its points to the right edge of the
 * row.
 */
@Composable
internal fun GradeRow(
    grade: String,
    point: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = "Grade $grade",
            color = Color.Black,
            fontSize = 14.sp
        )

        Text(
            text = point,
            color = SmartPurple,
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp
        )
    }
}

/**
 * Writes every edit straight into the CourseEntry fields rather than passing values back up. The
 * Calculate GPA button later reads those same fields.
 */
@Composable
private fun CourseCard(
    index: Int,
    course: CourseEntry,
    onDelete: () -> Unit,
    canDelete: Boolean
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier.padding(14.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Numbering comes from the current position, so removing a course renumbers every
                // card after it.
                Text(
                    text = "Course ${index + 1}",
                    color = SmartPurple,
                    fontWeight = FontWeight.Bold,
                    fontSize = 15.sp
                )

                // Without canDelete the header shows only the title, and the row keeps its
                // spacing.
                if (canDelete) {
                    IconButton(onClick = onDelete) {
                        Icon(
                            imageVector = Icons.Default.Delete,
                            contentDescription = "Delete Course",
                            tint = Color.Red
                        )
                    }
                }
            }

            OutlinedTextField(
                value = course.courseName,
                onValueChange = {
                    course.courseName = it
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Course Name") },
                placeholder = { Text("Optional") },
                singleLine = true
            )

            Spacer(modifier = Modifier.height(8.dp))

            OutlinedTextField(
                value = course.creditUnit,
                onValueChange = {
                    course.creditUnit = it
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Credit Unit") },
                placeholder = { Text("Example: 3") },
                singleLine = true
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Uppercasing on input matches the GradePoints keys. Surrounding spaces are still kept
            // here and removed only at calculation time.
            OutlinedTextField(
                value = course.grade,
                onValueChange = {
                    course.grade = it.uppercase()
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Grade") },
                placeholder = { Text("A, B, C, D, E or F") },
                singleLine = true
            )
        }
    }
}

/**
 * Shows a title, a large yellow value and a subtitle, centred on purple. Both the GPA and the
 * required-GPA results use it.
 */
@Composable
private fun ResultCard(
    title: String,
    value: String,
    subtitle: String
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = SmartPurple)
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = title,
                color = Color.White,
                fontSize = 15.sp
            )

            Spacer(modifier = Modifier.height(5.dp))

            Text(
                text = value,
                color = SmartYellow,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.height(5.dp))

            Text(
                text = subtitle,
                color = Color.White,
                fontSize = 14.sp
            )
        }
    }
}

/**
 * The top padding adds 8 dp on top of the list's 12 dp item spacing, which sets each section apart
 * from the cards above.
 */
@Composable
internal fun SectionHeader(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        color = SmartPurple,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * A static list of study tips with no inputs or state.
 */
@Composable
internal fun ImprovementTipsCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White)
    ) {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                "Smart2utor Study Advice",
                fontWeight = FontWeight.Bold,
                fontSize = 16.sp
            )

            Spacer(modifier = Modifier.height(8.dp))

            Text("• Focus on high-credit courses.")
            Text("• Attend classes regularly.")
            Text("• Break large topics into smaller study sessions.")
            Text("• Review your notes within 24 hours.")
            Text("• Practice past questions consistently.")
            Text("• Get help early before falling behind.")
            Text("• Track your GPA semester by semester.")
            Text("• Use Smart2utor to organise your learning.")
        }
    }
}

/**
 * Thresholds are checked from highest to lowest, and the first match wins, so each bound is
 * inclusive. For example, exactly 4.50 is "Excellent", 4.2 is "Very good" and 1.9 falls through to
 * the last message.
 */
private fun gpaMessage(
    gpa: Double
): String {
    return when {
        gpa >= 4.50 -> "Excellent performance! Keep up the great work."
        gpa >= 3.50 -> "Very good performance. Keep working consistently."
        gpa >= 2.50 -> "Good progress. Focus on improving your weaker courses."
        gpa >= 2.00 -> "You can improve. Create a stronger study plan for your next semester."
        else -> "Your GPA needs attention. Start early, seek help and focus on your high-credit courses."
    }
}

/**
 * Checks ascending upper bounds, with the first match winning. A value of 0 or below means even
 * all-F grades reach the target. Values above 5.00, the top grade point, cannot be reached, so 5.5
 * from the worked example gets the last message, while exactly 3.00 counts as achievable.
 */
private fun requiredGpaMessage(
    required: Double
): String {
    return when {
        required <= 0 -> "You are already on track to reach your target."
        required <= 3.00 -> "Your target is achievable with consistent effort."
        required <= 4.00 -> "You will need strong performance in your upcoming courses."
        required <= 5.00 -> "This is a challenging target. Aim for A grades wherever possible."
        else -> "This target cannot be reached with the available credit units alone. Consider setting a realistic target."
    }
}
