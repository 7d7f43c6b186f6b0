package com.bellaria.ocpos.reports.data

/**
 * Breakdown lists default to empty; summary and trend must always be supplied.
 */
data class SalesReport(
    val from: String,
    val to: String,
    val summary: SalesTotals,
    val trend: List<Any?>,
    val byPaymentMethod: List<Any?> = emptyList(),
    val customTenderName: String? = null,
    val byOrderType: List<Any?> = emptyList(),
    )
