/*
 * Describes one payment method's sales, tips, total and count.
 */
package com.bellaria.ocpos.reports.data

import java.math.BigDecimal

/**
 * The provider fields and the label are nullable.
 */
data class Tender(
    val method: String,
    val providerId: String?,
    val providerName: String?,
    val label: String?,
    val sales: BigDecimal,
    val tips: BigDecimal,
    val total: BigDecimal,
    val count: Int,
)
