/*
 * Holds the first page of tenants for the current search as a StateFlow of Load states, reloading
 * at creation, on each search edit and on retry.
 */
package com.bellaria.ocpos.reports.ui.admin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bellaria.ocpos.reports.AppGraph
import com.bellaria.ocpos.reports.data.userMessage
import com.bellaria.ocpos.reports.data.Tenant
import com.bellaria.ocpos.reports.ui.components.Load
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The Super Admin's tenant list, searched by name through the admin API. */
class TenantPickerViewModel(private val graph: AppGraph) : ViewModel() {
    private val _tenants = MutableStateFlow<Load<List<Tenant>>>(Load.Loading)
    val tenants: StateFlow<Load<List<Tenant>>> = _tenants.asStateFlow()

    /** The search text; the list is reloaded for each change. */
    var query by mutableStateOf("")
        private set

    /**
     * The load in flight is cancelled by the next one, so an older reply cannot overwrite a newer
     * search.
     */
    private var job: Job? = null

    init {
        load()
    }

    fun search(text: String) {
        query = text
        load()
    }

    fun retry() = load()

    private fun load() {
        // A newer search replaces the one in flight.
        job?.cancel()
        _tenants.value = Load.Loading
        // The text is captured before launching, so the request uses the query as it was at this
        // call.
        val q = query
        job = viewModelScope.launch {
            _tenants.value = try {
                // Only page 1, up to PAGE_SIZE (50) tenants, is fetched; later pages are never
                // requested.
                Load.Ready(graph.session.adminApi.tenants(q, 1, PAGE_SIZE).items)
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so a replaced load ends quietly instead of showing
                // Failed.
                throw e
            } catch (e: Exception) {
                Load.Failed(e.userMessage())
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 50
    }
}
