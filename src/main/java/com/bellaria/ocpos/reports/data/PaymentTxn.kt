/*
 * Holds one payment transaction record; every field is nullable and defaults to null.
 */
package com.bellaria.ocpos.reports.data

import java.math.BigDecimal

import kotlinx.serialization.json.JsonElement

data class PaymentTxn(
    val type: String? = null,
    val amount: BigDecimal? = null,
    val at: String? = null,
    val response: JsonElement? = null
)
