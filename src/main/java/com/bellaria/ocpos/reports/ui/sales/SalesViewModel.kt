/*
 * Loads the sales report for the period chosen in the shared period-report view model: fetch turns
 * the store context into the current date range, then requests sales in that range for the
 * context's store and zone.
 */
package com.bellaria.ocpos.reports.ui.sales

import com.bellaria.ocpos.reports.AppGraph
import com.bellaria.ocpos.reports.data.SalesReport
import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.ui.main.PeriodReportViewModel
import com.bellaria.ocpos.reports.util.Preset

class SalesViewModel(
    graph: AppGraph,
    baseUrl: String,
    preset: Preset,
) : PeriodReportViewModel<SalesReport>(graph, baseUrl, preset) {
    /** MainTabs' constructor: the "sales" report, the last 7 days unless another period was saved. */
    constructor(graph: AppGraph) : this(graph, "sales", Preset.Last7Days)

    override suspend fun fetch(ctx: StoreContext): SalesReport {
        val range = currentRange(ctx)
        return graph.api.sales(range.from, range.to, ctx.store.id, ctx.zone.id)
    }
}
