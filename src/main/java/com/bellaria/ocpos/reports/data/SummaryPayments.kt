/*
 * Groups a payment summary's per-tender rows, their totals and other money figures, each held as
 * BigDecimal.
 */
package com.bellaria.ocpos.reports.data

import java.math.BigDecimal

/**
 * Nullable fields such as taxTotal, unpaid and cashDrawer may be absent.
 */
data class SummaryPayments(
    val byTender: List<Tender>,
    val total: TenderTotals,
    val tips: BigDecimal,
    val salesMinusTips: BigDecimal,
    val tax: BigDecimal,
    val taxTotal: BigDecimal?,
    val netSales: BigDecimal,
    val unpaid: BigDecimal?,
    val partiallyPaid: CountAmount?,
    val payout: BigDecimal,
    val tipSharing: BigDecimal,
    val cashDrawer: CashDrawerTotals?,
    val pos: PosTotals?,
)
