/*
 * Runs the app's own ReportsApi against the reports stub, with signed-in owners of different
 * tenants. It checks that the sales figures agree with one another across endpoints, and that card
 * transactions count, filter and page correctly. It also covers store time zones, expiry after a
 * second 401, and the user-facing text for each kind of failure. Some failure cases swap the
 * reports base URL through a system property, so a local fake server or a closed port can answer
 * instead of the stub.
 */
package com.bellaria.ocpos.reports.data

import com.bellaria.ocpos.reports.auth.AuthSession
import com.bellaria.ocpos.reports.testing.StubGraph
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** ReportsApi as the app builds it, against the reports stub (figures worked out from stub-data.json). */
@RunWith(RobolectricTestRunner::class)
class ReportsApiTest {
    private lateinit var g: StubGraph
    /**
     * Read through the graph on every use, so the test always calls the api of the graph the app
     * holds now.
     */
    private val api get() = g.graph.api
    private val ny = "America/New_York"
    private val chicago = "America/Chicago"
    /**
     * "Today" is taken in the store's zone, since the stub's orders are placed on the store's
     * calendar days.
     */
    private fun today(tz: String) = LocalDate.now(ZoneId.of(tz))

    @Before fun start() { g = StubGraph() }
    @After fun stop() = g.close()

    /**
     * BigDecimal equals also compares scale, so "3.50" here fails against 3.5; this pins the exact
     * two-place value.
     */
    private fun assertMoney(expected: String, actual: BigDecimal?) = assertEquals(BigDecimal(expected), actual)
    /**
     * compareTo ignores scale: 3.5 and 3.50 pass. Used where the values are sums whose scale can
     * vary.
     */
    private fun assertSameAmount(expected: BigDecimal, actual: BigDecimal) = assertEquals(0, expected.compareTo(actual))

    // ── Reports ────────────────────────────────────────────────────────

    @Test fun salesFiguresAgreeAcrossEndpoints() = runBlocking {
        g.signIn("owner@bellaria.test")
        val to = today(ny)
        val from = to.minusDays(6)
        // Seven days, both ends included: from is six days before to.
        val sales = api.sales(from, to, "s-bel-nyc", ny)
        val s = sales.summary
        // The trend has one entry for each day of the range, in order, even for a day with no
        // orders.
        assertEquals((0L..6L).map { from.plusDays(it).toString() }, sales.trend.map { it.day })
        assertEquals(s.orderCount, sales.trend.sumOf { it.orders })
        assertSameAmount(s.totalSales, sales.trend.sumOf { it.sales })
        assertSameAmount(s.totalSales, sales.byOrderType.sumOf { it.amount })
        // Payment methods add up to the paid total, which is compared separately from total sales.
        assertSameAmount(s.paidTotal, sales.byPaymentMethod.sumOf { it.amount })
        assertEquals("House Account", sales.customTenderName)
        // Top items are the closed orders' lines: total less tax, plus discounts.
        val top = api.topItems(from, to, "s-bel-nyc", ny, 100)
        // Item revenue is counted before tax and discounts, so it equals total less tax plus
        // discounts; the limit of 100 lets every item in.
        assertSameAmount(s.totalSales - s.taxTotal + s.discountTotal, top.items.sumOf { it.revenue })
        val day = api.salesSummary(to, "s-bel-nyc", ny)
        // The single-day summary for the range's last day must match the trend's last point.
        assertEquals(sales.trend.last().orders, day.summary.orderCount)
        assertSameAmount(sales.trend.last().sales, day.summary.orderAmount)
    }

