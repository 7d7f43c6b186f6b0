package com.bellaria.ocpos.reports.data

import java.math.BigDecimal
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

// ── Null-tolerant JsonObject readers ───────────────────────────

internal fun str(o: JsonObject?, key: String): String? {
    val p = o?.get(key) as? JsonPrimitive ?: return null
    // JsonNull is itself a JsonPrimitive, so the cast above succeeds. Without this check a JSON
    // null would read as the text "null".
    if (p is JsonNull) return null
    return p.content
}

internal fun int(o: JsonObject?, key: String, default: Int): Int =
    o?.get(key).asIntOrNull() ?: default

internal fun bool(o: JsonObject?, key: String): Boolean? {
    val v = o?.get(key) as? kotlinx.serialization.json.JsonPrimitive ?: return null
    if (v is kotlinx.serialization.json.JsonNull) return null
    // Matching ignores case. Any other text, such as "yes", gives null.
    return when (v.content.lowercase()) {
        "true", "1" -> true
        "false", "0" -> false
        else -> null
    }
}

/**
 * Missing or unparseable amounts become zero. Use moneyOrNull where absence must differ from zero.
 */
internal fun money(o: JsonObject?, key: String): BigDecimal =
    moneyOrNull(o, key) ?: BigDecimal.ZERO

internal fun moneyOrNull(o: JsonObject?, key: String): BigDecimal? {
    val p = o?.get(key) as? kotlinx.serialization.json.JsonPrimitive ?: return null
    if (p is kotlinx.serialization.json.JsonNull) return null
    // Strips currency formatting, so " $1,234.50 " becomes "1234.50".
    val cleaned = p.content.trim().replace(",", "").replace("$", "")
    // Boolean and null literals give null, as does anything toBigDecimalOrNull cannot parse.
    if (cleaned.isEmpty() || cleaned == "true" || cleaned == "false" || cleaned == "null") {
        return null
    }
    return cleaned.toBigDecimalOrNull()
}

internal fun o(o: JsonObject?, key: String): JsonObject? =
    o?.get(key) as? JsonObject

internal fun a(o: JsonObject?, key: String): List<JsonElement> =
    (o?.get(key) as? JsonArray)?.toList() ?: emptyList()

internal fun getObj(element: kotlinx.serialization.json.JsonElement?): JsonObject? =
    element as? JsonObject

/** Object-array accessor; non-object elements are skipped. */
internal fun objs(o: JsonObject?, key: String): ArrayList<JsonObject> =
    a(o, key).mapNotNullTo(ArrayList()) { it as? JsonObject }

/** JsonElement? → Int? — counts can arrive as numbers, strings, or
 *  decimals. Caller supplies the fallback. */
internal fun kotlinx.serialization.json.JsonElement?.asIntOrNull(): Int? {
    val p = this as? kotlinx.serialization.json.JsonPrimitive ?: return null
    if (p is kotlinx.serialization.json.JsonNull) return null
    val raw = p.content.trim()
    raw.toIntOrNull()?.let { return it }
    // Decimal counts truncate toward zero, so "3.7" gives 3.
    return raw.toBigDecimalOrNull()?.toInt()
}

val lenient = Json { isLenient = true; ignoreUnknownKeys = true }

val pretty = Json { prettyPrint = true }

/** Parses raw response text with the lenient [Json]. */
internal fun parseJson(s: String): JsonElement =
    lenient.parseToJsonElement(s)
