package com.bellaria.ocpos.reports.ui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.bellaria.ocpos.reports.data.Store
import com.bellaria.ocpos.reports.data.StoreContext

/** Row content for the store list in the main tabs; the current store is shown as selected. */
internal class MainTabsStoreItem(
    private val items: List<Store>,
    private val current: StoreContext,
    private val pickStoreDelegate: MutableState<Boolean>,
    private val graph: OcPosReportsGraph,
) {

    /**
     * Indexes straight into items, so the lazy list must be sized from this same list. A row shows
     * as selected when its id matches the current context's store id.
     */
    val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val s = items[index]
        StoreRow(
            store = s,
            selected = s.id == current.store.id,
            onClick = MainTabsStoreClick(s, current, graph, pickStoreDelegate)
        )
    }
}
