/*
 * Renders one day's sales summary as a dashboard: a day bar above a pull-to-refresh list of report
 * cards. SummaryScreen collects the load state, refresh flag and day from SummaryViewModel, and
 * only a Ready load produces cards. Each card composable takes the whole SalesSummaryReport and
 * pulls out its own section. KeyNumbers, PaymentsCard and DeliveryAppsCard each call splitTenders
 * on payments.byTender separately, which divides tenders into a delivery group and a POS group.
 * The cash drawer card is added only when the report carries drawer totals.
 */
package com.bellaria.ocpos.reports.ui.summary

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.FactCheck
import androidx.compose.material.icons.automirrored.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.AccountBalanceWallet
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.DeliveryDining
import androidx.compose.material.icons.outlined.LocalOffer
import androidx.compose.material.icons.outlined.Payments
import androidx.compose.material.icons.outlined.ShoppingBag
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.bellaria.ocpos.reports.data.CashDrawerTotals
import com.bellaria.ocpos.reports.data.SalesSummaryReport
import com.bellaria.ocpos.reports.ui.components.DayBar
import com.bellaria.ocpos.reports.ui.components.HDivider
import com.bellaria.ocpos.reports.ui.components.Load
import com.bellaria.ocpos.reports.ui.components.Line
import com.bellaria.ocpos.reports.ui.components.MutedText
import com.bellaria.ocpos.reports.ui.components.RefreshableList
import com.bellaria.ocpos.reports.ui.components.SectionCard
import com.bellaria.ocpos.reports.ui.components.StatTile
import com.bellaria.ocpos.reports.ui.components.TableRow
import com.bellaria.ocpos.reports.ui.theme.extra
import com.bellaria.ocpos.reports.util.FormatKt.num
import com.bellaria.ocpos.reports.util.FormatKt.plural
import com.bellaria.ocpos.reports.util.splitTenders
import com.bellaria.ocpos.reports.util.FormatKt.usd

// ── Report cards ───────────────────────────────────────────────────────────────

@Composable
fun KeyNumbers(report: SalesSummaryReport) {
    val sales = report.sales
    val payments = report.payments
    val summary = report.summary
    // The split's delivery group feeds the Delivery Apps tile; its POS group is not used in this
    // card.
    val split = splitTenders(payments.byTender)
    val delivery = split.delivery
    // A partially-paid entry with a count of zero becomes null, so it is treated like a missing
    // entry. For example, count 0 gives the fallback sub text "Cash, card and other tenders"
    // instead of "Unpaid balance …".
    val partiallyPaid = payments.partiallyPaid?.takeIf { it.count > 0 }

    Column(
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        StatTile(
            label = "Received",
            value = usd(payments.total.total),
            modifier = Modifier.fillMaxWidth(),
            sub = partiallyPaid?.let { "Unpaid balance ${usd(it.amount)} (${plural(it.count)})" }
                ?: "Cash, card and other tenders",
            icon = Icons.Outlined.AccountBalanceWallet,
            highlight = true,
        )
        // Both tiles use weight(1f), so they split the row width equally.
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            StatTile(
                label = "Store Sales",
                value = usd(sales.total),
                modifier = Modifier.weight(1f),
                sub = "Tax included, delivery apps excluded",
                icon = Icons.AutoMirrored.Outlined.ReceiptLong,
                tone = Color(0xFF6366F1),
            )
            StatTile(
                label = "Delivery Apps",
                value = usd(delivery.total),
                modifier = Modifier.weight(1f),
                sub = plural(delivery.count),
                icon = Icons.Outlined.DeliveryDining,
                tone = Color(0xFFF97316),
            )
        }
        // The average comes from summary.avgOrder as given and is not computed from the total and
        // count here.
        StatTile(
            label = "Orders",
            value = num(summary.orderCount),
            modifier = Modifier.fillMaxWidth(),
            sub = "Avg. ${usd(summary.avgOrder)}",
            icon = Icons.Outlined.ShoppingBag,
            tone = Color(0xFF3B82F6),
        )
    }
}

@Composable
fun SalesCard(report: SalesSummaryReport) {
    val r = report.sales
    // A blank store name is turned into null, so the card gets no subtitle rather than an empty
    // one.
    SectionCard(
        title = "Sales", icon = Icons.AutoMirrored.Outlined.ReceiptLong, tone = Color(0xFF6366F1),
        sub = report.storeName.ifBlank { null },
    ) {
        SalesContent(r)
    }
}

@Composable
fun PaymentsCard(report: SalesSummaryReport) {
    val payments = report.payments
    val split = splitTenders(payments.byTender)
    // The check is != false, so both true and null count as tips enabled; only an explicit false
    // turns them off.
    val tips = report.tipsEnabled != false
    SectionCard(
        title = "Payments", icon = Icons.Outlined.CreditCard, tone = Color(0xFF22C55E),
    ) {
        PaymentsContent(tips, split.posTenders, payments)
    }
}

@Composable
fun DeliveryAppsCard(report: SalesSummaryReport) {
    val split = splitTenders(report.payments.byTender)
    // Uses the same tips rule as PaymentsCard, and its own splitTenders call, so both cards see
    // the same delivery and POS groups.
    val tips = report.tipsEnabled != false
    SectionCard(
        title = "Delivery Apps", icon = Icons.Outlined.DeliveryDining, tone = Color(0xFFF97316),
    ) {
        DeliveryAppsContent(split.delivery, tips)
    }
}

