package com.bellaria.ocpos.reports.ui.sales

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.bellaria.ocpos.reports.compiled.invokeComposable
import com.bellaria.ocpos.reports.data.SalesReport
import com.bellaria.ocpos.reports.data.TrendPoint

// Compiled-form entries for the compiled cards of SalesScreenItems.kt and SalesBreakdownContent.kt;
// each hands on to the one source composable.

internal fun Tiles(report: SalesReport, composer: Composer, changed: Int) =
    invokeComposable(composer) { Tiles(report) }

internal fun SalesBarChart(points: List<TrendPoint>, composer: Composer, changed: Int) =
    invokeComposable(composer) { SalesBarChart(points) }

internal fun DonutBreakdown(slices: List<Slice>, composer: Composer, changed: Int) =
    invokeComposable(composer) { DonutBreakdown(slices) }

/** [content] is the card body as a compiled ColumnScope lambda. */
internal fun SectionCard(
    title: String, icon: ImageVector, tint: Color, content: ComposableLambda,
    composer: Composer, changed: Int, defaultsChanged: Int,
) = invokeComposable(composer) {
    com.bellaria.ocpos.reports.ui.components.SectionCard(title = title, icon = icon, tone = tint) {
        content(this, currentComposer, 0)
    }
}

/** Bit 1 of [defaultsChanged] leaves the subtitle at its default, none. */
internal fun EmptyState(title: String, subtitle: String? = null, composer: Composer, changed: Int, defaultsChanged: Int) =
    invokeComposable(composer) {
        com.bellaria.ocpos.reports.ui.components.EmptyState(title, if (defaultsChanged and 2 != 0) null else subtitle)
    }
