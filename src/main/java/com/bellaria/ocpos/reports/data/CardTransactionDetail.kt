/*
 * Models one card transaction detail row as one of two shapes that share a nullable orderId. A
 * Payment holds its list of PaymentTxn entries. An Attempt carries the terminal's response fields
 * and its raw JSON. Payment exposes one response per transaction type by scanning those entries
 * for a type string. Both shapes also expose orderReference as a read-only alias of orderId.
 */
package com.bellaria.ocpos.reports.data

import kotlinx.serialization.json.JsonElement
import java.math.BigDecimal

/**
 * Card transaction detail row: either a captured [Payment] or a
 * non-payment [Attempt].
 */
sealed interface CardTransactionDetail {
    /**
     * Declared on the sealed interface so callers can read it without matching on the subtype.
     */
    val orderId: String?

    data class Payment(
        val id: String,
        val amount: BigDecimal?,
        override val orderId: String?,
        val deviceId: String?,
        val terminalName: String?,
        val terminalSn: String?,
        val status: String?,
        val createdAt: String?,
        val batchNo: String?,
        val transactions: List<PaymentTxn>,
    ) : CardTransactionDetail {
        val orderReference: String? get() = orderId

        /** The raw terminal / processor responses by transaction type. */
        val blockTransaction: JsonElement? get() = response("block_transaction")
        // Each of these getters rescans the transaction list on every read; nothing is cached.
        val void: JsonElement? get() = response("void")
        val refund: JsonElement? get() = response("refund")

        // Takes the last entry whose type matches, so when several share a type the one latest in
        // the list wins; yields null when none match or that entry has no response.
        private fun response(type: String) = transactions.lastOrNull { it.type == type }?.response
    }

    data class Attempt(
        val id: String,
        val amount: BigDecimal?,
        override val orderId: String?,
        val deviceId: String?,
        val terminalName: String?,
        val terminalSn: String?,
        val outcome: String?,
        val attemptedAt: String?,
        val receivedAt: String?,
        val terminalType: String?,
        val responseCode: String?,
        val responseMessage: String?,
        val cardType: String?,
        val cardLast4: String?,
        val entryMode: String?,
        val raw: JsonElement?,
    ) : CardTransactionDetail {
        /**
         * Mirrors Payment.orderReference so both variants read the same way.
         */
        val orderReference: String? get() = orderId
    }
}
