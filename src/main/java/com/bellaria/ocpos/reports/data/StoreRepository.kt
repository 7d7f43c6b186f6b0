package com.bellaria.ocpos.reports.data

import java.time.ZoneId
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Resolves which store the reporting data is for. The last-used store of each tenant is kept in
 * SharedPrefs.
 *
 * Flow:
 *
 *  1. Load    → get list of stores for a tenant
 *  2. None    → no stores, move to Empty
 *  3. One     → auto-select, skip picker state
 *  4. Many    → look up last-used store in SharedPrefs, else move to NeedsPick().
 *  5. Select  → fetch selected store's timezone, then move to Ready()
 */
class StoreRepository(
    private val api: ReportsApi,
    private val prefs: SecureStore,
    private val scope: CoroutineScope,
) {
    private val _state = MutableStateFlow<StoresState>(StoresState.Loading)
    val state: StateFlow<StoresState> = _state.asStateFlow()

    /** The tenant the process is currently scoped to. Set by [load]. */
    private var tenantId: String = ""

    // The in-flight resolve/select. Tracked so a new one cancels the last, and so a fast picker
    // tap can't leave a slow earlier call landing its timezone on top of the latest store choice.
    private var job: Job? = null

    fun load(tenantId: String) {
        this.tenantId = tenantId
        // Cancel before publishing Loading so the old job cannot write its result over the new
        // tenant's state.
        job?.cancel()
        _state.value = StoresState.Loading
        job = scope.launch { resolveInitial(tenantId) }
    }

    fun start(tenantId: String) = load(tenantId)

    /** Stops the feed; the next [start] begins from Loading, so no other tenant's stores show. */
    fun stop() {
        job?.cancel()
        _state.value = StoresState.Loading
    }

    /** Loads the current tenant's stores again, e.g. after a failure. */
    fun retry() = load(tenantId)

    fun select(store: Store) {
        // Keep the known store list; without one, the picked store is the only entry.
        val current = _state.value
        val stores = when (current) {
            is StoresState.Ready -> current.stores
            is StoresState.NeedsPick -> current.stores
            else -> listOf(store)
        }
        // Cancel first so an earlier slow selection cannot land after this one.
        job?.cancel()
        _state.value = StoresState.Loading
        job = scope.launch {
            try {
                applyStore(stores, store)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A timezone failure without an HTTP status (e.g. offline) shows the error and Retry.
                _state.value = StoresState.Failed(e.userMessage())
            }
        }
    }

    private suspend fun resolveInitial(tenantId: String) {
        try {
            val stores = api.stores()
            val lastId = prefs.getLastStoreId(tenantId)
            when {
                stores.isEmpty() -> _state.value = StoresState.Empty
                // A single store is applied even when the saved id points elsewhere.
                stores.size == 1 -> applyStore(stores, stores[0])
                else -> {
                    // A saved id that is no longer in the list falls through to the picker.
                    val remembered = stores.firstOrNull { it.id == lastId }
                    if (remembered != null) applyStore(stores, remembered)
                    else _state.value = StoresState.NeedsPick(stores)
                }
            }
        } catch (e: CancellationException) {
            // Rethrow so a cancelled load ends quietly instead of replacing the newer state with
            // Failed.
            throw e
        } catch (e: Exception) {
            _state.value = StoresState.Failed(e.userMessage())
        }
    }

    suspend fun applyStore(stores: List<Store>, store: Store) {
        // If the timezone call fails with an HTTP answer we keep the store and fall back to
        // device time.
        val tz: String? = try {
            api.storeTimeZone(store.id)
        } catch (e: ApiException) {
            // Only failures with an HTTP status fall back; anything else propagates.
            if (e.status != null) null else throw e
        }
        // An unparseable zone id is treated like a missing one, so device time is used and
        // timeZoneFellBack is true.
        val zone = tz?.let { runCatching { ZoneId.of(it) }.getOrNull() }

        // Saved under the tenant from the latest load, since this method takes no tenant
        // parameter.
        prefs.setLastStoreId(tenantId, store.id)
        _state.value = StoresState.Ready(
            stores = stores,
            current = StoreContext(
                store,
                zone ?: ZoneId.systemDefault(),
                zone == null,
            ),
        )
    }
}
