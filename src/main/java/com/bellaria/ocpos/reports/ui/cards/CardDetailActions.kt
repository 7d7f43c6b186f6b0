/*
 * Builds the card-transaction detail screen and the rows of its detail list. `CardDetailScreen`
 * wraps the content in a scaffold whose back arrow and the system back gesture both call `onBack`.
 * `detailItems` adds items to a lazy list. It adds a loading card while the detail is null.
 * Otherwise it adds a Details section card chosen by the detail's variant, and for payments, one
 * raw-JSON block per response body that is present. Every detail row goes through `Info`, which
 * drops rows whose value is null or empty, so optional fields simply disappear.
 */
package com.bellaria.ocpos.reports.ui.cards

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.bellaria.ocpos.reports.data.CardTransactionDetail
import com.bellaria.ocpos.reports.ui.components.BrandCard
import com.bellaria.ocpos.reports.ui.components.SectionCard
import com.bellaria.ocpos.reports.util.cardText
import com.bellaria.ocpos.reports.util.entryLabel
import com.bellaria.ocpos.reports.util.FormatKt.formatWhenFull
import com.bellaria.ocpos.reports.util.outcomeLabel
import com.bellaria.ocpos.reports.compiled.CompiledContent
import java.time.ZoneId
import kotlinx.coroutines.sync.`SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CardDetailScreen(
    detail: DetailState,
    onBack: () -> Unit,
    onRetry: () -> Unit
) {
    // `outcomeLabel` returns a pair, split here into label and tone. Both are passed on with the
    // row.
    val (label, tone) = outcomeLabel(detail.row.outcome)
    // Intercepts the system back gesture, so it and the toolbar arrow lead to the same `onBack`
    // callback.
    BackHandler(onBack = onBack)

    // The content lambda receives the scaffold's inner padding, which is forwarded below so the
    // content is laid out with room for the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Card detail") },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, "Back") } },
            )
        },
    ) { pad ->
        // The detail list over [DetailState]; its items come from [detailItems].
        CompiledContent(CardsScreenLambda(detail.row, label, tone, detail, onRetry, 1.toByte()), pad)
    }
}

/** The Details card and raw blocks of a payment or terminal attempt; null while it loads. */
internal fun LazyListScope.detailItems(detail: CardTransactionDetail?, zone: ZoneId) {
    when (detail) {
        // A null detail yields exactly one item: no Details card and no raw blocks appear until a
        // value arrives.
        null -> item { BrandCard { Text("Loading…", color = MaterialTheme.colorScheme.onSurfaceVariant) } }

        is CardTransactionDetail.Payment -> {
            // The whole section is a single lazy item, so its rows are not recycled individually.
            item {
                SectionCard(title = "Details") {
                    Info("Status", detail.status)
                    // The "#" prefix is added only to a present reference, so Info hides the
                    // Order row when orderReference is null.
                    Info("Order", detail.orderReference?.let { "#$it" })
                    Info("Terminal", detail.terminalName)
                    Info("Serial number", detail.terminalSn)
                    Info("Batch", detail.batchNo)
                    // Monospace also makes the value semibold (see `Info`).
                    Info("Device ID", detail.deviceId, monospace = true)
                    // Multiline top-aligns the label, so it stays beside the first line if the
                    // formatted time wraps.
                    Info("Recorded at", formatWhenFull(detail.createdAt, zone), multiline = true)
                }
            }
            // Each raw block is added only when its body is present, so these blocks
            // never reach RawBlock's null-body branch.
            detail.blockTransaction?.let { body ->
                item { RawBlock("block_transaction response", body, "OneBlockX v3 body (block-transaction)") }
            }
            // The void and refund blocks are independent, and each follows the transaction block
            // in this fixed order.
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
                    // An empty card text becomes null, and the row is hidden.
                    Info("Card", cardText(detail.cardType, detail.cardLast4).ifEmpty { null })
                    Info("Entry", entryLabel(detail.entryMode))
                    Info("Order", detail.orderReference?.let { "#$it" })
                    Info("Terminal", detail.terminalName)
                    // An empty type is mapped to null, which hides the row. The match is
                    // case-sensitive: "pax" shows as PAX, and "codepay" shows as CodePay. Any
                    // other value, including "PAX", is shown unchanged.
                    Info("Terminal type", detail.terminalType?.let {
                        when (it) { "" -> null; "pax" -> "PAX"; "codepay" -> "CodePay"; else -> it }
                    })
                    Info("Serial number", detail.terminalSn)
                    Info("Device ID", detail.deviceId, monospace = true)
                    // Both timestamps are formatted in the same zone, so the POS and cloud times
                    // can be compared directly.
                    Info("Attempted at (POS)", formatWhenFull(detail.attemptedAt, zone))
                    Info("Received at (cloud)", formatWhenFull(detail.receivedAt, zone))
                    // The message can be long, so it is top-aligned like other multiline rows.
                    Info("Message", detail.responseMessage, multiline = true)
                }
            }
            // A second item follows the Details card and is built from the same attempt detail.
            item { CompiledContent(`SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(detail, 4.toByte())) }
        }
    }
}

/** A read-only label/value row inside the detail section card; skipped when the value is empty. */
@Composable
private fun Info(label: String, value: String?, monospace: Boolean = false, multiline: Boolean = false) {
    // For null or "", nothing is emitted, not even the row's vertical padding.
    if (value.isNullOrEmpty()) return
    // Multiline rows align to the top so a wrapped value does not vertically center its label.
    Row(
        verticalAlignment = if (multiline) Alignment.Top else Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
    ) {
        // Weights 0.4 and 0.6 split the row width, giving the label 40% and the value 60% in every
        // row, so the columns line up.
        Text(label, style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.weight(0.4f))
        Text(value, style = MaterialTheme.typography.bodySmall, modifier = Modifier.weight(0.6f),
            fontFamily = if (monospace) FontFamily.Monospace else null, fontWeight = if (monospace) FontWeight.SemiBold else null)
    }
}
