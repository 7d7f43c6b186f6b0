// A stand-in for the POS reports API and its admin API (the endpoints data/ReportsApi.kt and
// AdminApi call). Every figure is computed per request from stub-data.json; bearer ID tokens from
// CognitoStub are checked and a tenant sees only its own stores.
package stubs.server

import java.math.BigDecimal
import java.math.RoundingMode
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** An HTTP error answered as {"message": message}. */
class HttpError(val status: Int, message: String) : Exception(message)

/** One request as the stand-ins see it. */
class Req(val method: String, val path: List<String>, val query: Map<String, String>, val headers: (String) -> String?, val body: () -> JsonObject)

class ReportsStub(private val data: StubData, private val cognito: CognitoStub) {
    private class PortalSession(val tenant: Tenant, val expiresAt: Long)
    private val portalSessions = ConcurrentHashMap<String, PortalSession>()
    private val random = SecureRandom()

    fun handle(r: Req): JsonElement {
        val p = r.path
        if (p.firstOrNull() == "admin") return admin(r)
        val tenant = tenantOf(r)
        if (r.method != "GET") throw HttpError(405, "Method not allowed.")
        return when {
            p == listOf("stores") -> stores(tenant)
            p.size == 3 && p[0] == "stores" && p[2] == "hours" -> hours(store(tenant, p[1]))
            p == listOf("reports", "sales") -> sales(Scope(r, tenant))
            p == listOf("reports", "sales-summary") -> salesSummary(Scope(r, tenant))
            p == listOf("reports", "top-items") -> topItems(Scope(r, tenant))
            p == listOf("reports", "card-transactions") -> cardTransactions(Scope(r, tenant))
            p.size == 3 && p[0] == "reports" && p[1] == "card-transactions" -> cardTransaction(tenant, p[2])
            else -> throw HttpError(404, "Not found.")
        }
    }

    // ── Tokens ─────────────────────────────────────────────────────────

    private fun claims(r: Req): JsonObject {
        val auth = r.headers("Authorization") ?: throw HttpError(401, "Missing bearer token.")
        if (!auth.startsWith("Bearer ")) throw HttpError(401, "Missing bearer token.")
        return cognito.verify(auth.removePrefix("Bearer ").trim()) ?: throw HttpError(401, "The token is invalid or has expired.")
    }

    private fun tenantOf(r: Req): Tenant {
        val c = claims(r)
        if (c.s("aud") != CognitoStub.TENANT_CLIENT) throw HttpError(403, "Reports need a tenant account.")
        return data.tenant(c.s("custom:tenantId")) ?: throw HttpError(403, "This account isn't linked to a business.")
    }

    private fun store(tenant: Tenant, id: String) = tenant.stores.firstOrNull { it.id == id } ?: throw HttpError(404, "Store not found.")

    // ── Stores ─────────────────────────────────────────────────────────

    private fun stores(tenant: Tenant) = buildJsonObject {
        put("stores", buildJsonArray {
            for (s in tenant.stores) add(buildJsonObject { put("id", s.id); put("name", s.name); put("isActive", s.isActive) })
        })
    }

    private fun hours(s: Store) = buildJsonObject {
        put("storeId", s.id)
        put("timezone", s.timezone)
        s.suggestedTimezone?.let { put("suggestedTimezone", it) }
        put("hours", s.hours)
    }

    // ── Reports ────────────────────────────────────────────────────────

    /** The stores, time zone and clock of one report request. */
    private inner class Scope(val r: Req, val tenant: Tenant) {
        val now: Instant = Instant.now()
        val stores = r.query["storeId"]?.let { listOf(store(tenant, it)) } ?: tenant.stores
        /** Days are counted in tz; without one, in each store's own zone. */
        val zone: ZoneId? = r.query["tz"]?.let { runCatching { ZoneId.of(it) }.getOrElse { _ -> throw HttpError(400, "Unknown time zone: $it") } }
        fun day(at: Instant, store: Store): LocalDate = at.atZone(zone ?: store.zone).toLocalDate()
        fun date(name: String): LocalDate = r.query[name]?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
            ?: throw HttpError(400, "$name must be a date (yyyy-mm-dd).")
        fun range(): ClosedRange<LocalDate> {
            val from = date("from")
            val to = date("to")
            if (to < from) throw HttpError(400, "from is after to.")
            return from..to
        }
        fun orders(days: ClosedRange<LocalDate>) = data.orders.filter { it.store in stores && day(it.at(now), it.store) in days }
        fun int(name: String, default: Int, range: IntRange): Int =
            (r.query[name]?.let { it.toIntOrNull() ?: throw HttpError(400, "$name must be a number.") } ?: default).coerceIn(range)
    }

