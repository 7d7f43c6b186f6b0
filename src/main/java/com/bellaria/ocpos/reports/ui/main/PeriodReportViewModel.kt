package com.bellaria.ocpos.reports.ui.main

import com.bellaria.ocpos.reports.AppGraph
import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.util.DateRange
import com.bellaria.ocpos.reports.util.Period
import com.bellaria.ocpos.reports.util.Preset
import com.bellaria.ocpos.reports.util.todayIn
import java.time.Clock
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Period-driven [ReportViewModel] base. Owns the persisted [Period] (the time-frame selection a
 * period report filters by), resolving it to a [DateRange] against the store context.
 *
 * Concrete reports build the report from [currentRange] (their [fetch] override).
 * [setPeriod] switches + persists + recomputes + reloads; [recompute] keeps the resolved range in
 * sync when the store context changes.
 */
abstract class PeriodReportViewModel<T>(
    graph: AppGraph,
    private val reportKey: String,
    default: Preset,
) : ReportViewModel<T>(graph) {

    /** Shared period state + resolved range, keyed per report. Composables read this. */
    private val _periodUi = MutableStateFlow<PeriodUi?>(null)
    val periodUi: StateFlow<PeriodUi?> = _periodUi.asStateFlow()

    /**
     * Read once at construction from preferences, so the saved period applies before the first
     * store context arrives.
     */
    private var period: Period = loadPeriod(graph, reportKey, default)

    /** The resolved calendar range for the current selection (needs the store context). */
    protected fun currentRange(ctx: StoreContext): DateRange { recompute(ctx); return _periodUi.value!!.range }

    /**
     * Switch the period; persists it, resolves it against the current context, and reloads.
     * Reports whose computed summary depends on more than the period override
     * [onConditionsChanged] to discard that cache.
     */
    fun setPeriod(new: Period) {
        // Assigned first so the persist, recompute and reload below all see the new period.
        period = new
        // Uses the same key format that loadPeriod reads back.
        graph.secureStore.prefs.edit().putString("period.$reportKey", new.encode()).apply()
        // Without a context there is nothing to resolve yet; the next onStore resolves the new
        // period.
        ctx?.let { recompute(it) }
        // Runs before reload so a subclass cache is dropped before the next fetch uses it.
        onConditionsChanged()
        reload()
    }

    /**
     * The collector calls this before reload, so the range is resolved against the new context
     * before fetch runs.
     */
    final override fun onStore(ctx: StoreContext) {
        recompute(ctx)
    }

    /** Hook called after the period changed, before the reload. Override to discard a derived cache. */
    protected open fun onConditionsChanged() {}

    private fun recompute(ctx: StoreContext) {
        // Both the range and today use the store's zone, so a store in another zone can be on a
        // different date than the device.
        _periodUi.value = PeriodUi(period, period.resolve(ctx.zone, Clock.systemUTC()), todayIn(ctx.zone))
    }
}

/**
 * Shared period-picker state for a report.
 *
 * [range] is the resolved calendar range the report actually queries; [today] is the store-local
 * current date.
 */
data class PeriodUi(
    val period: Period,
    val range: DateRange,
    val today: LocalDate,
)