    @Test fun cornerCafeTodayMatchesItsOrders() = runBlocking {
        // o-c0-1..4 closed (o-c0-4 through DoorDash), o-c0-5 cancelled; tax 10.25 %.
        g.signIn("owner@cornercafe.test")
        val day = today(chicago)
        val s = api.sales(day, day, "s-cor-chi", chicago).summary
        assertEquals(4, s.orderCount)
        // 17.40 + 1.78, 7.00 + 0.72, 24.50 + 2.51 and 15.25 + 1.56 give 70.72; the cancelled order
        // counts nowhere.
        assertMoney("70.72", s.totalSales)
        assertMoney("6.57", s.taxTotal)
        assertMoney("3.00", s.discountTotal)
        // 70.72 / 4 = 17.68.
        assertMoney("17.68", s.avgOrderValue)
        assertEquals(listOf(TopItem("latte", "Latte", 3, BigDecimal("14.25"))), api.topItems(day, day, "s-cor-chi", chicago, 1).items)

        val summary = api.salesSummary(day, "s-cor-chi", chicago)
        assertEquals(listOf("Corner Café Wicker Park", chicago, false), listOf(summary.storeName, summary.tz, summary.tipsEnabled))
        // In-store sales leave the delivery-app order out.
        assertMoney("51.90", summary.sales.subtotal)
        // 51.90 less the 3.00 discount plus 5.01 tax gives 53.91.
        assertMoney("53.91", summary.sales.total)
        assertEquals(listOf("Food", "Coffee", "Bakery"), summary.sales.byCategory.map { it.name })
        assertMoney("22.75", summary.sales.byCategory[0].amount)
        assertEquals(CountAmount(1, BigDecimal("5.24")), summary.summary.cancelledOrders)
        // Net sales take in all four orders, the delivery one included: 70.72 − 6.57 tax = 64.15.
        assertMoney("64.15", summary.payments.netSales)
        val drawer = summary.cashDrawerTotals!!
        assertMoney("107.72", drawer.expected)
        // No count has been entered, so counted stays null while expected is filled in.
        assertNull(drawer.counted)
    }

    // ── Card transactions ──────────────────────────────────────────────

    private fun cards(result: CardResult, cursor: String? = null, limit: Int = 50) = runBlocking {
        val day = today(ny)
        api.cardTransactions(day, day, "s-bel-nyc", ny, result, cursor, limit)
    }

    @Test fun cardTransactionsCountFilterAndPage() {
        g.signIn("owner@bellaria.test")
        // Midtown today: 4 card payments (o-n0-1, o-n0-3, voided o-n0-6, refunded o-n0-7) + 5 terminal attempts.
        val first = cards(CardResult.All, limit = 4)
        // The counts cover the whole day, not just the page: 9 in all with a page limit of 4.
        assertEquals(9, first.counts["all"])
        assertEquals(3, first.counts["approved"])
        assertTrue(first.recordingFailures)
        val rows = first.transactions.toMutableList()
        var cursor = first.nextCursor
        // Follows nextCursor until it is null. With 9 rows and a limit of 4 that is pages of 4, 4
        // and 1.
        while (cursor != null) cards(CardResult.All, cursor, 4).also { rows += it.transactions; cursor = it.nextCursor }
        // Nine distinct ids means no row appears on two pages and none is skipped.
        assertEquals(9, rows.map { it.id }.toSet().size)

        assertEquals(listOf("att_a-n0-1"), cards(CardResult.Declined).transactions.map { it.id })
        // Approved takes in both payments and terminal attempts, but leaves out the voided and
        // refunded payments.
        assertEquals(setOf("pay_o-n0-1-p1", "pay_o-n0-3-p2", "att_a-n0-5"), cards(CardResult.Approved).transactions.map { it.id }.toSet())
        assertEquals(listOf("refunded"), cards(CardResult.Refunded).transactions.map { it.outcome })
    }

    @Test fun cardTransactionDetailReadsAnAttemptAndAPayment() = runBlocking {
        g.signIn("owner@bellaria.test")
        // The cast fails unless an attempt id comes back as the Attempt variant.
        val attempt = api.cardTransactionDetail("att_a-n0-1") as CardTransactionDetail.Attempt
        assertEquals(listOf("declined", "05", "5454", "Bar", "o-n0-3"),
            listOf(attempt.outcome, attempt.responseCode, attempt.cardLast4, attempt.terminalName, attempt.orderId))
        assertMoney("54.87", attempt.amount) // o-n0-3's total
        // raw holds the terminal's JSON as given, so its fields are read straight from the
        // element.
        assertEquals("DO NOT HONOR", attempt.raw!!.jsonObject["msg"]!!.jsonPrimitive.content)

        val payment = api.cardTransactionDetail("pay_o-n0-7-p1") as CardTransactionDetail.Payment
        assertEquals(listOf("refunded", "o-n0-7", "Counter 1", "112"), listOf(payment.status, payment.orderId, payment.terminalName, payment.batchNo))
        // The payment amount includes the tip, while the refund below is its own 7.50 transaction.
        assertMoney("60.98", payment.amount) // 54.98 + 6.00 tip
        assertEquals(listOf("block_transaction", "refund"), payment.transactions.map { it.type })
        assertMoney("7.50", payment.transactions[1].amount)
        assertEquals("600", payment.blockTransaction!!.jsonObject["tipCents"]!!.jsonPrimitive.content)
    }

