/*
 * Shows the Super Admin's tenant list under a search field, driven by TenantPickerViewModel. The
 * field shows vm.query and sends each edit to vm.search, which reloads the list. The body then
 * follows the Load state the view model publishes, and a tap hands the chosen Tenant to onPick.
 */
package com.bellaria.ocpos.reports.ui.admin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bellaria.ocpos.reports.data.Tenant
import com.bellaria.ocpos.reports.ui.components.Load
import com.bellaria.ocpos.reports.ui.main.StorePickerItems

/** Super Admin: pick the tenant whose reports to open in support mode. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TenantPickerScreen(
    vm: TenantPickerViewModel,
    adminEmail: String,
    onPick: (Tenant) -> Unit,
    onSignOut: () -> Unit,
) {
    // Collected with the lifecycle, so updates pause while the screen is not at least started.
    val tenants by vm.tenants.collectAsStateWithLifecycle()
    Scaffold(topBar = {
        TopAppBar(
            title = {
                Column {
                    // The title stacks the heading over the signed-in admin's email in small,
                    // muted type.
                    Text("Choose a tenant", fontWeight = FontWeight.Bold)
                    Text(adminEmail, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                }
            },
            actions = { TextButton(onClick = onSignOut) { Text("Sign out") } },
        )
    }) { p ->
        Column(Modifier.padding(p).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The value and onValueChange are positional. search sets query at once, so typed text
            // shows even while a load runs.
            OutlinedTextField(
                vm.query, vm::search, Modifier.fillMaxWidth(),
                label = { Text("Search tenants") }, singleLine = true,
            )
            // Only one state is drawn below the field, so each new search replaces the list with
            // the spinner until it finishes.
            when (val t = tenants) {
                is Load.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                is Load.Failed -> Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(t.message, textAlign = TextAlign.Center)
                    // Retry re-runs the load with the current search text.
                    Button(onClick = vm::retry) { Text("Retry") }
                }
                is Load.Ready -> if (t.data.isEmpty()) {
                    // An empty result, whether from a search or with no tenants at all, shows this
                    // note instead of the list.
                    Text("No tenants found.", color = MaterialTheme.colorScheme.onSurfaceVariant)
                } else {
                    // Rows are handed out by StorePickerItems, which passes the tapped tenant back.
                    val rows = StorePickerItems(t.data) { onPick(it as Tenant) }
                    LazyColumn(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                        // Each index is drawn by rows.tenant, which is built from the same t.data,
                        // so the count matches the tenants it can pass back.
                        items(t.data.size, itemContent = rows.tenant)
                    }
                }
            }
        }
    }
}
