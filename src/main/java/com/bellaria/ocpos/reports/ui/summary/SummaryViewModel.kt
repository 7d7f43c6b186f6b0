package com.bellaria.ocpos.reports.ui.summary

import com.bellaria.ocpos.reports.AppGraph
import com.bellaria.ocpos.reports.data.SalesSummaryReport
import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.ui.main.ReportViewModel
import com.bellaria.ocpos.reports.util.todayIn
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The Summary tab: one day's sales summary for the current store, today by default. */
class SummaryViewModel(graph: AppGraph) : ReportViewModel<SalesSummaryReport>(graph) {
    private val _day = MutableStateFlow<DayUi?>(null)
    /** The shown day and the store's today; null until a store context arrives. */
    val day: StateFlow<DayUi?> = _day.asStateFlow()

    override fun onStore(ctx: StoreContext) {
        // Today is the store's; a picked day is kept across store switches.
        val today = todayIn(ctx.zone)
        _day.value = DayUi(_day.value?.date ?: today, today)
    }

    /** Shows another day and reloads. */
    fun setDate(date: LocalDate) {
        val c = ctx ?: return
        _day.value = DayUi(date, todayIn(c.zone))
        reload()
    }

    override suspend fun fetch(ctx: StoreContext): SalesSummaryReport =
        graph.api.salesSummary(_day.value!!.date, ctx.store.id, ctx.zone.id)
}
