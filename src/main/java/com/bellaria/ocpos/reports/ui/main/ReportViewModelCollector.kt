package com.bellaria.ocpos.reports.ui.main

import com.bellaria.ocpos.reports.data.StoreContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Applies each collected store context to a [ReportViewModel]: stores it and, when present,
 * lets the model react to it and reloads.
 */
internal class ReportViewModelCollector(
    private val receiver: ReportViewModel<*>,
) : FlowCollector<StoreContext?> {

    public override suspend fun emit(value: StoreContext?) {
        // Also stored when null, so later reloads stop until a store is available again.
        receiver.ctx = value
        if (value != null) {
            // Called before reload, so subclasses can prepare state, such as the resolved period
            // range, that fetch reads.
            receiver.onStore(value)
            receiver.reload(false)
        }
    }

}
