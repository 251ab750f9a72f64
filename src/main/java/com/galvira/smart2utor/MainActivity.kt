/*
 * Starts the app and wires its screens together: MainActivity sets Smart2utorApp inside
 * Smart2utorTheme as its content, and Smart2utorApp remembers the shared database, the
 * repositories and the in-memory session state before it registers the routes in one NavHost. Many
 * handlers write a MutableState, such as lessonExam, the past-question choice or the PIN payment
 * data, and only then navigate. The target destination reads that state rather than a route
 * argument, so this write-then-navigate order matters. Slow work runs on the composition's
 * coroutine scope through helpers that receive the states they update. The helpers at the end
 * normalise phone numbers and exam names into the forms that are stored and compared.
 */
package com.galvira.smart2utor

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import com.galvira.smart2utor.data.Smart2utorDatabase
import com.galvira.smart2utor.data.StudentProfile
import com.galvira.smart2utor.data.remote.auth.StudentRegistrationApiClient
import com.galvira.smart2utor.data.remote.profile.StudentProfileApiClient
import com.galvira.smart2utor.data.repository.StudentProfileRepository
import com.galvira.smart2utor.data.repository.StudentRegistrationRepository
import com.galvira.smart2utor.ui.authentication.CreateAccountScreen
import com.galvira.smart2utor.ui.authentication.LoginScreen
import com.galvira.smart2utor.ui.authentication.PhoneVerificationScreen
import com.galvira.smart2utor.ui.dashboard.DashboardScreen
import com.galvira.smart2utor.ui.profile.StudentProfileScreen
import com.galvira.smart2utor.data.remote.payment.PaymentHistoryApiClient
import com.galvira.smart2utor.data.repository.PaymentHistoryRepository
import com.galvira.smart2utor.ui.lessons.LessonEnrollmentSummaryScreen
import com.galvira.smart2utor.ui.lessons.RegistrationPinPaymentData
import com.galvira.smart2utor.ui.lessons.RegistrationPinPaymentScreen
import com.galvira.smart2utor.ui.lessons.RegistrationPinScreen
import com.galvira.smart2utor.ui.lessons.startLessonPayment
import com.galvira.smart2utor.ui.payment.PaymentHistoryScreen
import com.galvira.smart2utor.data.remote.api.LiteratureApiClient
import com.galvira.smart2utor.data.repository.LiteratureRepository
import com.galvira.smart2utor.ui.screen.LiteratureScreen
import com.galvira.smart2utor.ui.screen.LiteratureTestScreen
import com.galvira.smart2utor.ui.theme.Smart2utorTheme
import com.galvira.smart2utor.data.studyarea.StudyAreaScreen
import com.galvira.smart2utor.ui.dashboard.AppUpdateScreen
import com.galvira.smart2utor.ui.dashboard.BuyPastQuestionsScreen
import com.galvira.smart2utor.ui.dashboard.PastQuestionEmailScreen
import com.galvira.smart2utor.ui.dashboard.ResultCheckerPinScreen
import com.galvira.smart2utor.ui.dashboard.SchoolExamScreen
import com.galvira.smart2utor.ui.dashboard.SchoolPracticeScreen
import com.galvira.smart2utor.ui.dashboard.VerifyResultScreen
import com.galvira.smart2utor.ui.dashboard.rememberResultCheckerPrice
import com.galvira.smart2utor.ui.screen.AdmissionScreen
import com.galvira.smart2utor.ui.screen.GpaCgpaScreen
import kotlinx.coroutines.launch
// My session
import androidx.compose.runtime.LaunchedEffect
import com.galvira.smart2utor.data.api.MySessionApiClient
import com.galvira.smart2utor.data.repository.MySessionRepository
import com.galvira.smart2utor.ui.screen.ExaminationEnvironmentScreen
import com.galvira.smart2utor.ui.screen.MySessionScreen
import com.galvira.smart2utor.ui.screen.SessionResultDetailScreen
import com.galvira.smart2utor.ui.screen.SessionResultsScreen

