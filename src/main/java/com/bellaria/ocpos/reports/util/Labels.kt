/*
 * Turns raw point-of-sale codes (delivery provider ids, payment methods, order types, card entry
 * modes and terminal outcomes) into display text for reports, and splits tender rows into stored
 * tenders and delivery-app tenders with rounded totals. The label functions try explicit text on
 * the record first, then a lookup in the read-only maps above them, and finally capitalizeFirst of
 * the raw code. Nothing here holds mutable state.
 */
package com.bellaria.ocpos.reports.util

import com.bellaria.ocpos.reports.util.FormatKt.capitalizeFirst
import java.math.BigDecimal
import java.math.RoundingMode

val deliveryCatalog = mapOf(
    "online" to "Online",
    "grubhub" to "GrubHub",
    "ubereats" to "Uber Eats",
    "doordash" to "DoorDash",
    "postmates" to "Postmates",
    "chownow" to "ChowNow",
    "ezcater" to "ezCater",
    "eatstreet" to "EatStreet",
    "flipdish" to "FlipDish",
    "foodhub" to "FoodHub",
    "gloriafood" to "GloriaFood",
    "fantuan" to "Fantuan",
    "app2food" to "App2food",
    "clover" to "Clover",
    "toast" to "Toast",
    "ai_bunny" to "AI Bunny",
)

val paymentLabels = mapOf(
    "creditCard" to "Card",
    "card" to "Card",
    "credit" to "Credit Card",
    "debit" to "Debit Card",
    "cash" to "Cash",
    "external" to "Delivery App",
    "giftCard" to "Gift Card",
)

val orderTypeLabels = mapOf(
    "dineIn" to "Dine-In",
    "quickOrder" to "Quick Order",
    "takeOut" to "Take-out",
    "driveThru" to "Drive Thru",
    "delivery" to "Delivery",
)

/**
 * Picks a label in this order: the trimmed label; if there is no provider id, a name from the
 * method; otherwise providerName, or failing that the catalog name. For example, providerId
 * "doordash_42" with no name is not in the catalog, so its prefix "doordash" gives "DoorDash".
 */
fun rowLabel(t: com.bellaria.ocpos.reports.data.Tender): String {
    val tx = t.label?.trim()
    if (!tx.isNullOrEmpty()) return tx
    val provider = (t.providerId ?: "").trim()
    if (provider.isEmpty()) return when (t.method) {
        "external" -> "Delivery App"
        "creditCard" -> "Credit Card"
        "cash" -> "Cash"
        "giftCard" -> "Gift Card"
        else -> capitalizeFirst(t.method)
    }
    // A provider name that equals the raw id (case-sensitive) is dropped, so the catalog name is
    // used instead.
    val name = (t.providerName ?: "").trim().takeIf { it.isNotEmpty() && it != provider }
    val key = provider.lowercase()
    val base = if (key.isEmpty()) null
    else {
        // An unknown id falls back to its part before "_" when that part is a known app
        val k = if (deliveryCatalog.containsKey(key)) key
        else key.split("_").firstOrNull()?.takeIf { it.isNotEmpty() && deliveryCatalog.containsKey(it) } ?: key
        (name ?: "").trim().ifEmpty { deliveryCatalog[k] ?: capitalizeFirst(k) }
    }
    return base ?: name ?: provider
}

/**
 * Codes "1" to "4" become entry-mode names. Null or empty gives null, so callers can leave it out,
 * and any other code is returned unchanged.
 */
fun entryLabel(method: String?): String? = when (method) {
    null, "" -> null
    "1" -> "Swipe"
    "2" -> "Chip"
    "3" -> "Contactless"
    "4" -> "Manual"
    else -> method
}

/**
 * Pairs the text with a Tone. Unknown outcomes are capitalized and shown Gray.
 */
fun outcomeLabel(outcome: String): Pair<String, Tone> = when (outcome) {
    "approved" -> "Approved" to Tone.Green
    "declined" -> "Declined" to Tone.Red
    "cancelled" -> "Cancelled" to Tone.Orange
    "error" -> "Error" to Tone.Orange
    "not_connected" -> "No Terminal" to Tone.Orange
    "voided" -> "Voided" to Tone.Gray
    "refunded" -> "Refunded" to Tone.Gray
    else -> capitalizeFirst(outcome) to Tone.Gray
}

/**
 * Holds the outcomes that outcomeLabel colours Red or Orange.
 */
val FAILED_OUTCOMES = setOf("declined", "cancelled", "error", "not_connected")

/**
 * Splits the tenders by method "external" and keeps their order. Only the delivery part is
 * totalled. Each sum is rounded HALF_UP to 2 places after adding, so 1.005 + 2.000 gives 3.01.
 * Counts are summed without rounding.
 */
fun splitTenders(tenders: List<com.bellaria.ocpos.reports.data.Tender>): TenderSplit {
    val delivery = tenders.filter { it.method == "external" }
    val stored = tenders.filter { it.method != "external" }
    val d = DeliverySplit(
        delivery,
        delivery.fold(BigDecimal.ZERO) { acc, t -> acc + t.sales }.setScale(2, RoundingMode.HALF_UP),
        delivery.fold(BigDecimal.ZERO) { acc, t -> acc + t.tips }.setScale(2, RoundingMode.HALF_UP),
        delivery.fold(BigDecimal.ZERO) { acc, t -> acc + t.total }.setScale(2, RoundingMode.HALF_UP),
        delivery.sumOf { it.count },
    )
    return TenderSplit(stored, d)
}

/**
 * Blank parts are dropped. A null name with "1234" gives "•••• 1234", and both missing gives "".
 */
fun cardText(cardholderName: String?, lastFour: String?): String {
    val name = cardholderName?.takeIf { it.isNotBlank() }
    val four = lastFour?.takeIf { it.isNotBlank() }?.let { "•••• $it" }
    return listOfNotNull(name, four).joinToString(" ")
}
