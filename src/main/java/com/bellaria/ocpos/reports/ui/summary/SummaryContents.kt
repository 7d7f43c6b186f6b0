package com.bellaria.ocpos.reports.ui.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bellaria.ocpos.reports.compiled.CompiledContent
import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.data.SummaryCounts
import com.bellaria.ocpos.reports.data.SummaryPayments
import com.bellaria.ocpos.reports.data.SummarySales
import com.bellaria.ocpos.reports.data.Tender
import com.bellaria.ocpos.reports.ui.components.HDivider
import com.bellaria.ocpos.reports.ui.components.Line
import com.bellaria.ocpos.reports.ui.components.LoadingState
import com.bellaria.ocpos.reports.ui.components.MutedText
import com.bellaria.ocpos.reports.ui.components.TableRow
import com.bellaria.ocpos.reports.ui.login.LoginSummaryRowContent
import com.bellaria.ocpos.reports.util.DeliverySplit
import com.bellaria.ocpos.reports.util.FormatKt.usd
import com.bellaria.ocpos.reports.util.rowLabel
import java.math.BigDecimal
import kotlinx.coroutines.sync.`SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`

/** MainTabs' entry; the store context reaches the screen through its view model. */
@Composable
fun SummaryScreen(model: SummaryViewModel, store: StoreContext) = SummaryScreen(model)

/** Sales card body: categories, subtotal, discount, tax, total (compiled body). */
@Composable
fun SalesContent(sales: SummarySales) = CompiledContent(`SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(sales, 12))

/** Summary card body: order, voided and refunded counts, average and largest order (compiled body). */
@Composable
fun SummaryContent(summary: SummaryCounts) = CompiledContent(`SemaphoreAndMutexImpl$$ExternalSyntheticLambda0`(summary, 13))

/** Delivery Apps card body: the delivery tender table with its total (compiled body). */
@Composable
fun DeliveryAppsContent(delivery: DeliverySplit, tips: Boolean) = CompiledContent(LoginSummaryRowContent(2, delivery, tips))

/**
 * Payments card body: the store's own tenders in the delivery table's columns (sales and tips
 * only when tips are on), the day's tender total, then the payment figures.
 */
@Composable
fun PaymentsContent(tips: Boolean, posTenders: List<Tender>, payments: SummaryPayments) {
    val total = payments.total
    if (tips) TableRow("", listOf("ORDERS" to 48.dp, "SALES" to 80.dp, "TIPS" to 64.dp, "TOTAL" to 80.dp), header = true)
    if (posTenders.isEmpty()) MutedText("No payments for this day.")
    for (t in posTenders) {
        TableRow(rowLabel(t), tenderCells(tips, t.count, t.sales, t.tips, t.total), highlightIndex = 0, stacked = tips)
    }
    HDivider()
    val count = posTenders.sumOf { it.count }
    TableRow("Total", tenderCells(tips, count, total.sales, total.tips, total.total), bold = true, stacked = tips)
    HDivider()
    Line("Net Sales", usd(payments.netSales))
    Line("Tax", usd(payments.tax))
    if (tips) {
        Line("Tips", usd(payments.tips))
        Line("Sales Minus Tips", usd(payments.salesMinusTips))
        Line("Tip Sharing", usd(payments.tipSharing))
    }
    if (payments.payout.signum() != 0) Line("Payout", "-" + usd(payments.payout))
    payments.unpaid?.takeIf { it.signum() != 0 }?.let { Line("Unpaid", usd(it)) }
}

private fun tenderCells(tips: Boolean, count: Int, sales: BigDecimal, tipsAmount: BigDecimal, total: BigDecimal) =
    if (tips) listOf(count.toString() to 48.dp, usd(sales) to 80.dp, usd(tipsAmount) to 64.dp, usd(total) to 80.dp)
    else listOf(count.toString() to 48.dp, usd(total) to 80.dp)

/** A list item with a centred message; an empty message shows the loading spinner. */
fun LazyListScope.ListCenteredMessage(text: String) = item {
    if (text.isEmpty()) LoadingState(Modifier.padding(vertical = 48.dp))
    else Text(
        text, Modifier.fillParentMaxWidth().padding(24.dp), textAlign = TextAlign.Center,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/** A list item with an error message and, when given, a Retry button. */
fun LazyListScope.ListErrorMessage(text: String, onRetry: (() -> Unit)? = null) = item {
    Column(
        Modifier.fillParentMaxWidth().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(text, textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.error)
        if (onRetry != null) {
            Spacer(Modifier.height(16.dp))
            Button(onClick = onRetry) { Text("Retry") }
        }
    }
}