import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galvira.smart2utor.ui.curriculum.CurriculumViewModel
import com.galvira.smart2utor.ui.curriculum.CurriculumViewModelFactory
import com.galvira.smart2utor.ui.curriculum.CurriculumViewerScreen
import com.galvira.smart2utor.data.CurriculumRepository
import com.galvira.smart2utor.ui.lessons.CurriculumDownloadScreen
import com.galvira.smart2utor.ui.lessons.ExaminationCurriculumScreen
import com.galvira.smart2utor.ui.lessons.ExaminationLessonDashboardScreen
import com.galvira.smart2utor.ui.lessons.LessonDetailsScreen
import com.galvira.smart2utor.ui.lessons.MyLessonsScreen
import com.galvira.smart2utor.ui.lessons.RegisterLessonScreen
import com.galvira.smart2utor.ui.lessons.SubjectSelectionScreen

/**
 * Draws edge to edge and hands all of its content to Smart2utorApp inside the theme; navigation
 * and state are kept in that composable, not in the activity.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            Smart2utorTheme {
                Smart2utorApp()
            }
        }
    }
}

/**
 * This is the brand colour in ARGB form with full opacity, used by WelcomeScreen and by the shared
 * back icon.
 */
val SmartPurple = Color(0xFF21156B)

/** Joins the screens: the app state the handlers take, and one NavHost over the routes. */
@Composable
fun Smart2utorApp() {
    val context = LocalContext.current
    // Coroutines launched by the handlers on this scope are cancelled when Smart2utorApp leaves
    // the composition.
    val scope = rememberCoroutineScope()
    val navController = rememberNavController()

    // Login state: held in memory only, so the handlers take these MutableStates.
    val loggedInStudentName = remember { mutableStateOf("") }
    val loggedInPhoneNumber = remember { mutableStateOf("") }
    val loggedInCustomerEmail = remember { mutableStateOf("") }
    // registeredSubjects maps each exam name to its subject list. It is read by the lesson screens
    // and passed to the login, profile-saving, registration and refresh helpers.
    val registeredSubjects = remember { mutableStateOf<Map<String, List<String>>>(emptyMap()) }
    // curriculumRegisteredSubjects is filled by loadRegisteredSubjects for the curriculum screen.
    // dashboardSubjects is filled by DashboardSubjectsLoader for lesson confirmation.
    val curriculumRegisteredSubjects = remember { mutableStateOf<List<String>>(emptyList()) }
    val dashboardSubjects = remember { mutableStateOf<List<String>>(emptyList()) }
    // Lesson-session payment state per exam: confirmed, its reference, and its check running.
    val lessonPayments = remember { mutableMapOf<String, Triple<MutableState<Boolean>, MutableState<String>, MutableState<Boolean>>>() }

    // Accounts, profile, dashboard (the database is shared by every area)
    val database = remember { Smart2utorDatabase.getDatabase(context) }
    // remember builds each repository once per composition around the shared API service object.
    val studentRegistrationRepository = remember { StudentRegistrationRepository(StudentRegistrationApiClient.service) }
    val studentProfileRepository = remember { StudentProfileRepository(StudentProfileApiClient.service) }

    // Dashboard features: what the past-question steps pass on
    val pastQuestionExam = remember { mutableStateOf("") }
    val pastQuestionSubjects = remember { mutableStateOf<List<String>>(emptyList()) }

    // Payments
    val paymentHistoryRepository = remember { PaymentHistoryRepository(database.paymentHistoryDao(), PaymentHistoryApiClient.service) }
    // Saved with the activity, like the screen's own reference, so a PIN paid in the browser can be verified after a recreation.
    val registrationPinPaymentData = rememberSaveable { mutableStateOf<RegistrationPinPaymentData?>(null) }
    // lessonExam is set by MyLessons and RegisterLesson before they navigate, and then read by
    // every lesson and curriculum destination. It stays blank until one of them sets it.
    val lessonExam = remember { mutableStateOf("") }

    // My session: the repository its screens share, and the session the examination opens.
    val mySessionRepository = remember { MySessionRepository(MySessionApiClient.service, database.mySessionDao()) }
    // This is set by onStartExam just before navigating, because the examination route carries no
    // argument. It holds 0 until a session starts.
    val examSessionId = remember { mutableStateOf(0) }

    // Literature
    val literatureRepository = remember {
        LiteratureRepository(LiteratureApiClient.service, database.literatureBookDao(), database.literatureChapterDao(), database.literatureQuestionDao(), database.literatureContentVersionDao())
    }

    // Lessons and curriculum: the subject the curriculum viewer opens, and a count that reloads the
    // curriculum list after an update (the exam the lesson screens show is lessonExam, above).
    val viewerSubject = remember { mutableStateOf("") }
    val curriculumRepository = remember { CurriculumRepository(database) }
    val curriculumRefresh = remember { mutableStateOf(0) }

    // The states above are remembered at this level rather than per destination, so they survive
    // moves between routes while the back stack changes.
    NavHost(navController, startDestination = Routes.WELCOME) {
        // Accounts, profile, dashboard
        composable(Routes.WELCOME) {
            WelcomeScreen(onCreateAccount = { navController.navigate(Routes.CREATE_ACCOUNT) }, onLogin = { navController.navigate(Routes.LOGIN) })
        }
        composable(Routes.LOGIN) {
            LoginScreen(
                onLoginClick = { phone, password ->
                    scope.launch {
                        // scope is passed on as well, so attemptLogin can launch further work,
                        // such as reloading subjects, without blocking this call.
                        attemptLogin(phone, password, database, navController, context, loggedInStudentName, loggedInPhoneNumber, loggedInCustomerEmail, scope, registeredSubjects)
                    }
                },
                onCreateAccountClick = { navController.navigate(Routes.CREATE_ACCOUNT) },
                onForgotPasswordClick = {},
                onBackClick = { navigateBack(navController) }
            )
        }
        composable(Routes.CREATE_ACCOUNT) {
            CreateAccountScreen(
                { fullName, phone, password ->
                    scope.launch {
                        createStudentAccount(fullName, phone, password, studentRegistrationRepository, context, database, navController, loggedInStudentName, loggedInPhoneNumber)
                    }
                },
                onLoginClick = { navController.navigate(Routes.LOGIN) },
                onBackClick = { navigateBack(navController) }
            )
        }
        // The phone number travels in the route path. A missing argument becomes an empty string,
        // not null.
        composable("${Routes.PHONE_VERIFICATION}/{phoneNumber}") { entry ->
            val phone = entry.arguments?.getString("phoneNumber").orEmpty()
            PhoneVerificationScreen(
                phone,
                onVerify = { scope.launch { verifyPhoneAndNavigate(database, phone, navController, context) } },
                onResend = {},
                onChangeNumber = { navigateBack(navController) }
            )
        }
        composable("${Routes.STUDENT_PROFILE}/{phoneNumber}") { entry ->
            val phone = entry.arguments?.getString("phoneNumber").orEmpty()
            // remember inside a destination is tied to its back stack entry, so each visit starts
            // with no profile until the lookup below finishes.
            val profile = remember { mutableStateOf<StudentProfile?>(null) }
            // The phone is normalised before the lookup so it matches the stored key form. The
            // effect is keyed on phone, so it reruns only when the number changes.
            LaunchedEffect(phone) { profile.value = findProfileByPhone(database, normalizePhoneNumber(phone)) }
            // The screen returns ten fields in order. They are passed on by name so that no two of
            // them can be swapped.
            StudentProfileScreen(phone, profile.value) { fullName, email, dateOfBirth, gender, schoolName, state, lga, graduationYear, academicLevel, preferredExam ->
                scope.launch {
                    saveStudentProfile(
                        phoneNumber = phone, fullName = fullName, email = email, repository = studentProfileRepository,
                        dateOfBirth = dateOfBirth, gender = gender, schoolName = schoolName, state = state, lga = lga,
                        graduationYear = graduationYear, academicLevel = academicLevel, preferredExam = preferredExam,
                        context = context, database = database, navController = navController,
                        loggedInStudentName = loggedInStudentName, loggedInPhoneNumber = loggedInPhoneNumber,
                        loggedInCustomerEmail = loggedInCustomerEmail, scope = scope, registeredSubjects = registeredSubjects
                    )
                }
            }
        }
        composable(Routes.DASHBOARD) {
            // Only routes that contain the {phoneNumber} placeholder are changed: it is replaced
            // with the URL-encoded logged-in number. Every other route is navigated to as given.
            DashboardScreen(loggedInStudentName.value) { route ->
                navController.navigate(route.replace("{phoneNumber}", Uri.encode(loggedInPhoneNumber.value)))
            }
        }

        // Lessons and curriculum
        composable(Routes.MY_LESSONS) {
            MyLessonsScreen(
                registeredSubjects.value,
                onBack = { navigateBack(navController) },
                onRegisterNewLesson = { navController.navigate(Routes.REGISTER_LESSON) },
                onExamClick = { lessonExam.value = it; navController.navigate("lesson_details") }
            )
        }
        composable(Routes.REGISTER_LESSON) {
            RegisterLessonScreen(registeredSubjects.value, { navigateBack(navController) }) {
                lessonExam.value = it
                navController.navigate(Routes.SUBJECT_SELECTION)
            }
        }
        composable(Routes.SUBJECT_SELECTION) {
            SubjectSelectionScreen(lessonExam.value, { navigateBack(navController) }) { subjects ->
                scope.launch {
                    // lessonExam is read when the subjects are confirmed, so it is the exam chosen
                    // on the previous screen. The registration object is built and run in the same
                    // launched coroutine.
                    ExamRegistrationCoroutine(lessonExam.value, subjects, database, navController, context, loggedInPhoneNumber, scope, registeredSubjects).run()
                }
            }
        }
        composable("lesson_details") {
            LessonDetailsScreen(
                lessonExam.value,
                registeredSubjects.value[lessonExam.value].orEmpty(),
                onBack = { navigateBack(navController) },
                onEditSubjects = { navController.navigate(Routes.SUBJECT_SELECTION) },
                onStartLearning = { navController.navigate(Routes.LESSON_DASHBOARD) }
            )
        }
        composable(Routes.LESSON_DASHBOARD) {
            ExaminationLessonDashboardScreen(lessonExam.value, { navigateBack(navController) }) {
                navController.navigate("curriculum_download")
            }
        }
        composable("curriculum_download") {
            CurriculumDownloadScreen(lessonExam.value, registeredSubjects.value[lessonExam.value].orEmpty(), curriculumRepository, { navigateBack(navController) }) {
                navController.navigate("examination_curriculum")
            }
        }
        composable("examination_curriculum") {
            // This reloads the curriculum subjects each time lessonExam changes, including on the
            // first visit.
            LaunchedEffect(lessonExam.value) {
                loadRegisteredSubjects(database, loggedInPhoneNumber, lessonExam.value, curriculumRegisteredSubjects, context)
            }
            // key() on the refresh count throws away ExaminationCurriculumScreen's remembered
            // state and builds it again, so after each update it reads the DAO afresh.
            key(curriculumRefresh.value) {
                ExaminationCurriculumScreen(
                    lessonExam.value,
                    curriculumRegisteredSubjects.value,
                    database.curriculumDao(),
                    onBackClick = { navigateBack(navController) },
                    onViewCurriculumClick = { viewerSubject.value = it; navController.navigate(Routes.CURRICULUM_VIEWER) },
                    onUpdateCurriculumClick = { subject ->
                        scope.launch {
                            // showMessage is passed as a function reference for the user-facing
                            // messages. The counter rises only after updateCurriculum returns, so
                            // the list reloads once the update is done, and not at all if it
                            // throws.
                            updateCurriculum(context, subject, lessonExam.value, database, ::showMessage)
                            curriculumRefresh.value++
                        }
                    }
                )
            }
        }
        composable(Routes.CURRICULUM_VIEWER) {
            // The ViewModel is scoped to this back stack entry, and the factory gives it the
            // database.
            val curriculumViewModel: CurriculumViewModel = viewModel(factory = CurriculumViewModelFactory(database))
            // The exam is read when the effect starts but is not part of its key, so only a change
            // of subject opens the subject again.
            LaunchedEffect(viewerSubject.value) { curriculumViewModel.openSubject(lessonExam.value, viewerSubject.value) }
            // collectAsState recomposes the viewer on each uiState emission, and refreshSubject is
            // handed over as the refresh callback.
            CurriculumViewerScreen(curriculumViewModel.uiState.collectAsState().value, { navigateBack(navController) }, curriculumViewModel::refreshSubject)
        }

        // Payments
        composable("registration_pin") {
            RegistrationPinScreen(loggedInPhoneNumber.value, loggedInCustomerEmail.value, onBack = { navController.popBackStack() }) {
                // The payment data is stored in saveable state before navigating, because the
                // payment route takes no arguments and reads it from here.
                registrationPinPaymentData.value = it
                navController.navigate("registration_pin_payment")
            }
        }
        composable("registration_pin_payment") {
            // When no payment data is held, this destination draws nothing.
            registrationPinPaymentData.value?.let { RegistrationPinPaymentScreen(it, paymentHistoryRepository, onBackClick = { navController.popBackStack() }) }
        }
        composable(Routes.PAYMENT_HISTORY) {
            PaymentHistoryScreen(loggedInPhoneNumber.value, paymentHistoryRepository, onBack = { navController.popBackStack() })
        }
        composable(Routes.LESSON_CONFIRMATION) {
            // The exam chosen in the lessons area, else the first registered one.
            val exam = lessonExam.value.ifBlank { registeredSubjects.value.keys.firstOrNull().orEmpty() }
            LaunchedEffect(exam) {
                // The list is cleared before loading so the screen never shows the previous exam's
                // subjects while this exam's subjects load.
                dashboardSubjects.value = emptyList()
                DashboardSubjectsLoader(database, exam, loggedInPhoneNumber, dashboardSubjects, context).run()
            }
            val subjects = dashboardSubjects.value
            // getOrPut gives each exam its own confirmed, reference and verifying states, so
            // switching exams keeps each exam's payment progress apart.
            val (paymentConfirmed, paymentReference, paymentVerifying) = lessonPayments.getOrPut(exam) { Triple(mutableStateOf(false), mutableStateOf(""), mutableStateOf(false)) }
            LessonEnrollmentSummaryScreen(
                exam, subjects, paymentConfirmed.value, paymentReference.value, paymentVerifying.value,
                onBack = { navController.popBackStack() },
                onPay = { scope.launch { startLessonPayment(context, loggedInCustomerEmail.value, loggedInPhoneNumber.value, exam, subjects, paymentReference) } },
                onVerifyPayment = {
                    paymentVerifying.value = true
                    scope.launch {
                        // Both the current reference value and its state are passed in.
                        verifyPaymentResult(paymentReference.value, context, paymentHistoryRepository, paymentConfirmed, paymentReference, loggedInPhoneNumber, loggedInCustomerEmail, exam, dashboardSubjects, paymentVerifying)
                    }
                },
                onOpenMyLessons = { navController.navigate(Routes.MY_LESSONS) },
            )
        }

        // Dashboard features
        composable(Routes.STUDY_AREA) { StudyAreaScreen(loggedInPhoneNumber.value, onBack = { navController.popBackStack() }) }
        composable(Routes.RESULT_CHECKER_PIN) {
            ResultCheckerPinScreen(rememberResultCheckerPrice(), { navController.popBackStack() }) { reg, year, exam, email, phone -> scope.launch { initializePayment(reg, year, exam, email, phone, context) } }
        }
        composable(Routes.VERIFY_RESULT) {
            // The starter object is built with the form values and then invoked with scope as a
            // function.
            VerifyResultScreen({ navController.popBackStack() }) { reg, year, exam, email -> scope.launch { ResultVerificationPaymentStarter(reg, year, exam, email, context, loggedInPhoneNumber)(scope) } }
        }
        composable(Routes.BUY_PAST_QUESTIONS) {
            BuyPastQuestionsScreen({ navController.popBackStack() }) { exam, subjects ->
                pastQuestionExam.value = exam
                pastQuestionSubjects.value = subjects
                navController.navigate(Routes.PAST_QUESTION_EMAIL)
            }
        }
        composable(Routes.PAST_QUESTION_EMAIL) {
            // The logged-in email is offered as the starting address. The payment uses the exam
            // and subjects stored by the previous step.
            PastQuestionEmailScreen(pastQuestionExam.value, pastQuestionSubjects.value, loggedInCustomerEmail.value, { navController.popBackStack() }) { email ->
                scope.launch { startPaystackPayment(email, loggedInPhoneNumber.value, pastQuestionExam.value, pastQuestionSubjects.value, context) }
            }
        }
        // Each triple registers a practice route and an instruction route for one exam. The
        // instruction route's {subject} placeholder is filled with the subject chosen on the
        // practice screen.
        listOf(Triple("WAEC", Routes.WAEC_PRACTICE, Routes.WAEC_INSTRUCTION), Triple("NECO", Routes.NECO_PRACTICE, Routes.NECO_INSTRUCTION),
            Triple("NABTEB", Routes.NABTEB_PRACTICE, Routes.NABTEB_INSTRUCTION)).forEach { (exam, practice, instruction) ->
            composable(practice) { SchoolPracticeScreen(exam, { navController.popBackStack() }) { navController.navigate(instruction.replace("{subject}", it)) } }
            composable(instruction) { entry ->
                SchoolExamScreen(exam, entry.arguments?.getString("subject").orEmpty(), { navController.popBackStack(practice, true) }) { navController.popBackStack(practice, false) }
            }
        }
        composable(Routes.GPA_CGPA) { GpaCgpaScreen(onBack = { navController.popBackStack() }) }
        composable(Routes.ADMISSION) { AdmissionScreen(onBack = { navController.popBackStack() }) }
        composable(Routes.APP_UPDATE) { AppUpdateScreen(onBack = { navController.popBackStack() }) }

        // My session
        composable(Routes.MY_SESSION) {
            // This refreshes the registered subjects whenever the logged-in phone changes, so the
            // session screen lists current exams.
            LaunchedEffect(loggedInPhoneNumber.value) { refreshRegisteredSubjects(database, loggedInPhoneNumber, registeredSubjects, context) }
            MySessionScreen(
                mySessionRepository, loggedInPhoneNumber.value, registeredSubjects.value,
                onStartExam = { sessionId, _ -> examSessionId.value = sessionId; navController.navigate(Routes.EXAMINATION_ENVIRONMENT) },
                onResults = { navController.navigate(Routes.SESSION_RESULTS) },
                onBack = { navController.popBackStack() }
            )
        }
        composable(Routes.EXAMINATION_ENVIRONMENT) {
            // This screen receives the NavController directly rather than callbacks.
            ExaminationEnvironmentScreen(mySessionRepository, loggedInPhoneNumber.value, examSessionId.value, navController)
        }
        composable(Routes.SESSION_RESULTS) {
            // The result id is put into the path, where SESSION_RESULT_DETAIL declares it as an
            // Int argument.
            SessionResultsScreen(mySessionRepository, loggedInPhoneNumber.value, onOpenResult = { navController.navigate("session_result_detail/$it") }, onBack = { navController.popBackStack() })
        }
        // A missing sessionId falls back to 0.
        composable(Routes.SESSION_RESULT_DETAIL, arguments = listOf(navArgument("sessionId") { type = NavType.IntType })) { entry ->
            SessionResultDetailScreen(mySessionRepository, entry.arguments?.getInt("sessionId") ?: 0, loggedInPhoneNumber.value, onBack = { navController.popBackStack() })
        }

        // Literature
        composable(Routes.LITERATURE) {
            LiteratureScreen(literatureRepository, loggedInPhoneNumber.value, onBack = { navigateBack(navController) }, onChapterTestClick = { chapter ->
                navController.navigate("literature_test/${chapter.id}/${Uri.encode(chapter.chapterTitle ?: "Chapter ${chapter.chapterNo}")}")
            })
        }
        composable(Routes.LITERATURE_TEST, arguments = listOf(navArgument("chapterId") { type = NavType.IntType })) { entry ->
            LiteratureTestScreen(
                entry.arguments?.getInt("chapterId") ?: 0, entry.arguments?.getString("chapterTitle"), loggedInPhoneNumber.value,
                literatureRepository, database.literatureTestResultDao(), onBack = { navigateBack(navController) }
            )
        }

    }
}

