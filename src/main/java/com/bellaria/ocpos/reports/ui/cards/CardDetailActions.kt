package com.bellaria.ocpos.reports.ui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.bellaria.ocpos.reports.data.CardTransactionDetail
import com.bellaria.ocpos.reports.data.OcApi
import com.bellaria.ocpos.reports.data.TenantSettings
import com.bellaria.ocpos.reports.data.orUtc
import com.bellaria.ocpos.reports.ui.components.BrandCard
import com.bellaria.ocpos.reports.ui.components.SectionCard
import com.bellaria.ocpos.reports.util.cardText
import com.bellaria.ocpos.reports.util.entryLabel
import com.bellaria.ocpos.reports.util.formatWhenFull

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardDetailScreen(
    reportId: String,
    ownerType: String,
    ownerId: String,
    api: OcApi,
    tz: TenantSettings?,
    onBack: () -> Unit
) {
    // Keyed only on reportId, so the fetch reruns only when reportId changes. A new ownerType or
    // ownerId with the same reportId keeps the earlier result.
    val detail = produceState<CardTransactionDetail?>(null, reportId) {
        // Any ownerType other than "payment", including an unexpected one, is fetched as an
        // attempt.
        value = if (ownerType == "payment") api.fetchPayment(ownerId, reportId)
        else api.fetchAttempt(ownerId, reportId)
    }.value
    val zone = tz.orUtc()

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Card detail") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, "Back") } },
            )
        },
    ) { pad ->
        LazyColumn(
            Modifier.fillMaxSize().padding(pad),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            when (detail) {
                // Null means the fetch has not yet produced a value.
                null -> item { BrandCard { Text("Loading…", color = MaterialTheme.colorScheme.onSurfaceVariant) } }

                is CardTransactionDetail.Payment -> {
                    item {
                        SectionCard(title = "Details") {
                            Info("Status", detail.status)
                            // The "#" prefix means this value is never empty, so Info always shows
                            // the Order row, even when orderReference is null.
                            Info("Order", "#${detail.orderReference}")
                            Info("Terminal", detail.terminalName)
                            Info("Serial number", detail.terminalSn)
                            Info("Batch", detail.batchNo)
                            Info("Device ID", detail.deviceId, monospace = true)
                            Info("Recorded at", formatWhenFull(detail.createdAt, zone), multiline = true)
                        }
                    }
                    // Each raw block is added only when its body is present, so RawBlock's
                    // null-body branch is never reached from this screen.
                    detail.blockTransaction?.let { body ->
                        item { RawBlock("block_transaction response", body, "OneBlockX v3 body (block-transaction)") }
                    }
                    detail.void?.let { body ->
                        item { RawBlock("void response", body, "body from POST /void") }
                    }
                    detail.refund?.let { body ->
                        item { RawBlock("refund response", body, "body from POST /refund") }
                    }
                }

                is CardTransactionDetail.Attempt -> {
                    item {
                        SectionCard(title = "Details") {
                            Info("Response code", detail.responseCode)
                            Info("Card", cardText(detail.cardType, detail.cardLast4).ifEmpty { null })
                            Info("Entry", entryLabel(detail.entryMode))
                            Info("Order", "#${detail.orderReference}")
                            Info("Terminal", detail.terminalName)
                            Info("Terminal type", detail.terminalType?.let {
                                // An empty type is treated as absent and hidden. The two known
                                // codes get display names, and any other code is shown unchanged.
                                when (it) { "" -> null; "pax" -> "PAX"; "codepay" -> "CodePay"; else -> it }
                            })
                            Info("Serial number", detail.terminalSn)
                            Info("Device ID", detail.deviceId, monospace = true)
                            // The POS and cloud timestamps use the same zone, so any gap between
                            // them reflects a real delay, not a zone difference.
                            Info("Attempted at (POS)", formatWhenFull(detail.attemptedAt, zone))
                            Info("Received at (cloud)", formatWhenFull(detail.receivedAt, zone))
                            Info("Message", detail.responseMessage, multiline = true)
                        }
                    }
                }
            }
        }
    }
}

/** A read-only label/value row inside the detail section card; skipped when the value is empty. */
@Composable
private fun Info(label: String, value: String?, monospace: Boolean = false, multiline: Boolean = false) {
    // Null and "" hide the whole row, but a whitespace-only value is still shown.
    if (value.isNullOrEmpty()) return
    // Multiline values align to the top so the label stays beside the first line instead of
    // centring against wrapped text.
    Row(
        verticalAlignment = if (multiline) Alignment.Top else Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
    ) {
        // The label and value split the row width 40/60.
        Text(label, style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(0.4f))
        Text(value, style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(0.6f),
            fontFamily = if (monospace) FontFamily.Monospace else null, fontWeight = if (monospace) FontWeight.SemiBold else null)
    }
}
