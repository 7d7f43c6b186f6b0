package com.bellaria.ocpos.reports.data

/** Paged card transaction feed with its counts. */
data class CardTransactionsPage(
    val recordingFailures: Boolean,
    val counts: Map<String, Int>,
    val transactions: ArrayList<CardTransactionDetail>,
    val limit: Int,
    val nextCursor: String?,
)
