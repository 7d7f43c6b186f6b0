/*
 * Renders the card transaction at a lazy-list index as a row whose click opens its detail.
 */
package com.bellaria.ocpos.reports.ui.cards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bellaria.ocpos.reports.data.CardTransaction
import java.time.ZoneId

class CardsScreenItem(val items: ArrayList<CardTransaction>, val zone: ZoneId, val vm: CardsViewModel) :
    @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val it = items[index]
        // Keyed on vm and the row, so the click lambda is recreated only when either changes.
        val onRowClick = remember(vm, it) {
            { vm.openDetail(it) }
        }
        TxRow(it, zone, onRowClick)
    }
}
