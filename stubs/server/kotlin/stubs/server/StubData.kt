// A stand-in for the POS back end's database: reads stub-data.json (users, tenants, stores, orders,
// cash drawers, card terminal records) for the service stand-ins and works out each order's money.
package stubs.server

import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Loads users, tenants with their menus and stores, orders, cash drawers and card attempts once
 * from stub-data.json on the class path, and computes each order's subtotal, discounts, tax and
 * payment amounts here rather than reading them as stored figures. The constructor's order
 * matters: stores must exist before orders, and orders before drawers and attempts, because later
 * records look up earlier ones by id, and a missing id throws. Once the drawers are built,
 * non-voided cash payments are added to their totals.
 */
internal fun JsonObject.s(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
internal fun JsonObject.money(key: String): BigDecimal? = s(key)?.toBigDecimal()
internal fun JsonObject.int(key: String): Int? = s(key)?.toInt()
internal fun JsonObject.objs(key: String): List<JsonObject> = (this[key] as? JsonArray)?.map { it as JsonObject }.orEmpty()
internal fun BigDecimal.m(): BigDecimal = setScale(2, RoundingMode.HALF_UP)
internal val ZERO: BigDecimal = BigDecimal.ZERO.m()

class User(
    val pool: String, val email: String, @Volatile var password: String, val name: String, val role: String?,
    val tenantId: String?, val challenge: String?, val code: String?, val tokenTtlSeconds: Long?,
) {
    /** NEW_PASSWORD_REQUIRED is asked until the password is set. */
    @Volatile var mustSetPassword = challenge == "NEW_PASSWORD_REQUIRED"
}

class MenuItem(val id: String, val name: String, val category: String, val price: BigDecimal)

class Terminal(val name: String, val type: String?, val sn: String?, val deviceId: String?)

class Store(
    val id: String, val tenantId: String, val name: String, val isActive: Boolean, val timezone: String?,
    val suggestedTimezone: String?, val taxRate: BigDecimal, val recordingFailures: Boolean, val hours: JsonElement,
    val terminals: Map<String, Terminal>,
) {
    /** Where the store's records are placed; a store without a time zone uses UTC. */
    val zone: ZoneId = timezone?.let(ZoneId::of) ?: ZoneOffset.UTC

    /** The instant of a record [daysAgo] days before today (today in the store's zone) at [time]. */
    fun instant(daysAgo: Int, time: LocalTime, now: Instant): Instant =
        LocalDate.ofInstant(now, zone).minusDays(daysAgo.toLong()).atTime(time).atZone(zone).toInstant()
}

class Tenant(
    val id: String, val name: String, val status: String, val businessType: String?, val customTenderName: String?,
    val tipsEnabled: Boolean?, val supportEmail: String?, val stores: List<Store>,
)

class Line(val item: MenuItem, val qty: Int) { val amount: BigDecimal = (item.price * qty.toBigDecimal()).m() }

class Discount(val name: String, val amount: BigDecimal)

class Card(
    val terminal: Terminal?, val type: String?, val last4: String?, val entry: String?, val batch: String?,
    val code: String, val message: String, val auth: String,
)

class Payment(
    val id: String, val method: String, val providerId: String?, val providerName: String?, val amount: BigDecimal,
    val tip: BigDecimal, val status: String, val refund: BigDecimal, val card: Card?, val drawer: String?,
) {
    val voided get() = status == "voided"
    /** What the payment keeps after a refund (zero when voided). */
    val net: BigDecimal get() = if (voided) ZERO else amount - refund
}

class Order(
    val id: String, val number: String, val store: Store, val daysAgo: Int, val time: LocalTime, val type: String,
    val status: String, val guests: Int, val lines: List<Line>, val discounts: List<Discount>, val payments: List<Payment>,
    val subtotal: BigDecimal, val discount: BigDecimal, val tax: BigDecimal,
) {
    val total: BigDecimal = subtotal - discount + tax
    val paid: BigDecimal get() = payments.sumOf { it.net }
    /** Ordered through a delivery app (paid with an external tender). */
    val deliveryApp get() = payments.any { it.method == "external" }
    fun at(now: Instant) = store.instant(daysAgo, time, now)
}

class CashMove(val amount: BigDecimal, val reason: String?)

class Drawer(
    val baseId: String, val store: Store, val daysAgo: Int, val time: LocalTime,
    val opening: BigDecimal, val cashIn: List<CashMove>, val cashOut: List<CashMove>, val closed: Boolean,
    val overShort: BigDecimal, val countedGiven: BigDecimal?,
) {
    var cashSales: BigDecimal = ZERO
    var cashSalesCount = 0
    val expected get() = opening + cashSales + cashIn.sumOf { it.amount } - cashOut.sumOf { it.amount }
    val counted get() = if (!closed) null else countedGiven ?: (expected + overShort)
    fun at(now: Instant) = store.instant(daysAgo, time, now)
}

class Attempt(
    val id: String, val store: Store, val daysAgo: Int, val time: LocalTime, val terminal: Terminal?, val order: Order?,
    val amount: BigDecimal?, val outcome: String, val code: String?, val message: String?, val cardType: String?,
    val last4: String?, val entry: String?, val delaySeconds: Long, val raw: JsonElement?,
) {
    fun at(now: Instant) = store.instant(daysAgo, time, now)
}

class StubData(root: JsonObject) {
    val users: List<User>
    val tenants: List<Tenant>
    val stores: Map<String, Store>
    val orders: List<Order>
    val drawers: List<Drawer>
    val attempts: List<Attempt>
    val update: JsonObject = root["update"] as JsonObject

    init {
        users = root.objs("users").map {
            User(
                it.s("pool")!!, it.s("email")!!, it.s("password")!!, it.s("name")!!, it.s("role"), it.s("tenantId"),
                it.s("challenge"), it.s("code"), it.s("tokenTtlSeconds")?.toLong(),
            )
        }
        val menus = HashMap<String, Map<String, MenuItem>>()
        tenants = root.objs("tenants").map { t ->
            val tid = t.s("id")!!
            menus[tid] = t.objs("menu").associate { it.s("id")!! to MenuItem(it.s("id")!!, it.s("name")!!, it.s("category")!!, it.money("price")!!) }
            val stores = t.objs("stores").map { s ->
                Store(
                    s.s("id")!!, tid, s.s("name")!!, s.s("isActive")?.toBoolean() ?: true, s.s("timezone"),
                    s.s("suggestedTimezone"), s.money("taxRate") ?: BigDecimal.ZERO, s.s("recordingFailures")?.toBoolean() ?: true,
                    s["hours"] ?: JsonArray(emptyList()),
                    s.objs("terminals").associate { it.s("id")!! to Terminal(it.s("name")!!, it.s("type"), it.s("sn"), it.s("deviceId")) },
                )
            }
            Tenant(tid, t.s("name")!!, t.s("status") ?: "active", t.s("businessType"), t.s("customTenderName"),
                t.s("tipsEnabled")?.toBoolean(), t.s("support"), stores)
        }
        stores = tenants.flatMap { it.stores }.associateBy { it.id }
        orders = repeated(root.objs("orders")).map { o -> order(o, menus) }
        val byId = orders.associateBy { it.id }
        drawers = repeated(root.objs("drawers")).map { d ->
            Drawer(
                d.s("baseId")!!, stores.getValue(d.s("store")!!), d.int("daysAgo")!!,
                LocalTime.parse(d.s("time")!!), d.money("opening") ?: ZERO,
                d.objs("cashIn").map { CashMove(it.money("amount")!!, it.s("reason")) },
                d.objs("cashOut").map { CashMove(it.money("amount")!!, it.s("reason")) },
                d.s("closed")?.toBoolean() ?: (d.s("counted") != null), d.money("overShort") ?: ZERO, d.money("counted"),
            )
        }
        // Cash payments go into the drawer they name, else the store's first drawer of that day.
        for (o in orders) for (p in o.payments) if (p.method == "cash" && !p.voided) {
            val sameDay = drawers.filter { it.store == o.store && it.daysAgo == o.daysAgo }
            val d = sameDay.firstOrNull { it.baseId == p.drawer } ?: sameDay.firstOrNull() ?: continue
            d.cashSales += p.net
            d.cashSalesCount++
        }
        attempts = repeated(root.objs("cardAttempts")).map { a ->
            val store = stores.getValue(a.s("store")!!)
            val order = a.s("order")?.let { byId.getValue(it) }
            Attempt(
                a.s("id")!!, store, a.int("daysAgo")!!, LocalTime.parse(a.s("time")!!), a.s("terminal")?.let { store.terminals.getValue(it) },
                order, a.money("amount") ?: order?.total, a.s("outcome")!!, a.s("code"), a.s("message"), a.s("card"), a.s("last4"),
                a.s("entry"), a.s("delay")?.toLong() ?: 1, a["raw"]?.takeIf { it !is JsonNull },
            )
        }
    }

    private fun order(o: JsonObject, menus: Map<String, Map<String, MenuItem>>): Order {
        val store = stores.getValue(o.s("store")!!)
        val menu = menus.getValue(store.tenantId)
        val lines = (o["items"] as? JsonObject).orEmpty().map { (id, qty) -> Line(menu.getValue(id), (qty as JsonPrimitive).content.toInt()) }
        val subtotal = lines.sumOf { it.amount }.m()
        val discounts = o.objs("discounts").map { d ->
            Discount(d.s("name")!!, d.money("amount") ?: (subtotal * d.money("percent")!! / BigDecimal(100)).m())
        }
        val discount = discounts.sumOf { it.amount }.m()
        val tax = ((subtotal - discount) * store.taxRate).m()
        val total = subtotal - discount + tax
        var taken = ZERO
        val payments = o.objs("payments").mapIndexed { i, p ->
            val amount = p.money("amount")?.m() ?: (total - taken)
            taken += amount
            val status = p.s("status") ?: "paid"
            val card = (p["card"] as? JsonObject)?.let { c ->
                Card(
                    c.s("terminal")?.let { store.terminals.getValue(it) }, c.s("card"), c.s("last4"), c.s("entry"), c.s("batch"),
                    c.s("code") ?: "00", c.s("message") ?: "APPROVED", c.s("auth") ?: authCode(o.s("id")!!, i),
                )
            }
            Payment(
                "${o.s("id")}-p${i + 1}", p.s("method")!!, p.s("provider"), p.s("providerName"), amount,
                p.money("tip")?.m() ?: ZERO, status, if (status == "refunded") p.money("refund")?.m() ?: amount else ZERO,
                card, p.s("drawer"),
            )
        }
        return Order(
            o.s("id")!!, o.s("number") ?: o.s("id")!!, store, o.int("daysAgo")!!, LocalTime.parse(o.s("time")!!),
            o.s("type") ?: "dineIn", o.s("status") ?: "closed", o.int("guests") ?: 1, lines, discounts, payments,
            subtotal, discount, tax,
        )
    }

    /**
     * The approval code comes from a hash of the order id and the payment index, not from a card
     * processor, so it stays the same on every run.
     */
    private fun authCode(orderId: String, i: Int) = "%06d".format("$orderId/$i".hashCode().mod(1_000_000))

    fun tenant(id: String?): Tenant? = tenants.firstOrNull { it.id == id }

    companion object {
        /** Copies each record with "repeat": N to N consecutive days, suffixing its id (and its "order"). */
        fun repeated(records: List<JsonObject>): List<JsonObject> = records.flatMap { r ->
            val n = r.int("repeat") ?: 1
            (0 until n).map { k ->
                val suffix = if (k == 0) "" else "-d$k"
                JsonObject(r + buildMap {
                    put("id", JsonPrimitive(r.s("id") + suffix))
                    put("baseId", JsonPrimitive(r.s("id")))
                    put("daysAgo", JsonPrimitive((r.int("daysAgo") ?: 0) + k))
                    r.s("order")?.let { put("order", JsonPrimitive(it + suffix)) }
                })
            }
        }

        /** Reads stub-data.json from the class path (stubs/server/data is a test resource directory). */
        fun load(): StubData = StubData(Json.parseToJsonElement(readBytes("stub-data.json").decodeToString()) as JsonObject)

        fun readBytes(name: String): ByteArray =
            StubData::class.java.getResourceAsStream("/$name")!!.use { it.readBytes() }
    }
}