    private fun sales(sc: Scope): JsonObject {
        val days = sc.range()
        val orders = sc.orders(days)
        val closed = orders.filter { it.status == "closed" }
        val payments = orders.filter { it.status != "cancelled" }.flatMap { it.payments }.filter { !it.voided }
        val totalSales = closed.sumOf { it.total }
        return buildJsonObject {
            put("range", buildJsonObject { put("from", days.start.toString()); put("to", days.endInclusive.toString()) })
            put("summary", buildJsonObject {
                put("orderCount", closed.size)
                money("totalSales", totalSales)
                money("avgOrderValue", avg(totalSales, closed.size))
                money("taxTotal", closed.sumOf { it.tax })
                money("discountTotal", closed.sumOf { it.discount })
                money("paidTotal", payments.sumOf { it.net })
            })
            put("trend", buildJsonArray {
                var d = days.start
                while (d <= days.endInclusive) {
                    val on = closed.filter { sc.day(it.at(sc.now), it.store) == d }
                    add(buildJsonObject { put("day", d.toString()); put("orders", on.size); money("sales", on.sumOf { it.total }) })
                    d = d.plusDays(1)
                }
            })
            put("byPaymentMethod", rows(payments.groupBy { it.method }) { (method, list) ->
                put("method", method); put("count", list.size); money("amount", list.sumOf { it.net })
            })
            put("customTenderName", sc.tenant.customTenderName)
            put("byOrderType", rows(closed.groupBy { it.type }) { (type, list) ->
                put("type", type); put("count", list.size); money("amount", list.sumOf { it.total })
            })
        }
    }

    private fun salesSummary(sc: Scope): JsonObject {
        val day = sc.date("date")
        val orders = sc.orders(day..day)
        val closed = orders.filter { it.status == "closed" }
        val open = orders.filter { it.status == "open" }
        val cancelled = orders.filter { it.status == "cancelled" }
        val inStore = closed.filter { !it.deliveryApp }
        val payments = (closed + open).flatMap { it.payments }.filter { !it.voided }
        val drawers = data.drawers.filter { it.store in sc.stores && sc.day(it.at(sc.now), it.store) == day }
        val cashOut = drawers.flatMap { it.cashOut }
        val tenders = payments.groupBy { Pair(it.method, it.providerId) }.entries
            .sortedByDescending { (_, list) -> list.sumOf { it.net + it.tip } }
        val sales = payments.sumOf { it.net }
        val tips = payments.sumOf { it.tip }
        val tax = closed.sumOf { it.tax }
        val orderAmount = closed.sumOf { it.total }
        val discounts = closed.flatMap { it.discounts }
        val partial = open.filter { it.paid > ZERO && it.paid < it.total }
        return buildJsonObject {
            put("date", day.toString())
            put("tz", sc.zone?.id ?: sc.stores.singleOrNull()?.timezone)
            put("tipsEnabled", sc.tenant.tipsEnabled)
            put("storeName", sc.stores.singleOrNull()?.name ?: "All stores")
            put("sales", buildJsonObject {
                val subtotal = inStore.sumOf { it.subtotal }
                val discount = inStore.sumOf { it.discount }
                val salesTax = inStore.sumOf { it.tax }
                put("byCategory", rows(inStore.flatMap { it.lines }.groupBy { it.item.category }) { (name, lines) ->
                    put("name", name); money("amount", lines.sumOf { it.amount })
                })
                money("subtotal", subtotal)
                money("discount", discount)
                money("netSales", subtotal - discount)
                money("tax", salesTax)
                money("total", subtotal - discount + salesTax)
            })
            put("payments", buildJsonObject {
                put("byTender", buildJsonArray {
                    for ((key, list) in tenders) add(buildJsonObject {
                        val (method, providerId) = key
                        put("method", method)
                        put("providerId", providerId)
                        put("providerName", list.first().providerName)
                        put("label", if (method == "other") sc.tenant.customTenderName else null)
                        money("sales", list.sumOf { it.net })
                        money("tips", list.sumOf { it.tip })
                        money("total", list.sumOf { it.net + it.tip })
                        put("count", list.size)
                    })
                })
                put("total", buildJsonObject { money("sales", sales); money("tips", tips); money("total", sales + tips) })
                money("tips", tips)
                money("salesMinusTips", sales)
                money("tax", tax)
                money("taxTotal", (closed + open).sumOf { it.tax })
                money("netSales", sales - tax)
                money("unpaid", open.sumOf { (it.total - it.paid).max(ZERO) })
                put("partiallyPaid", buildJsonObject { put("count", partial.size); money("due", partial.sumOf { it.total - it.paid }) })
                money("payout", cashOut.filter { it.reason != "tipShare" }.sumOf { it.amount })
                money("tipSharing", cashOut.filter { it.reason == "tipShare" }.sumOf { it.amount })
                if (drawers.isNotEmpty()) put("cashDrawer", buildJsonObject {
                    val closedDrawers = drawers.filter { it.closed }
                    money("opening", drawers.sumOf { it.opening })
                    money("cashSales", drawers.sumOf { it.cashSales })
                    put("cashSalesCount", drawers.sumOf { it.cashSalesCount })
                    money("cashIn", drawers.sumOf { d -> d.cashIn.sumOf { it.amount } })
                    money("cashOut", drawers.sumOf { d -> d.cashOut.sumOf { it.amount } })
                    money("expected", drawers.sumOf { it.expected })
                    money("counted", closedDrawers.takeIf { it.isNotEmpty() }?.sumOf { it.counted!! })
                    put("drawers", drawers.size)
                    put("closedDrawers", closedDrawers.size)
                    money("difference", closedDrawers.takeIf { it.isNotEmpty() }?.sumOf { it.counted!! - it.expected })
                })
            })
            put("summary", buildJsonObject {
                put("orderCount", closed.size)
                money("orderAmount", orderAmount)
                countAmount("cancelledOrders", cancelled.size, cancelled.sumOf { it.total })
                val all = orders.flatMap { it.payments }
                val voided = all.filter { it.voided }
                val refunded = all.filter { it.status == "refunded" }
                countAmount("voidedPayments", voided.size, voided.sumOf { it.amount })
                countAmount("refundedPayments", refunded.size, refunded.sumOf { it.refund })
                countAmount("openOrders", open.size, open.sumOf { it.total })
                put("customerCount", closed.sumOf { it.guests })
                money("avgOrder", avg(orderAmount, closed.size))
                money("maxOrder", closed.maxOfOrNull { it.total } ?: ZERO)
            })
            put("discounts", buildJsonObject {
                put("rows", rows(discounts.groupBy { it.name }) { (name, list) ->
                    put("name", name); put("count", list.size); money("amount", list.sumOf { it.amount })
                })
                countAmount("total", discounts.size, discounts.sumOf { it.amount })
            })
        }
    }

