/*
 * Renders the sales report screen: a period bar above a refreshable list whose content lambda
 * receives a SalesReport, which feeds the stat tiles and the daily trend bar chart. DonutBreakdown
 * draws a ring and legend from Slice amounts, with colors keyed by slice name and percentages that
 * sum to 100. The bar chart's only state is the selected bar index, which is remembered per data
 * list and updated by taps. The y-axis scale, the bar positions and the tap hit-test all use the
 * same left gutter and band width, so they must change together.
 */
package com.bellaria.ocpos.reports.ui.sales

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AttachMoney
import androidx.compose.material.icons.outlined.LocalOffer
import androidx.compose.material.icons.outlined.Percent
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.material.icons.outlined.TrendingUp
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bellaria.ocpos.reports.data.SalesReport
import com.bellaria.ocpos.reports.data.TrendPoint
import com.bellaria.ocpos.reports.ui.components.PeriodBar
import com.bellaria.ocpos.reports.ui.components.RefreshableList
import com.bellaria.ocpos.reports.ui.components.StatTile
import com.bellaria.ocpos.reports.ui.theme.Extra
import com.bellaria.ocpos.reports.ui.theme.Palette
import com.bellaria.ocpos.reports.util.FormatKt.num
import com.bellaria.ocpos.reports.util.FormatKt.usd
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.pow

