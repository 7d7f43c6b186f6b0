/*
 * Holds the open detail's row, the zone it is shown in, and the loading, ready or failed detail
 * fetch.
 */
package com.bellaria.ocpos.reports.ui.cards

import com.bellaria.ocpos.reports.data.CardTransaction
import com.bellaria.ocpos.reports.data.CardTransactionDetail
import com.bellaria.ocpos.reports.ui.components.Load
import java.time.ZoneId

data class DetailState(
    val row: CardTransaction,
    val zone: ZoneId,
    val load: Load<CardTransactionDetail>,
)
