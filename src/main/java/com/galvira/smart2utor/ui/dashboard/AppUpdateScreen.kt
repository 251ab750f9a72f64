/*
 * Reads the installed version code once and sends it to the update service when the button is
 * pressed. The reply becomes a status line. When the reply offers an update, that update's data is
 * kept, so release notes and a Download button appear. The button hands the download URL to
 * another app through a view intent.
 */
package com.galvira.smart2utor.ui.dashboard

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import com.galvira.smart2utor.data.AppUpdate
import com.galvira.smart2utor.data.AppUpdateApiClient

import kotlinx.coroutines.launch

/** Asks the update server about the installed version code and shows its answer. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppUpdateScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // remember keeps the package lookup from repeating on recompositions, and the long version
    // code is narrowed to Int for the request.
    val versionCode = remember { context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt() }
    // result holds the status text and starts empty; update holds the offered update, or null when
    // none is offered.
    val result = remember { mutableStateOf("") }
    val update = remember { mutableStateOf<AppUpdate?>(null) }
    Scaffold(topBar = {
        TopAppBar(title = { Text("App Update") }, navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
        })
    }) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Installed version code: $versionCode")
            // The status changes to "Checking..." before the coroutine starts, so it shows at
            // once. The request runs in the composition's scope and is cancelled if the screen
            // leaves.
            Button(onClick = {
                result.value = "Checking..."
                scope.launch {
                    result.value = try {
                        val response = AppUpdateApiClient.service.checkForUpdate(versionCode)
                        // Retrofit returns a null body for unsuccessful HTTP responses, which
                        // routes them to the failure branch below.
                        val body = response.body()
                        // Set only when the body says an update is available, so an offer from an
                        // earlier check disappears after a later check finds none.
                        update.value = body?.data?.takeIf { body.updateAvailable }
                        when {
                            // Failure covers a non-2xx status, a missing body or success false. A
                            // server message wins; otherwise a 404 reads "Update check failed
                            // (404).".
                            !response.isSuccessful || body == null || !body.success -> body?.message ?: "Update check failed (${response.code()})."
                            // The required-update note is added only when forceUpdate equals 1;
                            // any other value leaves just the availability line.
                            body.updateAvailable -> "Version ${body.data?.versionName} is available." + if (body.data?.forceUpdate == 1) " This update is required." else ""
                            else -> body.message ?: "You have the latest version."
                        }
                    } catch (e: Exception) {
                        // Network or parsing exceptions show their message as the status, with a
                        // generic text when the message is null.
                        e.message ?: "Update check failed."
                    }
                }
            }, colors = ButtonDefaults.buttonColors(containerColor = SmartPurple)) { Text("Check for Update") }
            Text(result.value)
            update.value?.let { available ->
                available.releaseNotes?.let { Text(it) }
                // downloadUrl is parsed and sent with ACTION_VIEW, so whichever app handles that
                // URL does the download.
                Button(onClick = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(available.downloadUrl))) }) { Text("Download Update") }
            }
        }
    }
}