@Composable
fun SalesBarChart(data: List<TrendPoint>, modifier: Modifier = Modifier) {
    val muted = MaterialTheme.colorScheme.onSurfaceVariant
    val grid = Extra.divider
    val barColor = MaterialTheme.colorScheme.primary
    val measurer = rememberTextMeasurer()
    // Keyed on data, so a new list resets the selection to its last bar; an empty list gives null
    // and no header.
    var selected by remember(data) { mutableStateOf(data.indices.lastOrNull()) }

    val values = data.map { it.sales.toDouble() }
    val maxVal = values.maxOrNull() ?: 0.0
    // Rounds the top of the axis up to 1, 2, 2.5, 5 or 10 times a power of ten, e.g. 3,700 gives
    // exp 1,000, f 3.7, so 5 × 1,000 = 5,000. The 1e-9 tolerance lets an exact 2.0 that comes out
    // slightly high still pick 2. An empty list or no positive sales gives 1.0, which keeps the
    // later division by niceMax finite.
    val niceMax = if (maxVal <= 0.0) 1.0 else {
        val exp = 10.0.pow(floor(log10(maxVal)))
        val f = maxVal / exp
        listOf(1.0, 2.0, 2.5, 5.0, 10.0).first { it >= f - 1e-9 } * exp
    }
    val labelStyle = TextStyle(color = muted, fontSize = 10.sp)
    // Guards against a remembered index that no longer lies within the list.
    val selectedPoint = selected?.let { if (it in data.indices) data[it] else null }

    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The fixed 36dp height keeps the canvas in place whether or not a point is selected.
        Row(Modifier.fillMaxWidth().height(36.dp), verticalAlignment = Alignment.CenterVertically) {
            if (selectedPoint != null) {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(selectedPoint.day, color = muted, fontSize = 12.sp)
                    Text("${usd(selectedPoint.sales)} · ${num(selectedPoint.orders)} orders", fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        val height = 200.dp
        // labelArea is the left gutter for y labels and bottomArea the strip under the plot for
        // day labels; the tap handler and the drawing both subtract labelArea.
        val labelArea = 44.dp
        val bottomArea = 18.dp
        // Keying pointerInput on data restarts the gesture detector, so its closure sees the
        // current list size.
        Canvas(Modifier.fillMaxWidth().height(height).pointerInput(data) {
            // Selects the bar under the tap
            detectTapGestures(onTap = { pos ->
                val padL = labelArea.toPx()
                val plotW = size.width - padL
                if (data.isNotEmpty() && plotW > 0f) {
                    // Divides the x offset inside the plot by the band width, e.g. plotW 300px
                    // with 10 bars gives 30px bands, and a tap 95px into the plot gives 3. A tap
                    // in the gutter gives a negative or fractional value, which toInt and coerceIn
                    // turn into bar 0; taps past the end clamp to the last bar.
                    val idx = ((pos.x - padL) / (plotW / data.size)).toInt()
                    selected = idx.coerceIn(0, data.size - 1)
                }
            })
        }) {
            val padL = labelArea.toPx()
            val padB = bottomArea.toPx()
            val plotH = size.height - padB
            val plotW = size.width - padL

            // Draws five gridlines at 0, ¼, ½, ¾ and all of plotH. Their labels are niceMax × i/4,
            // e.g. niceMax 2,000 gives $0, $500, $1k, $1.5k, $2k; values of 1,000 and up are shown
            // in thousands with one decimal.
            repeat(5) { i ->
                val y = plotH - i * plotH / 4f
                drawLine(grid, Offset(padL, y), Offset(size.width, y), 1f)
                val frac = niceMax * i / 4.0
                val lbl = if (frac >= 1000) "$" + DecimalFormat("#,##0.#", DecimalFormatSymbols(Locale.US)).format(frac / 1000.0) + "k" else "$" + DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US)).format(frac)
                val tr = measurer.measure(lbl, labelStyle)
                // Right-aligns each label 6dp left of the plot and centers it vertically on its
                // gridline.
                drawText(tr, topLeft = Offset(padL - tr.size.width - 6.dp.toPx(), y - tr.size.height / 2f))
            }

            val n = data.size
            if (n > 0) {
                val bandW = plotW / n
                // The bar takes 62% of its band, capped at 28dp, and is centered in the band by
                // the next lines.
                val barW = minOf(bandW * 0.62f, 28.dp.toPx())
                val minLabelPx = 40.dp.toPx()
                // Thins the day labels so each gets at least 40dp: if 7 labels fit across the plot
                // and n is 30, then ceil(30 / 7) = 5, so every fifth bar is labeled.
                val every = max(1, ceil(n / (plotW / minLabelPx)).toInt())
                data.forEachIndexed { i, p ->
                    val valY = values[i]
                    // Negative sales draw as zero height; a value equal to niceMax fills the whole
                    // plot height.
                    val h = (max(0.0, valY) / niceMax * plotH).toFloat()
                    val x = padL + i * bandW
                    val left = x + (bandW - barW) / 2f
                    val isSel = selected == i
                    drawRoundRect(
                        color = if (isSel) barColor else barColor.copy(alpha = 0.55f),
                        topLeft = Offset(left, plotH - h), size = Size(barW, h),
                        cornerRadius = CornerRadius(3.dp.toPx(), 3.dp.toPx())
                    )
                    // With eight or fewer bars the last bar is labeled even when it is off the
                    // thinning step.
                    val show = (i % every == 0) || (i == n - 1 && n <= 8)
                    if (show) {
                        // Day strings of ten or more characters lose their first five characters;
                        // shorter ones are drawn unchanged.
                        val lbl = if (p.day.length >= 10) p.day.substring(5) else p.day
                        val tr = measurer.measure(lbl, labelStyle)
                        drawText(
                            tr, topLeft = Offset(
                                x + bandW / 2f - tr.size.width / 2f,
                                plotH + 4.dp.toPx()
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun DonutBreakdown(slices: List<Slice>) {
    val palette = Palette
    // Colors come from the distinct names sorted case-insensitively, so a name keeps its color
    // whatever order the slices arrive in. Duplicate names share one color, and names past the
    // palette's length get the fixed slate fallback.
    val colorFor = slices.map { it.name }.toSet().sortedWith(String.CASE_INSENSITIVE_ORDER).mapIndexed { idx, name ->
        name to (palette.getOrElse(idx) { Color(0xFF94A3B8) })
    }.toMap()
    // The total sums every amount, negatives included, while the shares and arcs below count
    // negatives as zero.
    val total = slices.fold(BigDecimal.ZERO) { acc, s -> acc.add(s.amount) }
    val shares = slices.map { it.amount.toDouble() }.map { max(0.0, it) }
    val shareSum = shares.sum()
    // Whole percentages adding up to 100: floor each share, then hand out the rest by largest remainder
    val percentages: List<Int> = if (shareSum <= 0.0) shares.map { 0 } else {
        val raw = shares.map { it / shareSum * 100.0 }
        val rounded = raw.map { floor(it).toInt() }.toMutableList()
        var left = 100 - rounded.sum()
        for (idx in raw.indices.sortedWith(compareByDescending<Int> { raw[it] - floor(raw[it]) }.thenBy { it })) {
            if (left <= 0) break
            rounded[idx] = rounded[idx] + 1
            left--
        }
        rounded
    }
    val positives = slices.map { max(0.0, it.amount.toDouble()) }
    val positiveTotal = positives.sum()
    val cardColor = Extra.card
    Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.size(180.dp), contentAlignment = Alignment.Center) {
            Canvas(Modifier.size(180.dp)) {
                val stroke = 30.dp.toPx()
                val inset = stroke / 2f
                val arcSize = Size(size.width - stroke, size.height - stroke)
                // With no positive amount the donut is a faint full ring in the card color.
                if (positiveTotal <= 0.0) {
                    drawArc(cardColor.copy(alpha = 0.5f), 0f, 360f, false, Offset(inset, inset), arcSize, style = Stroke(stroke))
                } else {
                    // Arcs start at -90°, the top of the circle, and run clockwise in slice order.
                    var start = -90f
                    slices.forEachIndexed { idx, s ->
                        val sweep = (positives[idx] / positiveTotal * 360.0).toFloat()
                        if (sweep > 0f) {
                            val color = colorFor[s.name] ?: Color.Gray
                            drawArc(color, start, sweep, false, Offset(inset, inset), arcSize, style = Stroke(stroke))
                            // When more than one slice is positive, a 1.6° card-colored arc
                            // centered on each slice's end draws a gap. Its stroke is 2px wider so
                            // it hides the edges of the arc beneath.
                            if (positives.count { it > 0.0 } > 1) {
                                drawArc(cardColor, start + sweep - 0.8f, 1.6f, false, Offset(inset, inset), arcSize, style = Stroke(stroke + 2f))
                            }
                        }
                        // Advancing start for a zero sweep changes nothing, so empty slices leave
                        // no gap.
                        start += sweep
                    }
                }
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("Total", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                Text(usd(total), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        Spacer(Modifier.height(14.dp))
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
            slices.forEachIndexed { idx, s ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Box(Modifier.size(10.dp).background(colorFor[s.name] ?: Color.Gray, CircleShape))
                    Spacer(Modifier.width(8.dp))
                    Text(s.name, fontSize = 14.sp, fontWeight = FontWeight.Medium, modifier = Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // percentages was built from slices in the same order, so idx indexes both
                    // lists alike.
                    Text("${num(s.count)} · ${percentages[idx]}%", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
                    Spacer(Modifier.width(10.dp))
                    Text(usd(s.amount), fontSize = 14.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(start = 2.dp))
                }
            }
        }
    }
}

/**
 * Sales report screen: period selector above a pull-to-refresh report list.
 */
@Composable
fun SalesScreen(vm: SalesViewModel, modifier: Modifier = Modifier) {
    // The three flows are collected with lifecycle awareness, so collection stops while the screen
    // is not at least started.
    val load by vm.load.collectAsStateWithLifecycle()
    val refreshing by vm.refreshing.collectAsStateWithLifecycle()
    val ui by vm.periodUi.collectAsStateWithLifecycle()

    Column(modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // The period bar appears only once periodUi has emitted a non-null value; its changes go
        // to vm.setPeriod.
        ui?.let { PeriodBar(it.period, it.range, it.today, vm::setPeriod) }
        RefreshableList(refreshing, vm::refresh, modifier = Modifier.weight(1f)) {
            // The content lambda receives the loaded SalesReport r; pull-to-refresh calls
            // vm.refresh and shows vm.refreshing.
            load.loadHandler(vm) { r ->
                // Tiles
                Tiles(r)

                // Sales Trend
                TitledCard("Sales Trend", r.trend.isEmpty(), "No sales in this period") {
                    // The chart handles an empty list on its own, drawing only the axis, though
                    // the card is also told when the trend is empty.
                    SalesBarChart(r.trend)
                }
            }
        }
    }
}

/**
 * Lays out a full-width highlighted total tile with the report's from–to range, then two rows of
 * two equal-width tiles, each with its own tone color.
 */
@Composable
fun Tiles(r: SalesReport) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp), horizontalAlignment = Alignment.Start) {
        StatTile(
            label = "Total Sales",
            value = usd(r.summary.totalSales),
            modifier = Modifier.fillMaxWidth(),
            icon = Icons.Outlined.AttachMoney,
            sub = "${r.from} – ${r.to}",
            highlight = true
        )

        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            StatTile(
                label = "Orders",
                value = num(r.summary.orderCount),
                modifier = Modifier.weight(1f),
                icon = Icons.Outlined.ReceiptLong,
                tone = Color(0xFF3B82F6)
            )
            StatTile(
                label = "Avg Order",
                value = usd(r.summary.avgOrderValue),
                modifier = Modifier.weight(1f),
                icon = Icons.Outlined.TrendingUp,
                tone = Color(0xFF22C55E)
            )
        }

        Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            StatTile(
                label = "Tax",
                value = usd(r.summary.taxTotal),
                modifier = Modifier.weight(1f),
                icon = Icons.Outlined.Percent,
                tone = Color(0xFFF59E0B)
            )
            StatTile(
                label = "Discounts",
                value = usd(r.summary.discountTotal),
                modifier = Modifier.weight(1f),
                icon = Icons.Outlined.LocalOffer,
                tone = Color(0xFFEC4899)
            )
        }
    }
}
