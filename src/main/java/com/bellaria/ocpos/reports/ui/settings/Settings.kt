@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellaria.ocpos.reports.ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import com.bellaria.ocpos.reports.auth.AuthSession
import com.bellaria.ocpos.reports.auth.IdTokenClaims
import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.ui.components.HDivider
import com.bellaria.ocpos.reports.ui.components.Line

/**
 * Settings: account, tenant (support mode, with its exit), store and time zone, About, the update
 * card and sign out (asked first); back returns. The body is the compiled [SettingsScreenKt.SettingsScreen].
 */
@Composable
fun SettingsScreen(
    claims: IdTokenClaims,
    support: AuthSession.Support?,
    store: StoreContext?,
    onBack: () -> Unit,
    onSignOut: () -> Unit,
    onExitSupport: (() -> Unit)?,
) {
    SettingsScreenKt.SettingsScreen(claims, support, store, onBack, onSignOut, onExitSupport, currentComposer as GapComposer, 0)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingsTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text("Settings") },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, "Back") } },
    )
}

@Composable
internal fun DialogButton(label: String, onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(label) }
}

/** The About card: the app's name and package. */
@Composable
internal fun AboutContent() {
    val context = LocalContext.current
    Line("App", context.applicationInfo.loadLabel(context.packageManager).toString())
    HDivider()
    Line("Package", context.packageName)
}

/** The Tenant card in support mode: the tenant being viewed and the way out of support. */
@Composable
internal fun TenantSupportContent(support: AuthSession.Support, onExit: (() -> Unit)?) {
    Line("Tenant", support.tenantName)
    HDivider()
    Line("Tenant ID", support.tenantId)
    if (onExit != null) {
        OutlinedButton(onClick = onExit) { Text("Exit support", color = MaterialTheme.colorScheme.primary) }
    }
}