@Composable
fun DiscountsCard(report: SalesSummaryReport) {
    SectionCard(
        title = "Discounts", icon = Icons.Outlined.LocalOffer, tone = Color(0xFFEC4899),
    ) {
        // With no rows, only the muted message is shown and no divider is drawn.
        if (report.discountRows.isEmpty()) MutedText("No discounts for this day.")
        else {
            report.discountRows.forEach {
                // Each amount is shown with a minus sign put in front of the formatted usd value.
                CountLine(it.name, it.count, "-" + usd(it.amount))
            }
            HDivider()
        }
        // The total row is drawn in both branches, so an empty day still shows a Discount Total
        // line.
        CountLine("Discount Total", report.discountTotal.count,
            "-" + usd(report.discountTotal.amount), total = true)
    }
}

@Composable
fun SummaryCard(report: SalesSummaryReport) {
    SectionCard(
        title = "Summary", icon = Icons.AutoMirrored.Outlined.FactCheck, tone = Color(0xFF3B82F6),
    ) {
        SummaryContent(report.summary)
    }
}

@Composable
fun CashDrawerCard(totals: CashDrawerTotals) {
    SectionCard(
        title = "Cash Drawer", icon = Icons.Outlined.Payments, tone = Color(0xFF059669),
        sub = "All terminals",
    ) {
        // The drawer count is shown only while some drawers exist and not all are closed. For
        // example, 2 closed of 3 gives "End Count (2/3 drawers)", while 3 of 3 or 0 drawers gives
        // plain "End Count".
        val showCount = totals.drawers > 0 && totals.closedDrawers < totals.drawers
        val diff = totals.difference
        // signum() decides the colour: null uses onSurfaceVariant, zero uses green, below zero
        // uses red and above zero uses orange.
        val diffColor = when {
            diff == null -> MaterialTheme.colorScheme.onSurfaceVariant
            diff.signum() == 0 -> extra.green
            diff.signum() < 0 -> extra.red
            else -> extra.orange
        }
        Line("Start", usd(totals.opening))
        // The cash sales count is put into the label as a raw number, without num formatting.
        Line("Cash Sales (${totals.cashSalesCount})", usd(totals.cashSales))
        Line("Cash In", "+" + usd(totals.cashIn))
        Line("Cash Out", "-" + usd(totals.cashOut))
        Line("Expected", usd(totals.expected), separator = true)
        Line(
            if (showCount) "End Count (${totals.closedDrawers}/${totals.drawers} drawers)" else "End Count",
            totals.counted?.let { usd(it) } ?: "—",
        )
        // Only a positive difference gets an added "+". Zero and negative values are shown as usd
        // formats them, and a null difference shows an em dash.
        Line(
            "DIFF.",
            diff?.let { (if (it.signum() > 0) "+" else "") + usd(it) } ?: "—",
            separator = true,
            valueColor = diffColor,
        )
    }
}

/** Table row with a count column and an amount column; totals are drawn bold. */
@Composable
fun CountLine(label: String, count: Int, amount: String, total: Boolean = false) {
    // The count column is 48.dp wide and the amount column 80.dp. A total row is marked bold and
    // also gets FontWeight.Bold.
    TableRow(
        label = label,
        trailing = listOf(num(count) to 48.dp, amount to 80.dp),
        bold = total,
        fontWeight = if (total) FontWeight.Bold else FontWeight.Normal,
    )
}

// ── Top-level screen ───────────────────────────────────────────────────────────

/** The Summary dashboard: the day picker above a pull-to-refresh list of report cards. */
@Composable
fun SummaryScreen(model: SummaryViewModel, modifier: Modifier = Modifier) {
    // All three flows are collected with lifecycle awareness, so collection pauses while the
    // screen is below the started state.
    val load by model.load.collectAsStateWithLifecycle()
    val refreshing by model.refreshing.collectAsStateWithLifecycle()
    val dayUi by model.day.collectAsStateWithLifecycle()

    Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Top) {
        // The day bar appears only once the day state is non-null; picking a day calls setDate on
        // the model.
        dayUi?.let { ui ->
            DayBar(date = ui.date, today = ui.today, onChange = model::setDate)
        }

        // weight(1f) makes the list take the height left below the day bar.
        RefreshableList(
            refreshing = refreshing,
            onRefresh = model::refresh,
            modifier = Modifier.weight(1f),
        ) {
            // Loading shows a centred empty message. Failed shows its message and passes refresh
            // as the retry action.
            when (val s = load) {
                is Load.Loading -> ListCenteredMessage("")
                is Load.Failed -> ListErrorMessage(s.message, model::refresh)
                is Load.Ready -> {
                    val r = s.data
                    // Cards appear in this fixed order, with one list item each.
                    item { KeyNumbers(r) }
                    item { SalesCard(r) }
                    item { PaymentsCard(r) }
                    item { DeliveryAppsCard(r) }
                    item { DiscountsCard(r) }
                    item { SummaryCard(r) }
                    // The cash drawer item is added only when cashDrawerTotals is non-null.
                    r.cashDrawerTotals?.let { totals -> item { CashDrawerCard(totals) } }
                }
            }
        }
    }
}
