/*
 * Shows admission news from AdmissionApiClient as a list, or shows one selected item's detail in
 * its place. State is three remembered values: the loaded list, the selection and a status
 * message. The list items write the selection, and the detail view and the back button read it.
 * One effect loads the list once, and a second effect, keyed on the selected id, refreshes that
 * item.
 */
package com.galvira.smart2utor.ui.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.galvira.smart2utor.data.Admission
import com.galvira.smart2utor.data.AdmissionApiClient

/** Admission news: the list from the admission API; a tapped item opens with its full text. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AdmissionScreen(onBack: () -> Unit) {
    val admissions = remember { mutableStateOf<List<Admission>>(emptyList()) }
    val selectedAdmission = remember { mutableStateOf<Admission?>(null) }
    // Starts as Loading... and becomes empty only when items load; any other text is shown above
    // the list.
    val message = remember { mutableStateOf("Loading...") }
    LaunchedEffect(Unit) {
        // The try expression yields the message: empty after a non-empty load, otherwise the
        // server message or a fallback.
        message.value = try {
            val response = AdmissionApiClient.service.getAdmissions()
            val body = response.body()
            // A non-2xx response, a missing body and success=false all take the error branch,
            // leaving any earlier list in place.
            if (response.isSuccessful && body != null && body.success) {
                admissions.value = body.data
                if (body.data.isEmpty()) body.message ?: "No admission news yet." else ""
            } else body?.message ?: "Could not load admission news."
        } catch (e: Exception) {
            e.message ?: "Could not load admission news."
        }
    }
    // Read once per composition, so the top bar, the back button and the body all see the same
    // selection.
    val selected = selectedAdmission.value
    // The detail is fetched by id, so it shows the server's current copy of the tapped item; a copy
    // that arrives after Back was pressed does not open the detail again.
    LaunchedEffect(selected?.id) {
        if (selected != null) try {
            AdmissionApiClient.service.getAdmissionById(selected.id).body()?.data?.let { if (selectedAdmission.value != null) selectedAdmission.value = it }
        } catch (_: Exception) {
        }
    }
    // Back first closes an open detail and leaves the screen only from the list.
    Scaffold(topBar = {
        TopAppBar(title = { Text(selected?.title ?: "Admission News") }, navigationIcon = {
            IconButton(onClick = { if (selected != null) selectedAdmission.value = null else onBack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
            }
        })
    }) { padding ->
        if (selected != null) {
            Column(Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState())) {
                // Only non-null fields are joined: category "News" with a null exam type and
                // institution "X" shows "News · X".
                Text(listOfNotNull(selected.category, selected.examType, selected.institution).joinToString(" · "))
                selected.publishedAt?.let { Text(it) }
                Text(selected.content, Modifier.padding(top = 12.dp))
                selected.sourceUrl?.let { Text(it, Modifier.padding(top = 12.dp)) }
            }
        } else {
            LazyColumn(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
                // The status line sits above the cards, so an error or empty notice still leaves
                // the list visible below it.
                if (message.value.isNotEmpty()) item { Text(message.value) }
                val items = admissions.value
                items(items.size) { AdmissionItemContent(items, selectedAdmission)(this, it) }
            }
        }
    }
}

/**
 * List card showing title, category and institution, plus publish time when present; the full
 * content appears only in the detail view.
 */
@Composable
internal fun AdmissionCard(item: Admission, onClick: () -> Unit) {
    Card(onClick, Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp)) {
            Text(item.title, fontWeight = FontWeight.Bold)
            Text(listOfNotNull(item.category, item.institution).joinToString(" · "))
            item.publishedAt?.let { Text(it) }
        }
    }
}
