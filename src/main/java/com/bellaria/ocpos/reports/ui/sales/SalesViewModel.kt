package com.bellaria.ocpos.reports.ui.sales

import com.bellaria.ocpos.reports.data.SalesReport
import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.ui.main.PeriodReportViewModel
import com.bellaria.ocpos.reports.util.Preset
import okhttp3.Request
import okhttp3.internal.cache.CacheStrategy

internal class SalesViewModel(
    client: Request.Builder,
    baseUrl: String,
    preset: Preset,
) : PeriodReportViewModel<SalesReport>(client, baseUrl, preset) {

    override suspend fun fetch(ctx: StoreContext): SalesReport {
        // The range is recomputed from ctx on every fetch. The store and zone ids come from that
        // same ctx.
        val range = currentRange(ctx)
        return (graph.body as CacheStrategy).sales(range.from, range.to, ctx.store.id, ctx.zone.id)
    }
}
