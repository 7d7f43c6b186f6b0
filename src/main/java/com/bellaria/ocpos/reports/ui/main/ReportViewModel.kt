package com.bellaria.ocpos.reports.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bellaria.ocpos.reports.AppGraph
import com.bellaria.ocpos.reports.data.ApiException
import com.bellaria.ocpos.reports.data.StoreContext
import com.bellaria.ocpos.reports.data.StoresState
import com.bellaria.ocpos.reports.ui.components.Load
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// ============ Base report ViewModel ============

/**
 * Holds the store context + a [Load] state; swaps context or reloads -> refetch.
 * Subclasses implement [fetch].
 */
abstract class ReportViewModel<T>(protected val graph: AppGraph) : ViewModel() {
    /**
     * Null until the session is Ready. While null, reload returns without doing anything.
     */
    var ctx: StoreContext? = null
    private var job: Job? = null

    private val _load = MutableStateFlow<Load<T>>(Load.Loading)
    val load: StateFlow<Load<T>> = _load.asStateFlow()

    // Pull-to-refresh spinner: true while a background reload runs over already-Ready content.
    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    init {
        // Every context change sets ctx, calls onStore, then reloads.
        viewModelScope.launch(Dispatchers.Main) {
            graph.stores.state
                .map { state -> (state as? StoresState.Ready)?.current }
                .collect(ReportViewModelCollector(this@ReportViewModel))
        }
    }

    /** Called when a store context arrives, before the reload it triggers. */
    abstract fun onStore(ctx: StoreContext)

    protected abstract suspend fun fetch(ctx: StoreContext): T

    fun reload(refresh: Boolean = false) {
        val c = ctx ?: return
        // Only the latest request's job is kept, and the previous one is cancelled.
        job?.cancel()
        // Pull-to-refresh: keep the already-rendered content visible and show the spinner instead
        // of swapping to the full-screen Loading; otherwise (first load / context change) the
        // full-screen spinner applies.
        if (refresh && _load.value is Load.Ready) {
            _refreshing.value = true
        } else {
            _load.value = Load.Loading
        }
        job = viewModelScope.launch {
            // Both branches produce a Load, so the refresh spinner below is cleared whether the
            // fetch succeeded or failed.
            _load.value = try {
                Load.Ready(fetch(c))
            } catch (e: CancellationException) {
                // A superseded load ends quietly; the newer one sets the state.
                throw e
            } catch (e: ApiException) {
                Load.Failed(e.message ?: "Request failed")
            } catch (e: Throwable) {
                // Any other failure becomes a generic error carrying its message, or "Request
                // failed" when the message is null.
                Load.Failed(e.message ?: "Request failed")
            }
            _refreshing.value = false
        }
    }

    /** Pull to refresh (and Retry): reloads, keeping shown content under the spinner. */
    fun refresh() = reload(true)
}
