package com.bellaria.ocpos.reports.data

/**
 * The card-transaction result filter. [key] is the `result` query value and the key of
 * [CardTransactionsPage.counts]; the outcome keys are the ones outcomeLabel names.
 */
enum class CardResult(val key: String) {
    All("all"),
    Approved("approved"),
    Declined("declined"),
    Cancelled("cancelled"),
    Error("error"),
    NotConnected("not_connected"),
    Voided("voided"),
    Refunded("refunded"),
}
