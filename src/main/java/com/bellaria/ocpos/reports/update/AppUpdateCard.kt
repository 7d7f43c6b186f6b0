/*
 * Renders a settings-style card whose text, button label, enabled flag and click action all derive
 * from one reading of AppUpdater.state. Clicks launch AppUpdater.check or AppUpdater.download in
 * the composition's coroutine scope, or call AppUpdater.install directly and map its result to a
 * toast or a permission dialog. The dialog's local flag is the card's only state of its own. parse
 * builds an AppUpdater.Manifest from JSON text, requiring some keys and defaulting the rest.
 */
package com.bellaria.ocpos.reports.update

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

/**
 * Shows the installed version + update state
 * and drives check → download → install.
 */
@Composable
fun AppUpdateCard(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Read once per composition; subtitle, primaryLabel, busy and onPrimaryClick are all derived
    // from this same value, so they never disagree with each other.
    val state = AppUpdater.state
    // Set to true only by a NEEDS_PERMISSION install result, and cleared by either dialog button
    // or by dismissing the dialog.
    var askInstallPermission by remember { mutableStateOf(false) }

    // Downloading progress is a fraction that is scaled and truncated, so 0.427 shows "42%" and
    // 0.999 shows "99%"; Available notes are added on a new line only when they are not blank.
    val subtitle = when (val s = state) {
        AppUpdater.State.Idle -> "Tap Check to look for a newer version."
        AppUpdater.State.Checking -> "Checking for updates…"
        is AppUpdater.State.UpToDate -> "You're on the latest version."
        is AppUpdater.State.Available -> "Version ${s.manifest.versionName} is available." +
            if (s.manifest.notes.isNotBlank()) "\n${s.manifest.notes}" else ""
        is AppUpdater.State.Downloading ->
            "Downloading ${s.manifest.versionName}… ${(s.progress * 100).toInt()}%"
        is AppUpdater.State.ReadyToInstall ->
            "Version ${s.manifest.versionName} is ready to install."
        is AppUpdater.State.Error -> s.message
    }
    // Idle and UpToDate fall through to "Check". Error shows "Retry", but the click handler's else
    // branch runs check() for it, so a retry restarts from the check step.
    val primaryLabel = when (state) {
        is AppUpdater.State.Available -> "Download"
        is AppUpdater.State.ReadyToInstall -> "Install"
        is AppUpdater.State.Downloading -> "Downloading…"
        AppUpdater.State.Checking -> "Checking…"
        is AppUpdater.State.Error -> "Retry"
        else -> "Check"
    }
    // Disables the button while checking or downloading, so the "Checking…" and "Downloading…"
    // labels appear only on a disabled button and their clicks never reach the handler.
    val busy = state is AppUpdater.State.Checking || state is AppUpdater.State.Downloading

    // Keyed on state so the lambda is rebuilt on every state change; without the key, a click
    // would act on the state captured at first composition.
    val onPrimaryClick: () -> Unit = remember(state, scope, context) {
        {
            // Check and download are suspending and run in the remembered scope, which is
            // cancelled when the card leaves composition; install is called synchronously on the
            // click.
            when (state) {
                is AppUpdater.State.Available ->
                    scope.launch { AppUpdater.download() }
                is AppUpdater.State.ReadyToInstall -> when (val r = AppUpdater.install(context, state.file)) {
                    InstallResult.STARTED -> Unit
                    // Only flips the flag; the dialog shown further down asks the user to grant
                    // the permission and then tap Install again.
                    InstallResult.NEEDS_PERMISSION -> askInstallPermission = true
                    InstallResult.FILE_MISSING ->
                        Toast.makeText(context, "The update file is missing — tap Retry.", Toast.LENGTH_SHORT).show()
                    InstallResult.CANCELLED ->
                        Toast.makeText(context, "Update cancelled.", Toast.LENGTH_SHORT).show()
                    is InstallResult.FAILED ->
                        Toast.makeText(context, "Install failed: ${r.message}", Toast.LENGTH_SHORT).show()
                }
                else -> scope.launch { AppUpdater.check() }
            }
        }
    }

    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = contentColorFor(MaterialTheme.colorScheme.surfaceVariant),
        ),
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("SOFTWARE UPDATE",
                color = MaterialTheme.colorScheme.primary, fontSize = 11.sp, fontWeight = FontWeight.Black)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text("Version ${AppUpdater.getInstalledVersionName()}",
                        fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Text(subtitle,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f), fontSize = 12.sp)
                }
                Button(onClick = onPrimaryClick, enabled = !busy) { Text(primaryLabel) }
            }
            if (state is AppUpdater.State.Downloading) {
                // Passes the same fraction that the subtitle multiplies by 100.
                LinearProgressIndicator(progress = { state.progress }, modifier = Modifier.fillMaxWidth())
            }
        }
    }

    // Open settings clears the flag before starting the settings intent; nothing retries the
    // install afterwards, so the user has to tap Install again.
    if (askInstallPermission) {
        AlertDialog(
            onDismissRequest = { askInstallPermission = false },
            confirmButton = {
                TextButton(onClick = {
                    askInstallPermission = false
                    context.startActivity(AppUpdater.unknownSourcesSettingsIntent(context))
                }) { Text("Open settings") }
            },
            dismissButton = { TextButton(onClick = { askInstallPermission = false }) { Text("Cancel") } },
            title = { Text("Allow app installs") },
            text = { Text("To install updates, allow this app to install unknown apps for Ledgerly in the settings that open, then tap Install again.") },
        )
    }
}

/** Parses an update manifest from its JSON text. */
@Throws(JSONException::class)
fun parse(json: String): AppUpdater.Manifest {
    // Throws JSONException for malformed text or a missing versionCode or apkUrl. Other keys
    // default to "", -1 for sizeBytes or 0 for minVersionCode, and sha256 is lowercased with
    // Locale.ROOT so the device locale cannot change the hex letters.
    val obj = JSONObject(json)
    return AppUpdater.Manifest(
        obj.getInt("versionCode"),
        obj.optString("versionName", ""),
        obj.getString("apkUrl"),
        obj.optString("sha256", "").lowercase(Locale.ROOT),
        obj.optLong("sizeBytes", -1L),
        obj.optInt("minVersionCode", 0),
        obj.optString("notes", ""),
    )
}
