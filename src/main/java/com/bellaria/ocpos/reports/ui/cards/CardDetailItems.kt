package com.bellaria.ocpos.reports.ui.cards

import androidx.compose.foundation.lazy.LazyListScope
import com.bellaria.ocpos.reports.data.CardTransaction
import com.bellaria.ocpos.reports.ui.components.Load
import com.bellaria.ocpos.reports.util.Tone
import java.time.ZoneId

/**
 * Items of the card-detail list (CardsScreenLambda id 1): the row's header with its outcome label
 * in its tone, then the detail as loaded, failed (with Retry) or still loading.
 */
class CardDetailItems(
    private val state: DetailState?,
    private val transaction: CardTransaction?,
    private val label: String?,
    private val tone: Tone,
    private val onRetry: Function0<*>?,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val zone = state?.zone ?: ZoneId.systemDefault()
        transaction?.let { tx -> scope.item { DetailHeader(tx, label.orEmpty(), tone, zone) } }
        when (val load = state?.load) {
            is Load.Ready -> scope.detailItems(load.data, zone)
            is Load.Failed -> scope.item { FailedItem(load.message) { onRetry?.invoke() } }
            else -> scope.detailItems(null, zone)
        }
    }
}
