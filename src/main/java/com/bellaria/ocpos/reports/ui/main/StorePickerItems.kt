package com.bellaria.ocpos.reports.ui.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.bellaria.ocpos.reports.data.Store
import com.bellaria.ocpos.reports.data.Tenant
import com.bellaria.ocpos.reports.ui.admin.TenantRow

// ============ Store picker ============

/**
 * Row content for the tenant and store pickers; tapping a row hands its item to [onPick].
 */
internal class StorePickerItems(
    private val items: List<Any>,
    private val onPick: (Any) -> Unit,
) {

    /**
     * Each lambda casts its element, so the list must hold only that type. A mismatched element
     * throws ClassCastException when its row is composed.
     */
    val tenant: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val t = items[index] as Tenant
        TenantRow(t) { onPick(t) }
    }

    val store: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val s = items[index] as Store
        StoreRow(s, selected = s.id == null) { onPick(s) }
    }

}
