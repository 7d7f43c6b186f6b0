package com.bellaria.ocpos.reports.data

import java.math.BigDecimal

/**
 * Cash-drawer reconciliation totals. [counted] and [difference] may be
 * null.
 */
data class CashDrawerTotals(
    val opening: BigDecimal,
    val cashSales: BigDecimal,
    val cashSalesCount: Int,
    val cashIn: BigDecimal,
    val cashOut: BigDecimal,
    val expected: BigDecimal,
    val counted: BigDecimal?,
    val drawers: Int,
    val closedDrawers: Int,
    val difference: BigDecimal?,
)