    // ── Stores ─────────────────────────────────────────────────────────

    @Test fun storesAndTheirTimeZones() = runBlocking {
        g.signIn("owner@bellaria.test")
        assertEquals(
            listOf(Store("s-bel-nyc", "Bellaria Midtown", true), Store("s-bel-la", "Bellaria Venice Beach", true),
                Store("s-bel-pop", "Bellaria Pop-up Cart", false)),
            api.stores(),
        )
        // A store's zone is given as an IANA id string.
        assertEquals(ny, api.storeTimeZone("s-bel-nyc"))
        assertEquals("America/Los_Angeles", api.storeTimeZone("s-bel-la"))
        // The pop-up cart has no zone set, so the lookup gives null instead of a default.
        assertNull(api.storeTimeZone("s-bel-pop"))
    }

    // ── Failures ───────────────────────────────────────────────────────

    @Test fun secondUnauthorizedExpiresTheSession() {
        g.stubs.tokenTtlSeconds = 0 // every token is refused, the refreshed one too
        g.signIn("owner@bellaria.test")
        assertThrows(AuthSession.SessionExpired::class.java) { runBlocking { api.stores() } }
        // Expiry signs the session out with this message rather than keeping a stale signed-in
        // state.
        assertEquals(AuthSession.State.SignedOut("Your session has expired. Sign in again."), g.graph.session.state.value)
        // The saved tokens are cleared as well, so a new process would not start signed in.
        assertNull(g.tokens.load("tenant"))
    }

    /**
     * Runs a call that must fail and returns the ApiException's message and HTTP status as a pair.
     */
    private fun failure(call: suspend () -> Unit) =
        assertThrows(ApiException::class.java) { runBlocking { call() } }.let { it.message to it.status }

    @Test fun serverErrorsKeepTheirMessage() {
        g.signIn("owner@bellaria.test")
        // When the server sends its own message, that message and its status reach the caller
        // unchanged.
        assertEquals("Card transaction not found." to 404, failure { api.cardTransactionDetail("att_nope") })
        val day = today(ny)
        assertEquals("Unknown time zone: Mars/Base" to 400, failure { api.sales(day, day, null, "Mars/Base") })
    }

    @Test fun otherFailuresGetTheAppsOwnText() {
        g.signIn("owner@bellaria.test")
        // A reports server that answers from [replies]; sign-in stays on the stub.
        val replies = ArrayDeque<Pair<Int, String>>()
        // Port 0 lets the system pick a free port. Each request takes the next queued reply, and
        // the queue must hold one reply for each request.
        val fake = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                val (code, body) = replies.removeFirst()
                val bytes = body.toByteArray()
                ex.sendResponseHeaders(code, bytes.size.toLong()); ex.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            // The graph was built before this, so the test relies on the api reading the base URL
            // for each request.
            System.setProperty("ocpos.reportsApi", "http://127.0.0.1:${fake.address.port}")
            replies += 403 to """{"message":"Forbidden by policy"}"""
            // The 403 body's message is replaced with the app's own text.
            assertEquals("Your account can't view this report." to 403, failure { api.stores() })
            val html = "<html><body>Bad gateway</body></html>"
            replies += 502 to html
            // A body that isn't JSON on an error status gives a generic text that includes the
            // status.
            assertEquals("Something went wrong (HTTP 502). Try again." to 502, failure { api.stores() })
            replies += 200 to html
            // Even a 200 is a failure when the body can't be read, and the status 200 is kept.
            assertEquals("The server returned an unexpected response." to 200, failure { api.stores() })
            // One 401 is retried with a fresh token.
            replies += 401 to ""; replies += 200 to """{"stores":[{"id":"s-1","name":"One"}]}"""
            // The reply gives no third field for the store, and the result shows it as true.
            assertEquals(listOf(Store("s-1", "One", true)), runBlocking { api.stores() })
        } finally {
            fake.stop(0)
        }
        // The port is free only for a moment and is closed again, so connecting to it is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("ocpos.reportsApi", "http://127.0.0.1:$closedPort")
        // A connection failure carries no HTTP status, so the status is null.
        assertEquals("You're offline — check your connection and try again." to null, failure { api.stores() })
    }
}
