package com.bellaria.ocpos.reports.data

/** Paged card transaction feed with its counts. */
data class CardTransactionsPage(
    val recordingFailures: Boolean,
    val counts: Map<String, Int>,
    val transactions: List<CardTransaction>,
    val limit: Int,
    val nextCursor: String?,
) {
    val items: List<CardTransaction> get() = transactions
}
