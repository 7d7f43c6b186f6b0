/*
 * Provides null-tolerant readers over kotlinx JsonObject that return null, zero or a caller
 * default instead of throwing when a key is missing, holds JSON null or has the wrong shape.
 * Numeric readers accept both numbers and strings: money strips commas and dollar signs before
 * parsing, and counts fall back from integer parsing to decimal truncation. countAmount combines
 * the int and money readers to read a nested count/amount pair. Two shared Json configurations and
 * a parse helper round it out.
 */
package com.bellaria.ocpos.reports.data

import java.math.BigDecimal
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// ── Null-tolerant JsonObject readers ───────────────────────────

internal fun JsonObject?.str(key: String): String? {
    val p = this?.get(key) as? JsonPrimitive ?: return null
    // JsonNull is itself a JsonPrimitive whose content is "null", so it must be rejected before
    // content is read.
    if (p is JsonNull) return null
    return p.content
}

/**
 * A missing key, JSON null or non-numeric text all yield the default.
 */
internal fun JsonObject?.int(key: String, default: Int): Int =
    this?.get(key).asIntOrNull() ?: default

internal fun JsonObject?.bool(key: String): Boolean? {
    val v = this?.get(key) as? kotlinx.serialization.json.JsonPrimitive ?: return null
    if (v is kotlinx.serialization.json.JsonNull) return null
    // Matching is case-insensitive on the content, so "TRUE" and "1" give true, while "yes" or "2"
    // give null.
    return when (v.content.lowercase()) {
        "true", "1" -> true
        "false", "0" -> false
        else -> null
    }
}

/**
 * A missing or unparseable value becomes zero, so callers cannot tell it apart from a real zero;
 * use moneyOrNull when that matters.
 */
internal fun JsonObject?.money(key: String): BigDecimal =
    moneyOrNull(key) ?: BigDecimal.ZERO

internal fun JsonObject?.moneyOrNull(key: String): BigDecimal? {
    val p = this?.get(key) as? kotlinx.serialization.json.JsonPrimitive ?: return null
    if (p is kotlinx.serialization.json.JsonNull) return null
    // For example, "$1,234.50" becomes "1234.50" before parsing.
    val cleaned = p.content.trim().replace(",", "").replace("$", "")
    if (cleaned.isEmpty() || cleaned == "true" || cleaned == "false" || cleaned == "null") {
        return null
    }
    return cleaned.toBigDecimalOrNull()
}

internal fun JsonObject?.o(key: String): JsonObject? =
    this?.get(key) as? JsonObject

/**
 * A missing key or a non-array value gives an empty list.
 */
internal fun JsonObject?.a(key: String): List<JsonElement> =
    (this?.get(key) as? JsonArray)?.toList() ?: emptyList()

internal val kotlinx.serialization.json.JsonElement?.obj: JsonObject?
    get() = this as? JsonObject

/** Object-array accessor; non-object elements are skipped. */
internal fun JsonObject?.objs(key: String): ArrayList<JsonObject> =
    a(key).mapNotNullTo(ArrayList()) { it as? JsonObject }

/** JsonElement? → Int? — counts can arrive as numbers, strings, or
 *  decimals. Caller supplies the fallback. */
internal fun kotlinx.serialization.json.JsonElement?.asIntOrNull(): Int? {
    val p = this as? kotlinx.serialization.json.JsonPrimitive ?: return null
    if (p is kotlinx.serialization.json.JsonNull) return null
    val raw = p.content.trim()
    raw.toIntOrNull()?.let { return it }
    // For example, "3.9" fails toIntOrNull, parses as a BigDecimal and truncates to 3.
    return raw.toBigDecimalOrNull()?.toInt()
}

/**
 * isLenient lets the parser accept unquoted keys and string values.
 */
val lenient = Json { isLenient = true; ignoreUnknownKeys = true }

val pretty = Json { prettyPrint = true }

/** Parses raw response text with the lenient [Json]. */
internal fun parseJson(s: String): JsonElement =
    lenient.parseToJsonElement(s)

/** Reads `{count, amount}` under [key]; missing parts are zero. */
internal fun JsonObject?.countAmount(key: String): CountAmount =
    o(key).let { CountAmount(it.int("count", 0), it.money("amount")) }