/**
 * This is the start destination. Its two buttons use the shared labels and only report the user's
 * choice to the caller.
 */
@Composable
fun WelcomeScreen(onCreateAccount: () -> Unit, onLogin: () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("Smart2utor", color = SmartPurple, fontSize = 32.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(40.dp))
        Button(onCreateAccount, Modifier.fillMaxWidth().height(52.dp), colors = ButtonDefaults.buttonColors(containerColor = SmartPurple), content = ComposableSingletonsMainActivity.createAccountButtonLabel)
        Spacer(Modifier.height(16.dp))
        OutlinedButton(onLogin, Modifier.fillMaxWidth().height(52.dp), content = ComposableSingletonsMainActivity.loginButtonLabel)
    }
}

/**
 * Its (Context, String) signature lets ::showMessage be passed as the message callback to
 * updateCurriculum.
 */
fun showMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

/** The stored key form of a Nigerian number: 234 and ten digits. */
fun normalizePhoneNumber(phone: String): String {
    // Trims the input, removes spaces, hyphens and parentheses, then drops a single leading plus
    // sign.
    val digits = phone.trim().replace(Regex("[\\s\\-()]"), "").removePrefix("+")
    return when {
        // For example, "0801-234-5678" becomes "08012345678": it has 11 digits and a leading 0, so
        // the 0 is swapped for 234, giving "2348012345678".
        digits.startsWith("0") && digits.length == 11 -> "234" + digits.substring(1)
        // Ten digits starting with 7, 8 or 9 have lost their leading 0, so 234 is added in front.
        // Any other input comes back as cleaned digits without any check.
        digits.length == 10 && digits[0] in "789" -> "234$digits"
        else -> digits
    }
}

