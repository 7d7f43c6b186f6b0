package com.bellaria.ocpos.reports.data

import java.math.BigDecimal

/** One row of the card-transaction list: a recorded payment or a terminal attempt. */
data class CardTransaction(
    val id: String,
    val outcome: String,
    val at: String,
    val amount: BigDecimal?,
    val orderId: String?,
    val orderNumber: String?,
    val storeName: String?,
    val terminalName: String?,
    val terminalType: String?,
    val terminalSn: String?,
    val responseCode: String?,
    val responseMessage: String?,
    val cardType: String?,
    val cardLast4: String?,
    val entryMode: String?,
) {
    /** The id the detail request takes. */
    val txId: String get() = id

    /** Identifies the row when pages are joined. */
    val dedupeKey: String get() = id
}