    private fun topItems(sc: Scope): JsonObject {
        val days = sc.range()
        val limit = sc.int("limit", 10, 1..100)
        val lines = sc.orders(days).filter { it.status == "closed" }.flatMap { it.lines }
        val items = lines.groupBy { it.item }.map { (item, list) -> Triple(item, list.sumOf { it.qty }, list.sumOf { it.amount }) }
            .sortedWith(compareByDescending<Triple<MenuItem, Int, BigDecimal>> { it.second }.thenByDescending { it.third }.thenBy { it.first.name })
        return buildJsonObject {
            put("range", buildJsonObject { put("from", days.start.toString()); put("to", days.endInclusive.toString()) })
            put("items", buildJsonArray {
                for ((item, qty, revenue) in items.take(limit)) add(buildJsonObject {
                    put("menuItemId", item.id); put("name", item.name); put("category", item.category); put("qty", qty); money("revenue", revenue)
                })
            })
        }
    }

    // ── Card transactions ──────────────────────────────────────────────

    /** A row of the card list: a card payment ("pay_" id) or a terminal attempt ("att_" id). */
    private class CardRow(val id: String, val outcome: String, val at: Instant, val json: JsonObject)

    private fun cardRows(sc: Scope, days: ClosedRange<LocalDate>): List<CardRow> {
        val payments = sc.orders(days).flatMap { o -> o.payments.filter { it.card != null }.map { o to it } }.map { (o, p) ->
            val at = o.at(sc.now)
            val outcome = when (p.status) { "voided" -> "voided"; "refunded" -> "refunded"; else -> "approved" }
            val c = p.card!!
            CardRow("pay_${p.id}", outcome, at, row("pay_${p.id}", "payment", outcome, at, p.amount + p.tip, o, o.store, c.terminal,
                c.code, c.message, c.type, c.last4, c.entry))
        }
        val attempts = data.attempts.filter { it.store in sc.stores && sc.day(it.at(sc.now), it.store) in days }.map { a ->
            val at = a.at(sc.now)
            CardRow("att_${a.id}", a.outcome, at, row("att_${a.id}", "attempt", a.outcome, at, a.amount, a.order, a.store, a.terminal,
                a.code, a.message, a.cardType, a.last4, a.entry))
        }
        return (payments + attempts).sortedWith(compareByDescending<CardRow> { it.at }.thenBy { it.id })
    }

