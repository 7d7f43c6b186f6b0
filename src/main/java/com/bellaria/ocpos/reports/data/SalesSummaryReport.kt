/*
 * Models one store's daily sales summary, combining sales, payments, counts and discount rows.
 */
package com.bellaria.ocpos.reports.data

// ----- Domain Models -----
data class SalesSummaryReport(
    val date: String,
    val tz: String?,
    val tipsEnabled: Boolean?,
    val storeName: String,
    val sales: SummarySales,
    val payments: SummaryPayments,
    val summary: SummaryCounts,
    val discountRows: List<DiscountRow> = emptyList(),
    val discountTotal: CountAmount
) {
    /**
     * Read from payments on each access; null whenever payments has no cash drawer.
     */
    val cashDrawerTotals: CashDrawerTotals? get() = payments.cashDrawer
}
