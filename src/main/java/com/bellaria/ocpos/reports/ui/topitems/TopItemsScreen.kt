/*
 * Shows a top-selling items report as a ranked list, with a period selector above and
 * pull-to-refresh around it. TopItemsScreen collects the view model's load, refreshing and period
 * flows, and sends period changes and refresh requests back to the model through method
 * references. For a loaded report, Ranking works out totals and the largest quantity, then draws
 * one RankRow per item. Each row's bar width is that item's quantity divided by the largest
 * quantity.
 */
package com.bellaria.ocpos.reports.ui.topitems

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.bellaria.ocpos.reports.compiled.CompiledContent
import com.bellaria.ocpos.reports.data.TopItem
import com.bellaria.ocpos.reports.data.TopItemsReport
import com.bellaria.ocpos.reports.ui.components.HDivider
import com.bellaria.ocpos.reports.ui.components.PeriodBar
import com.bellaria.ocpos.reports.ui.components.RefreshableList
import com.bellaria.ocpos.reports.ui.components.SectionCard
import com.bellaria.ocpos.reports.ui.theme.extra
import com.bellaria.ocpos.reports.update.`ComposableSingletons$AppUpdateCardKt$$ExternalSyntheticLambda0`
import com.bellaria.ocpos.reports.util.FormatKt.num
import com.bellaria.ocpos.reports.util.FormatKt.usd

import java.math.BigDecimal

@Composable
fun TopItemsScreen(model: TopItemsViewModel, modifier: Modifier = Modifier) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // screen stops listening to the flows when it is not visible.
    val load by model.load.collectAsStateWithLifecycle()
    val refreshing by model.refreshing.collectAsStateWithLifecycle()
    val periodUi by model.periodUi.collectAsStateWithLifecycle()

    Column(modifier.fillMaxSize()) {
        // The period bar appears only once the model has published a non-null period state.
        periodUi?.let { p ->
            PeriodBar(p.period, p.range, p.today, model::setPeriod, null)
        }
        // weight(1f) gives the list all the height left under the period bar.
        RefreshableList(
            refreshing,
            model::refresh,
            Modifier.weight(1f),
            null,
        ) {
            // Ranking is the content passed to LoadContent, and it receives the report from the
            // load state.
            LoadContent(load) { Ranking(it) }
        }
    }
}

@Composable
fun Ranking(report: TopItemsReport) {
    val rows = report.items
    // The early return for an empty list also matters because maxOf would throw
    // NoSuchElementException on it.
    if (rows.isEmpty()) {
        SectionCard(title = "Ranking", icon = Icons.Filled.EmojiEvents, tone = Color(0xFFF59E0B)) { CompiledContent(`ComposableSingletons$AppUpdateCardKt$$ExternalSyntheticLambda0`(3), this) }
        return
    }
    val totalQty = rows.sumOf { it.qty }
    // Folding from BigDecimal.ZERO keeps the summed revenue exact, with no floating-point
    // rounding.
    val totalRev = rows.fold(BigDecimal.ZERO) { acc, it -> acc + it.revenue }
    // Clamping to 1 keeps the divisor in RankRow non-zero when every quantity is 0, so the bars
    // then have zero width.
    val maxQty = rows.maxOf { it.qty }.coerceAtLeast(1)

    SectionCard(
        title = "Ranking",
        sub = "${rows.size} items · ${num(totalQty)} sold · ${usd(totalRev)}",
        icon = Icons.Filled.EmojiEvents,
        tone = Color(0xFFF59E0B),
    ) {
        // The rank is the item's position in the list as given, because no sorting happens here.
        rows.forEachIndexed { i, it ->
            if (i > 0) HDivider()
            RankRow(rank = i + 1, item = it, maxQty = maxQty)
        }
    }
}

@Composable
fun RankRow(rank: Int, item: TopItem, maxQty: Int) {
    // Only ranks 1 to 3 get the theme's medal colours. Every later rank uses the surface-variant
    // pair.
    val (medal, medalText) = when (rank) {
        1 -> extra.gold to Color.White
        2 -> extra.silver to Color(0xFF334155)
        3 -> extra.bronze to Color.White
        else -> MaterialTheme.colorScheme.surfaceVariant to MaterialTheme.colorScheme.onSurfaceVariant
    }
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier.size(26.dp).background(medal, CircleShape),
            contentAlignment = Alignment.Center,
        ) { Text("$rank", color = medalText, fontSize = 12.sp, fontWeight = FontWeight.SemiBold) }

        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) lets the name take the leftover width, so the revenue stays visible.
                // Long names are cut after two lines.
                Text(
                    item.name,
                    Modifier.weight(1f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.width(8.dp))
                Text(usd(item.revenue), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
            Spacer(Modifier.height(6.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    Modifier.weight(1f).height(8.dp).background(
                        MaterialTheme.colorScheme.surfaceVariant, RoundedCornerShape(4.dp),
                    ),
                ) {
                    // Example: with qty 30 and maxQty 120 the fraction is 0.25, so the bar fills a
                    // quarter of the track. The top item fills the whole track.
                    Box(
                        Modifier.fillMaxHeight().fillMaxWidth(item.qty.toFloat() / maxQty)
                            .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp)),
                    )
                }
                Spacer(Modifier.width(8.dp))
                Text("×${num(item.qty)}", color = MaterialTheme.colorScheme.primary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            }
        }
    }
}
