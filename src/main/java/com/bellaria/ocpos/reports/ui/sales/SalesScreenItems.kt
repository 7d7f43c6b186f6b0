/*
 * Builds the four items of a sales report list: summary tiles, a daily trend chart, and
 * payment-method and order-type breakdown cards. Each item class holds one SalesReport and, when
 * the list invokes it with a composer, either draws its content or skips to the group end if the
 * composer reports nothing to execute. The breakdown items first map the report's breakdown
 * entries to Slice values with display labels. They then hand those slices to a SectionCard whose
 * content is a breakdown content object wrapped by rememberComposableLambda.
 */
package com.bellaria.ocpos.reports.ui.sales

import androidx.compose.material.icons.automirrored.outlined.TrendingUp
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Layers
import androidx.compose.runtime.Composer
import minified.androidx.compose.runtime.internal.Expect_jvmKt.rememberComposableLambda
import minified.androidx.compose.runtime.shouldExecute
import androidx.compose.ui.graphics.Color
import com.bellaria.ocpos.reports.data.SalesReport
import com.bellaria.ocpos.reports.ui.components.EmptyState
import com.bellaria.ocpos.reports.ui.components.SectionCard
import com.bellaria.ocpos.reports.util.orderTypeLabels
import com.bellaria.ocpos.reports.util.paymentLabels

/**
 * Shows the report's summary tiles with no card around them; Tiles receives the whole report and
 * does its own layout.
 */
internal class SalesTilesItem(
    private val report: SalesReport,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
            Tiles(report = report, composer = composer, changed = 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}

internal class DailySalesTrendItem(
    private val report: SalesReport,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
            // The card body is an inline lambda that reads report.trend each time it runs,
            // choosing between a bar chart and an empty state.
            SectionCard(
                title = "Daily Sales Trend",
                icon = Icons.AutoMirrored.Outlined.TrendingUp,
                tint = Color(0xFF6366F1),
                content = rememberComposableLambda(
                    968329450,
                    { _: ColumnScope, contentComposer: Composer, contentChanged: Int ->
                        if (contentComposer.shouldExecute(contentChanged and 1, contentChanged and 17 != 16)) {
                            // An empty trend shows a hint to widen the date range instead of
                            // drawing a chart with no bars.
                            if (report.trend.isEmpty()) {
                                contentComposer.startReplaceGroup(-1443300022)
                                EmptyState(
                                    title = "No sales in this period",
                                    subtitle = "Try a wider date range.",
                                    composer = contentComposer,
                                    changed = 54,
                                    defaultsChanged = 4,
                                )
                                contentComposer.endReplaceGroup()
                            } else {
                                contentComposer.startReplaceGroup(-1443296928)
                                SalesBarChart(points = report.trend, composer = contentComposer, changed = 0)
                                contentComposer.endReplaceGroup()
                            }
                        } else {
                            contentComposer.skipToGroupEnd()
                        }
                    },
                    composer,
                ),
                composer = composer,
                changed = 1597446,
                defaultsChanged = 38,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

internal class PaymentMethodItem(
    private val report: SalesReport,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
            // Each payment breakdown becomes one slice, in the report's order, carrying its count,
            // a display label and its amount.
            val slices = report.byPaymentMethod.map { breakdown ->
                val key = breakdown.key
                val tenderCustomName = report.customTenderName
                // "other" shows the store's own tender name when one is set.
                val label = if (key == "other") {
                    // A null, empty or whitespace-only custom name falls back to "Other"; for
                    // example, a custom name of "  " still shows "Other".
                    if (!tenderCustomName.isNullOrBlank()) {
                        tenderCustomName
                    } else {
                        "Other"
                    }
                } else {
                    // A key with no entry in paymentLabels is shown as the raw key, so a key of
                    // "voucher" missing from the map is labelled "voucher".
                    paymentLabels[key] ?: key
                }
                Slice(
                    breakdown.count,
                    label,
                    breakdown.amount,
                )
            }
            // The slices are built before the card and handed to the content object, so the card
            // body shows exactly the list computed above.
            SectionCard(
                title = "By Payment Method",
                icon = Icons.Outlined.CreditCard,
                tint = Color(0xFF22C55E),
                content = rememberComposableLambda(850692681, PaymentMethodBreakdownContent(slices), composer),
                composer = composer,
                changed = 1597446,
                defaultsChanged = 38,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

internal class OrderTypeItem(
    private val report: SalesReport,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        if (composer.shouldExecute(changed and 1, changed and 17 != 16)) {
            val slices = report.byOrderType.map { breakdown ->
                val typeKey = breakdown.key
                // An empty order type key is labelled "-"; any other key uses orderTypeLabels and
                // falls back to the key itself when the map has no entry.
                Slice(
                    breakdown.count,
                    if (typeKey.isEmpty()) {
                        "-"
                    } else {
                        orderTypeLabels[typeKey] ?: typeKey
                    },
                    breakdown.amount,
                )
            }
            SectionCard(
                title = "By Order Type",
                icon = Icons.Outlined.Layers,
                tint = Color(0xFF3B82F6),
                content = rememberComposableLambda(733055912, OrderTypeBreakdownContent(slices), composer),
                composer = composer,
                changed = 1597446,
                defaultsChanged = 38,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