    private fun row(
        id: String, kind: String, outcome: String, at: Instant, amount: BigDecimal?, order: Order?, store: Store, t: Terminal?,
        code: String?, message: String?, cardType: String?, last4: String?, entry: String?,
    ) = buildJsonObject {
        put("id", id); put("kind", kind); put("outcome", outcome); put("at", at.toString()); money("amount", amount)
        put("orderId", order?.id); put("orderNumber", order?.number); put("storeId", store.id); put("storeName", store.name)
        put("terminalName", t?.name); put("terminalType", t?.type); put("terminalSn", t?.sn)
        put("responseCode", code); put("responseMessage", message); put("cardType", cardType); put("cardLast4", last4); put("entryMode", entry)
    }

    private fun cardTransactions(sc: Scope): JsonObject {
        val all = cardRows(sc, sc.range())
        val result = sc.r.query["result"]?.takeIf { it != "all" }
        val rows = all.filter { result == null || it.outcome == result }
        val limit = sc.int("limit", 50, 1..200)
        val offset = sc.r.query["cursor"]?.let { c ->
            runCatching { Base64.getUrlDecoder().decode(c).decodeToString().removePrefix("offset:").toInt() }.getOrNull()
                ?: throw HttpError(400, "Invalid cursor.")
        } ?: 0
        val next = offset + limit
        return buildJsonObject {
            put("transactions", JsonArray(rows.drop(offset).take(limit).map { it.json }))
            put("counts", buildJsonObject {
                put("all", all.size)
                for (o in OUTCOMES) put(o, all.count { it.outcome == o })
            })
            put("recordingFailures", sc.stores.all { it.recordingFailures })
            put("limit", limit)
            put("nextCursor", if (next < rows.size) Base64.getUrlEncoder().encodeToString("offset:$next".toByteArray()) else null)
        }
    }

    private fun cardTransaction(tenant: Tenant, id: String): JsonObject {
        val now = Instant.now()
        val notFound = HttpError(404, "Card transaction not found.")
        if (id.startsWith("att_")) {
            val a = data.attempts.firstOrNull { "att_${it.id}" == id && it.store.tenantId == tenant.id } ?: throw notFound
            val at = a.at(now)
            return buildJsonObject {
                put("kind", "attempt"); put("id", id); money("amount", a.amount); put("orderId", a.order?.id); put("orderNumber", a.order?.number)
                put("deviceId", a.terminal?.deviceId); put("terminalName", a.terminal?.name); put("terminalSn", a.terminal?.sn)
                put("terminalType", a.terminal?.type); put("outcome", a.outcome)
                put("attemptedAt", at.toString()); put("receivedAt", at.plusSeconds(a.delaySeconds).toString())
                put("responseCode", a.code); put("responseMessage", a.message); put("cardType", a.cardType); put("cardLast4", a.last4)
                put("entryMode", a.entry); put("raw", a.raw ?: JsonNull)
            }
        }
        val (o, p) = data.orders.filter { it.store.tenantId == tenant.id }
            .firstNotNullOfOrNull { o -> o.payments.firstOrNull { "pay_${it.id}" == id && it.card != null }?.let { o to it } } ?: throw notFound
        val c = p.card!!
        val at = o.at(now)
        val charged = p.amount + p.tip
        return buildJsonObject {
            put("kind", "payment"); put("id", id); money("amount", charged); put("orderId", o.id); put("orderNumber", o.number)
            put("deviceId", c.terminal?.deviceId); put("terminalName", c.terminal?.name); put("terminalSn", c.terminal?.sn)
            put("terminalType", c.terminal?.type); put("status", p.status); put("createdAt", at.toString()); put("batchNo", c.batch)
            put("transactions", buildJsonArray {
                add(txn("block_transaction", charged, at, "APPROVED", c.code, c.message, p, c))
                if (p.voided) add(txn("void", charged, at.plusSeconds(600), "VOIDED", "00", "VOID APPROVED", p, c))
                if (p.status == "refunded") add(txn("refund", p.refund, at.plusSeconds(3600), "REFUNDED", "00", "REFUND APPROVED", p, c))
            })
        }
    }

