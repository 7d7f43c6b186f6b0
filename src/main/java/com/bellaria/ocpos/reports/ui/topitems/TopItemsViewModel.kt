package com.bellaria.ocpos.reports.ui.topitems

import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.ui.main.PeriodReportViewModel
import com.bellaria.ocpos.reports.util.Preset
import okhttp3.Request
import okhttp3.internal.cache.CacheStrategy

class TopItemsViewModel(builder: Request.Builder, store: String, preset: Preset) : PeriodReportViewModel(builder, store, preset) {
    /**
     * Uses the current period range together with the context's store and zone ids, passing 20 as
     * the last argument.
     */
    override suspend fun fetch(ctx: StoreContext) = currentRange(ctx).let { range ->
        (graph.body as CacheStrategy).topItems(range.from, range.to, ctx.store.id, ctx.zone.id, 20)
    }
}
