package com.bellaria.ocpos.reports.ui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.bellaria.ocpos.reports.AppGraph
import com.bellaria.ocpos.reports.data.Store
import com.bellaria.ocpos.reports.data.StoreContext

/** Row content for the store list in the main tabs; the current store is shown as selected. */
internal class MainTabsStoreItem(
    private val items: List<Store>,
    private val current: StoreContext,
    private val pickStoreDelegate: MutableState<Boolean>,
    private val graph: AppGraph,
) {

    /**
     * Indexes straight into items, so the lazy list must be sized from this same list. A row shows
     * as selected when its id matches the current context's store id.
     */
    val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val s = items[index]
        StoreRow(
            st = s,
            selected = s.id == current.store.id,
            onClick = MainTabsStoreClick(s, current, graph, pickStoreDelegate)
        )
    }
}

/** Switches to [store] picked in the title's sheet, then closes the sheet. */
internal fun MainTabsStoreClick(
    store: Store,
    current: StoreContext,
    graph: AppGraph,
    sheetOpen: MutableState<Boolean>,
): () -> Unit = {
    graph.stores.select(store)
    sheetOpen.value = false
}
