/*
 * Bundles sales totals and a trend series for one from–to range.
 */
package com.bellaria.ocpos.reports.data

/**
 * Both breakdown lists default to empty when omitted.
 */
data class SalesReport(
    val from: String,
    val to: String,
    val summary: SalesTotals,
    val trend: List<TrendPoint>,
    val byPaymentMethod: List<Breakdown> = emptyList(),
    val customTenderName: String? = null,
    val byOrderType: List<Breakdown> = emptyList(),
    )
