/*
 * Loads card transactions for the current store and period in pages of 50, filtered by result,
 * plus the detail of one chosen transaction. fetch returns the first page and stores its range and
 * cursor, and loadMore appends later pages into more using them, so it does nothing before fetch
 * runs. A filter change clears those pages and reloads. Each detail load cancels the previous one.
 */
package com.bellaria.ocpos.reports.ui.cards

import androidx.lifecycle.viewModelScope
import com.bellaria.ocpos.reports.AppGraph
import com.bellaria.ocpos.reports.data.CardResult
import com.bellaria.ocpos.reports.data.CardTransaction
import com.bellaria.ocpos.reports.data.CardTransactionsPage
import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.ui.components.Load
import com.bellaria.ocpos.reports.ui.main.PeriodReportViewModel
import com.bellaria.ocpos.reports.util.DateRange
import com.bellaria.ocpos.reports.util.Preset
import java.time.ZoneId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CardsViewModel(graph: AppGraph) : PeriodReportViewModel<CardTransactionsPage>(graph, "cards", Preset.Today) {
    private val _filter = MutableStateFlow(CardResult.All)
    val filter: StateFlow<CardResult> = _filter.asStateFlow()

    private val _more = MutableStateFlow(MoreState())
    val more: StateFlow<MoreState> = _more.asStateFlow()

    private val _detail = MutableStateFlow<DetailState?>(null)
    val detail: StateFlow<DetailState?> = _detail.asStateFlow()

    private var pageRange: DateRange? = null
    private var moreJob: Job? = null
    private var detailJob: Job? = null

    override suspend fun fetch(c: StoreContext): CardTransactionsPage {
        // Stops any later-page load still running, so its rows are not appended after the new
        // first page.
        moreJob?.cancel()
        // Saved so loadMore pages through the same range as this first page.
        val r = currentRange(c); pageRange = r
        val page = graph.api.cardTransactions(
            from = r.from, to = r.to, storeId = c.store.id,
            tz = c.zone.id, result = _filter.value, cursor = null, limit = 50,
        )
        // The first page is returned; [more] only collects rows of later pages.
        _more.value = MoreState(nextCursor = page.nextCursor)
        return page
    }

    fun loadMore() {
        val c = ctx ?: return
        val r = pageRange ?: return
        val cur = _more.value
        val cursor = cur.nextCursor
        // A null cursor means no further page is known, and a load already running is not started
        // twice.
        if (cursor == null || cur.loading) return
        _more.value = cur.copy(loading = true, error = null)
        moreJob = viewModelScope.launch {
            try {
                val p = graph.api.cardTransactions(
                    from = r.from, to = r.to, storeId = c.store.id,
                    tz = c.zone.id, result = _filter.value, cursor = cursor, limit = 50,
                )
                // Appends to the state as read after the request, so 50 collected rows plus a page
                // of 50 gives 100.
                val latest = _more.value
                _more.value = MoreState(
                    items = latest.items + p.items,
                    nextCursor = p.nextCursor, loading = false,
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The cursor is kept, so calling loadMore again retries the same page.
                _more.value = _more.value.copy(
                    loading = false,
                    error = e.message,
                )
            }
        }
    }

    /**
     * With no cursor, loadMore does nothing until the next fetch sets one.
     */
    override fun onConditionsChanged() {
        moreJob?.cancel()
        _more.value = MoreState()
    }

    fun openDetail(row: CardTransaction) {
        val zone = ctx?.zone ?: ZoneId.systemDefault()
        // Cancelling first keeps an older request from overwriting the newer row's detail.
        detailJob?.cancel()
        _detail.value = DetailState(row, zone, Load.Loading)
        detailJob = viewModelScope.launch {
            val load = try {
                Load.Ready(graph.api.cardTransactionDetail(row.txId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Load.Failed(e.message ?: "Request failed")
            }
            _detail.value = DetailState(row, zone, load)
        }
    }

    fun closeDetail() {
        // Cancelling first keeps a late result from reopening the closed detail.
        detailJob?.cancel()
        _detail.value = null
    }

    fun retryDetail() {
        _detail.value?.let { openDetail(it.row) }
    }

    /** Switches the result filter and reloads from the first page. */
    fun setFilter(result: CardResult) {
        // Choosing the current filter again skips the reset and reload.
        if (result == _filter.value) return
        _filter.value = result
        onConditionsChanged()
        reload()
    }
}
