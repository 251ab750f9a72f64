/*
 * Collects the app's route identifiers as compile-time string constants in one object, so every
 * place that names a destination shares one spelling and a typo fails to compile instead of
 * failing at runtime. Six of them hold braced segments and act as templates rather than literal
 * routes.
 */
package com.galvira.smart2utor

object Routes {
    const val STUDY_AREA = "study_area"
    const val BUY_PAST_QUESTIONS = "buy_past_questions"
    const val PAST_QUESTION_EMAIL = "past_question_email"
    const val SUPPORT = "support"
    const val BUY_RESULT_CHECKER = "buy_result_checker"
    const val SUBJECT_SELECTION = "subject_selection"
    const val MY_PROFILE = "my_profile"
    const val GPA_CGPA = "gpa_cgpa"
    const val PAYMENT_HISTORY = "payment_history"
    const val LOGIN = "login"
    const val CREATE_ACCOUNT = "create_account"
    const val PHONE_VERIFICATION = "phone_verification"
    const val SESSION_RESULTS = "session_results"
    /**
     * The {sessionId} segment is a placeholder, so this string never equals a concrete path such
     * as session_result_detail/42 by plain comparison; the same holds for the other braced routes
     * below.
     */
    const val SESSION_RESULT_DETAIL = "session_result_detail/{sessionId}"
    const val MY_SESSION     = "my_session"
    const val VERIFY_RESULT = "verify_result"
    const val RESULT_CHECKER_PIN = "result_checker_pin"
    const val DASHBOARD = "dashboard"
    const val CURRICULUM_VIEWER = "curriculum_viewer"
    const val WAEC_PRACTICE = "waec_practice"
    const val WAEC_INSTRUCTION = "waec_instruction/{subject}"
    const val NECO_PRACTICE = "neco_practice"
    const val NECO_INSTRUCTION = "neco_instruction/{subject}"
    const val NABTEB_PRACTICE = "nabteb_practice"
    const val NABTEB_INSTRUCTION = "nabteb_instruction/{subject}"
    const val CBT_WELCOME = "cbt_welcome"
    const val CBT_MOCK_WELCOME = "cbt_mock_welcome"
    const val LITERATURE = "literature"
    /**
     * Takes two placeholders in fixed order, chapterId before chapterTitle, so any concrete path
     * must fill them in that order.
     */
    const val LITERATURE_TEST = "literature_test/{chapterId}/{chapterTitle}"
    const val WELCOME = "welcome"
    const val EXAMINATION_ENVIRONMENT = "examination_environment"
    const val WEEKLY_STUDY_PLAN = "weekly_study_plan"
    const val APP_UPDATE = "app_update"
    const val ADMISSION = "admission"
    const val EXAM_RESULTS = "exam_results/{examType}"
    const val MY_LESSONS = "my_lessons"
    const val LESSON_DASHBOARD = "lesson_dashboard"
    const val REGISTER_LESSON = "register_lesson"
    const val LESSON_CONFIRMATION = "lesson_confirmation"
    const val STUDENT_PROFILE = "student_profile"
    const val STUDY_MATERIALS = "study_materials"
}
