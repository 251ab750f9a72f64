/*
 * Draws the post-login hub: a welcome line, news items fetched once on entry, then one clickable
 * card per entry in dashboardEntries. The screen navigates nowhere itself. A card click hands its
 * route string, unchanged, to onOpen, and the caller decides what happens next.
 */
package com.galvira.smart2utor.ui.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvira.smart2utor.Routes
import com.galvira.smart2utor.SmartPurple

/**
 * The dashboard's entries, label -> route: one line per route that has content. "{phoneNumber}"
 * in a route is filled with the logged-in phone number.
 */
val dashboardEntries: List<Pair<String, String>> = listOf(
    "My Profile" to "${Routes.STUDENT_PROFILE}/{phoneNumber}",
    "Registration PIN" to "registration_pin",
    "Payment History" to Routes.PAYMENT_HISTORY,
    "Lesson Enrollment" to Routes.LESSON_CONFIRMATION,
    "My Lessons" to Routes.MY_LESSONS,
    "My Session" to Routes.MY_SESSION,
    "Session Results" to Routes.SESSION_RESULTS,
    "Study Area" to Routes.STUDY_AREA,
    "Result Checker PIN" to Routes.RESULT_CHECKER_PIN,
    "Verify Result" to Routes.VERIFY_RESULT,
    "Buy Past Questions" to Routes.BUY_PAST_QUESTIONS,
    "WAEC Practice" to Routes.WAEC_PRACTICE,
    "NECO Practice" to Routes.NECO_PRACTICE,
    "NABTEB Practice" to Routes.NABTEB_PRACTICE,
    "GPA / CGPA" to Routes.GPA_CGPA,
    "Admission News" to Routes.ADMISSION,
    "App Update" to Routes.APP_UPDATE,
    "Literature" to Routes.LITERATURE,
)

/** The hub after login: the news feed from NewsApiClient, then one card per dashboard entry. */
@Composable
fun DashboardScreen(studentName: String, onOpen: (route: String) -> Unit) {
    // Starts as an empty list, so the entry cards draw at once and the news cards appear above
    // them when the fetch returns.
    var news by remember { mutableStateOf<List<NewsItem>>(emptyList()) }
    // Keyed on Unit, so the fetch runs once when the screen enters composition and not on
    // recomposition or a new studentName.
    LaunchedEffect(Unit) {
        news = try {
            // A response whose success flag is false gives an empty list, so the feed shows
            // nothing rather than an error.
            NewsApiClient.api.getNews().let { if (it.success) it.data else emptyList() }
        } catch (e: Exception) {
            // Any exception during the call is printed and the feed falls back to empty; the
            // screen has no error state.
            e.printStackTrace()
            emptyList()
        }
    }

    // A scrolling Column rather than a lazy list, so every news card and entry card is composed at
    // once. Scroll comes before padding, so the 20dp inset scrolls with the content.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Text("Welcome, $studentName", color = SmartPurple, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        // News cards have no click handler; only the entry cards below call onOpen.
        news.forEach { item ->
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(14.dp)) {
                    Text(item.title, fontWeight = FontWeight.SemiBold)
                    Text(item.message, color = Color.Gray, fontSize = 14.sp)
                }
            }
        }
        // Each pair is destructured into label and route, and the order of dashboardEntries is the
        // order on screen.
        dashboardEntries.forEach { (label, route) ->
            Card({ onOpen(route) }, Modifier.fillMaxWidth()) {
                Text(label, Modifier.padding(16.dp), color = SmartPurple, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