/**
 * This accepts only the normalised form: 234, then 7, 8 or 9, then nine more digits, 13 digits in
 * all. Run normalizePhoneNumber first.
 */
fun isValidNigerianPhone(phone: String): Boolean = Regex("^234[789]\\d{9}$").matches(phone)

fun normalizeExamType(exam: String): String {
    val trimmed = exam.trim()
    // The match key is uppercased with its spaces removed, so "jamb / utme" becomes "JAMB/UTME"
    // and maps to "JAMB / UTME", and "waec " becomes "WAEC". Other exams keep their trimmed
    // original case.
    return when (trimmed.uppercase().replace(" ", "")) {
        "JAMB", "JAMB/UTME" -> "JAMB / UTME"
        "WAEC", "NECO", "NABTEB" -> trimmed.uppercase()
        else -> trimmed
    }
}

/**
 * Because the check compares normalised names, any spacing or case of JAMB or JAMB/UTME counts as
 * a JAMB exam.
 */
fun isJambExam(exam: String): Boolean = normalizeExamType(exam) == "JAMB / UTME"

/** Reloads registeredSubjects (exam -> subjects) for a phone number without waiting for it. */
fun loadRegisteredLessons(
    scope: CoroutineScope,
    registeredSubjects: MutableState<Map<String, List<String>>>,
    database: Smart2utorDatabase,
    context: Context,
    loggedInPhoneNumber: String
) {
    // The plain phone string is wrapped in a new MutableState because refreshRegisteredSubjects
    // takes the state form. Nothing else observes that wrapper.
    scope.launch { refreshRegisteredSubjects(database, mutableStateOf(loggedInPhoneNumber), registeredSubjects, context) }
}
