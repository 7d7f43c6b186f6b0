/*
 * Plugs the top-items report into PeriodReportViewModel by overriding fetch, which turns the
 * current period into a date range for the given store context and requests the report from
 * graph.api.
 */
package com.bellaria.ocpos.reports.ui.topitems

import com.bellaria.ocpos.reports.AppGraph
import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.data.TopItemsReport
import com.bellaria.ocpos.reports.ui.main.PeriodReportViewModel
import com.bellaria.ocpos.reports.util.Preset

class TopItemsViewModel(graph: AppGraph, store: String, preset: Preset) : PeriodReportViewModel<TopItemsReport>(graph, store, preset) {
    /** MainTabs' constructor: the "topItems" report, the last 7 days unless another period was saved. */
    constructor(graph: AppGraph) : this(graph, "topItems", Preset.Last7Days)

    /**
     * The range is recomputed by currentRange on every fetch, so each request uses the currently
     * selected period.
     */
    override suspend fun fetch(ctx: StoreContext) = currentRange(ctx).let { range ->
        graph.api.topItems(range.from, range.to, ctx.store.id, ctx.zone.id, 20)
    }
}