    /** One terminal exchange of a card payment, with the terminal's response body. */
    private fun txn(type: String, amount: BigDecimal, at: Instant, status: String, code: String, message: String, p: Payment, c: Card) =
        buildJsonObject {
            put("type", type); money("amount", amount); put("at", at.toString())
            put("response", buildJsonObject {
                put("status", status); put("responseCode", code); put("responseMessage", message); put("authCode", c.auth)
                put("amountCents", amount.movePointRight(2).toLong()); if (type == "block_transaction") put("tipCents", p.tip.movePointRight(2).toLong())
                put("cardBrand", c.type); put("maskedPan", c.last4?.let { "************$it" }); put("entryMode", c.entry)
                put("batchNo", c.batch); put("terminalSn", c.terminal?.sn); put("referenceId", p.id)
            })
        }

    // ── Admin API ──────────────────────────────────────────────────────

    private fun admin(r: Req): JsonElement {
        val c = claims(r)
        if (c.s("aud") != CognitoStub.ADMIN_CLIENT || c.s("custom:role") != "SUPER_ADMIN") throw HttpError(403, "Only a Super Admin can do this.")
        val p = r.path
        return when {
            r.method == "GET" && p == listOf("admin", "tenants") -> tenants(r)
            r.method == "POST" && p.size == 4 && p[1] == "tenants" && p[3] == "portal-session" -> {
                val tenant = data.tenant(p[2]) ?: throw HttpError(404, "Tenant not found.")
                val token = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also(random::nextBytes))
                portalSessions[token] = PortalSession(tenant, System.currentTimeMillis() + 5 * 60_000)
                buildJsonObject { put("portalToken", token); put("expiresIn", 300) }
            }
            r.method == "POST" && p == listOf("admin", "portal-session", "exchange") -> {
                val token = r.body().s("portalToken") ?: throw HttpError(400, "portalToken is required.")
                val session = portalSessions.remove(token)?.takeIf { it.expiresAt > System.currentTimeMillis() }
                    ?: throw HttpError(400, "The portal session is invalid or has expired.")
                val support = data.users.firstOrNull { it.pool == "tenant" && it.email == session.tenant.supportEmail }
                    ?: throw HttpError(409, "This tenant has no support account.")
                buildJsonObject { put("email", support.email); put("password", support.password); put("tenantName", session.tenant.name) }
            }
            else -> throw HttpError(404, "Not found.")
        }
    }

    private fun tenants(r: Req): JsonObject {
        val q = r.query["q"]?.trim().orEmpty()
        val page = r.query["page"]?.let { it.toIntOrNull() ?: throw HttpError(400, "page must be a number.") }?.coerceAtLeast(1) ?: 1
        val size = r.query["pageSize"]?.let { it.toIntOrNull() ?: throw HttpError(400, "pageSize must be a number.") }?.coerceIn(1, 100) ?: 20
        val found = data.tenants.filter { q.isEmpty() || it.name.contains(q, ignoreCase = true) || it.id.contains(q, ignoreCase = true) }
            .sortedBy { it.name.lowercase() }
        return buildJsonObject {
            put("items", buildJsonArray {
                for (t in found.drop((page - 1) * size).take(size)) add(buildJsonObject {
                    put("id", t.id); put("name", t.name); put("status", t.status); put("businessType", t.businessType)
                })
            })
            put("total", found.size); put("page", page); put("pageSize", size)
        }
    }

    private companion object {
        val OUTCOMES = listOf("approved", "declined", "cancelled", "error", "not_connected", "voided", "refunded")

        fun avg(total: BigDecimal, n: Int): BigDecimal = if (n == 0) ZERO else total.divide(n.toBigDecimal(), 2, RoundingMode.HALF_UP)
        fun JsonObjectBuilder.money(key: String, v: BigDecimal?) { put(key, v?.m()?.let(::JsonPrimitive) ?: JsonNull) }
        fun JsonObjectBuilder.countAmount(key: String, count: Int, amount: BigDecimal) {
            put(key, buildJsonObject { put("count", count); money("amount", amount) })
        }
        /** Grouped rows, largest "amount" first. */
        fun <K, V> rows(groups: Map<K, List<V>>, fill: JsonObjectBuilder.(Map.Entry<K, List<V>>) -> Unit): JsonArray =
            JsonArray(groups.entries.map { e -> buildJsonObject { fill(e) } }
                .sortedByDescending { (it["amount"] as JsonPrimitive).content.toBigDecimal() })
    }
}
