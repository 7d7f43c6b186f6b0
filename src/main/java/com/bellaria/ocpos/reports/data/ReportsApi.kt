/*
 * Fetches report data as JSON over HTTP and maps it into report model objects. Each public suspend
 * function builds a path and query pairs and calls the private get. get adds the non-empty
 * parameters to the base address, sends the request with a bearer ID token on the IO dispatcher,
 * and retries once after a 401. It then turns failing statuses into ApiException or SessionExpired
 * and returns the parsed JSON, which the caller reads field by field. Missing strings fall back to
 * empty text or null, so partial responses still build a model. The only shared state is the
 * OkHttpClient and AuthSession given to the constructor.
 */
package com.bellaria.ocpos.reports.data

import com.bellaria.ocpos.reports.auth.AuthSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.net.URLEncoder
import java.time.LocalDate

/**
 * Reads reports from the reports API. Every request carries the signed-in user's ID token.
 * A 401 that persists after a token refresh raises [AuthSession.SessionExpired]; other failures
 * become [ApiException]s with a readable message, so feature code never re-implements auth or error mapping.
 */
class ReportsApi(private val http: OkHttpClient, private val session: AuthSession) {

    /**
     * Dates go out through LocalDate.toString, which gives ISO year-month-day text, and the time
     * zone name is passed through unchanged.
     */
    suspend fun sales(
        from: LocalDate,
        to: LocalDate,
        storeId: String?,
        tz: String
    ): SalesReport {
        // A null storeId is dropped from the query string by get, so the request then carries no
        // storeId parameter at all.
        val v = get(
            "/reports/sales",
            "from" to from.toString(), "to" to to.toString(), "storeId" to storeId, "tz" to tz
        )
        val root = v.obj
        val sum = root.o("summary")
        val range = root.o("range")
        // from and to come from the range the server echoes back, not from the arguments, and
        // become empty strings when the response leaves them out.
        return SalesReport(
            from = range.str("from") ?: "",
            to = root.o("range").str("to") ?: "",
            summary = SalesTotals(
                sum.int("orderCount", 0),
                sum.money("totalSales"),
                sum.money("avgOrderValue"),
                sum.money("taxTotal"),
                sum.money("discountTotal"),
                sum.money("paidTotal")
            ),
            trend = root.objs("trend").map {
                // A trend point with no day gets an empty label instead of being skipped, so the
                // list has one entry per trend element.
                TrendPoint(it.int("orders", 0), it.str("day") ?: "", it.money("sales"))
            },
            byPaymentMethod = root.objs("byPaymentMethod").map {
                // Breakdown is shared by payment methods and order types; only the key read for
                // the label differs, "method" here and "type" below.
                Breakdown(it.int("count", 0), it.str("method") ?: "", it.money("amount"))
            },
            customTenderName = root.str("customTenderName"),
            byOrderType = root.objs("byOrderType").map {
                Breakdown(it.int("count", 0), it.str("type") ?: "", it.money("amount"))
            }
        )
    }

    /**
     * Asks for a single day through the "date" parameter, unlike sales and topItems, which send a
     * from/to range.
     */
    suspend fun salesSummary(day: LocalDate, storeId: String?, tz: String): SalesSummaryReport {
        val v = get(
            "/reports/sales-summary",
            "date" to day.toString(), "storeId" to storeId, "tz" to tz
        )
        val root = v.obj
        val sales = root.o("sales")
        val payments = root.o("payments")
        val summary = root.o("summary")
        val discounts = root.o("discounts")
        // The cash drawer, POS and partially-paid sections are each built with ?.let below, so an
        // absent section becomes null in the model rather than a zeroed one.
        val drawer = payments.o("cashDrawer")
        val pos = payments.o("pos")
        val partial = payments.o("partiallyPaid")

        val summaryPayments = SummaryPayments(
            byTender = payments.objs("byTender").map {
                Tender(
                    method = it.str("method") ?: "",
                    providerId = it.str("providerId"),
                    providerName = it.str("providerName"),
                    label = it.str("label"),
                    sales = it.money("sales"),
                    tips = it.money("tips"),
                    total = it.money("total"),
                    count = it.int("count", 0)
                )
            },
            total = payments.o("total").let {
                // The grand totals keep the order sales, tips, total, matching TenderTotals'
                // constructor.
                TenderTotals(it.money("sales"), it.money("tips"), it.money("total"))
            },
            tips = payments.money("tips"),
            salesMinusTips = payments.money("salesMinusTips"),
            tax = payments.money("tax"),
            taxTotal = payments.moneyOrNull("taxTotal"),
            netSales = payments.money("netSales"),
            unpaid = payments.moneyOrNull("unpaid"),
            partiallyPaid = partial?.let { CountAmount(it.int("count", 0), it.money("due")) },
            payout = payments.money("payout"),
            tipSharing = payments.money("tipSharing"),
            cashDrawer = drawer?.let {
                CashDrawerTotals(
                    opening = it.money("opening"),
                    cashSales = it.money("cashSales"),
                    cashSalesCount = it.int("cashSalesCount", 0),
                    cashIn = it.money("cashIn"),
                    cashOut = it.money("cashOut"),
                    expected = it.money("expected"),
                    counted = it.moneyOrNull("counted"),
                    drawers = it.int("drawers", 0),
                    closedDrawers = it.int("closedDrawers", 0),
                    difference = it.moneyOrNull("difference")
                )
            },
            pos = pos?.let {
                PosTotals(
                    it.money("sales"), it.money("tips"), it.money("total"),
                    it.money("salesMinusTips"), it.money("tax"), it.money("netSales")
                )
            }
        )

        // When POS totals are present, the payment figures are taken from them.
        val legacyProvider: PosTotals? = summaryPayments.pos
        // Only total, tips, salesMinusTips, tax and netSales are replaced. byTender, unpaid,
        // partiallyPaid, payout, tipSharing and cashDrawer keep the values from the payments
        // object. For example, POS sales 100, tips 10 and total 110 give total = TenderTotals(100,
        // 10, 110), whatever the payments total said.
        val effectivePayments = if (legacyProvider != null) summaryPayments.copy(
            total = TenderTotals(legacyProvider.sales, legacyProvider.tips, legacyProvider.total),
            tips = legacyProvider.tips,
            salesMinusTips = legacyProvider.salesMinusTips,
            tax = legacyProvider.tax,
            netSales = legacyProvider.netSales
        ) else summaryPayments

        // A missing date or storeName becomes an empty string, while tz and tipsEnabled stay
        // nullable and reach the model as null.
        return SalesSummaryReport(
            date = root.str("date") ?: "",
            tz = root.str("tz"),
            tipsEnabled = root.bool("tipsEnabled"),
            storeName = root.str("storeName") ?: "",
            sales = SummarySales(
                sales.objs("byCategory").map {
                    NamedAmount(it.str("name") ?: "", it.money("amount"))
                },
                sales.money("subtotal"),
                sales.money("discount"),
                sales.money("netSales"),
                sales.money("tax"),
                sales.money("total")
            ),
            payments = effectivePayments,
            summary = SummaryCounts(
                summary.int("orderCount", 0),
                summary.money("orderAmount"),
                summary.countAmount("cancelledOrders"),
                summary.countAmount("voidedPayments"),
                summary.countAmount("refundedPayments"),
                summary.countAmount("openOrders"),
                summary.int("customerCount", 0),
                summary.money("avgOrder"),
                summary.money("maxOrder")
            ),
            discountRows = discounts.objs("rows").map {
                // Each discount row needs no fields: a row with no name gets an empty one instead
                // of being dropped.
                DiscountRow(it.int("count", 0), it.str("name") ?: "", it.money("amount"))
            },
            discountTotal = discounts.countAmount("total")
        )
    }

    /**
     * limit is sent as decimal text; the response is not cut down to it here.
     */
    suspend fun topItems(
        from: LocalDate,
        to: LocalDate,
        storeId: String?,
        tz: String,
        limit: Int
    ): TopItemsReport {
        val v = get(
            "/reports/top-items",
            "from" to from.toString(),
            "to" to to.toString(),
            "storeId" to storeId,
            "tz" to tz,
            "limit" to limit.toString()
        )
        val root = v.obj
        // An item with no menuItemId gets "#" followed by its position, so the third such element
        // becomes "#2".
        return TopItemsReport(
            root.o("range").str("from") ?: "",
            root.o("range").str("to") ?: "",
            root.objs("items").mapIndexed { i, it ->
                TopItem(
                    it.str("menuItemId") ?: "#$i",
                    it.str("name") ?: "",
                    it.int("qty", 0),
                    it.money("revenue")
                )
            }
        )
    }

    /** A page of card transactions; `null` values leave the matching query parameter out. */
    suspend fun cardTransactions(
        from: LocalDate,
        to: LocalDate,
        storeId: String?,
        tz: String?,
        result: CardResult,
        cursor: String?,
        limit: Int
    ): CardTransactionsPage {
        // CardResult.All sends no result parameter, and every other value sends its key. A null tz
        // or cursor is also left out, which is how the first page is requested.
        val v = get(
            "/reports/card-transactions",
            "from" to from.toString(),
            "to" to to.toString(),
            "storeId" to storeId,
            "tz" to tz,
            "result" to (if (result == CardResult.All) null else result.key),
            "cursor" to cursor,
            "limit" to limit.toString()
        )
        val root = v.obj
        // Each count is converted to an Int and falls back to 0 when that fails. A response with
        // no counts object gives an empty map.
        val counts = root.o("counts")?.mapValues { (_, value) -> value.asIntOrNull() ?: 0 } ?: emptyMap()
        // A missing recordingFailures flag is read as true.
        val recordingFailures = root.bool("recordingFailures") ?: true
        // Transactions without an id are dropped, and a missing outcome is treated as "approved".
        val transactions = root.objs("transactions").mapNotNull { tx ->
            val id = tx.str("id") ?: return@mapNotNull null
            CardTransaction(
                id,
                tx.str("outcome") ?: "approved",
                tx.str("at") ?: "",
                tx.moneyOrNull("amount"),
                tx.str("orderId"),
                tx.str("orderNumber"),
                tx.str("storeName"),
                tx.str("terminalName"),
                tx.str("terminalType"),
                tx.str("terminalSn"),
                tx.str("responseCode"),
                tx.str("responseMessage"),
                tx.str("cardType"),
                tx.str("cardLast4"),
                tx.str("entryMode")
            )
        }
        // The page size comes from the response, with 50 used when the response gives none.
        val pageLimit = root.int("limit", 50)
        // A blank nextCursor is turned into null, so callers only need a null check to detect the
        // last page.
        val nextCursor = root.str("nextCursor")?.takeUnless { it.isBlank() }
        return CardTransactionsPage(recordingFailures, counts, transactions, pageLimit, nextCursor)
    }

    /** One card transaction: either a terminal attempt or a recorded payment. */
    suspend fun cardTransactionDetail(id: String): CardTransactionDetail {
        // URLEncoder applies form encoding, which turns a space into "+", and that would be a
        // literal plus inside a path. Replacing it with %20 turns "a b" into "a%20b" instead of
        // "a+b".
        val v = get("/reports/card-transactions/" + URLEncoder.encode(id, "UTF-8").replace("+", "%20"))
        val o = v.obj
        val detailId = o.str("id") ?: ""
        // Only the exact kind "attempt" gives an Attempt; any other kind, or none, falls through
        // to Payment.
        if (o.str("kind") == "attempt") {
            // The raw element is kept as parsed JSON unless it is a JSON null, which becomes a
            // Kotlin null.
            return CardTransactionDetail.Attempt(
                detailId,
                o.moneyOrNull("amount"),
                o.str("orderId"),
                o.str("deviceId"),
                o.str("terminalName"),
                o.str("terminalSn"),
                o.str("outcome"),
                o.str("attemptedAt"),
                o.str("receivedAt"),
                o.str("terminalType"),
                o.str("responseCode"),
                o.str("responseMessage"),
                o.str("cardType"),
                o.str("cardLast4"),
                o.str("entryMode"),
                o?.get("raw")?.takeIf { it !is JsonNull }
            )
        }
        // Each nested transaction keeps its response as JSON, with a JSON null turned into a
        // Kotlin null, as for raw above.
        return CardTransactionDetail.Payment(
            detailId,
            o.moneyOrNull("amount"),
            o.str("orderId"),
            o.str("deviceId"),
            o.str("terminalName"),
            o.str("terminalSn"),
            o.str("status"),
            o.str("createdAt"),
            o.str("batchNo"),
            o.objs("transactions").map { tx ->
                PaymentTxn(
                    tx.str("type"),
                    tx.moneyOrNull("amount"),
                    tx.str("at"),
                    tx["response"]?.takeIf { it !is JsonNull }
                )
            }
        )
    }

    /** Lists the stores. */
    suspend fun stores(): List<Store> {
        // Called without query parameters, so the whole store list comes back in one request.
        val v = get("/stores")
        // Accepts a bare array, or an object with a non-empty "stores" array, else its "items" array.
        val items = if (v is JsonArray) v.toList() else {
            val root = v.obj
            root.a("stores").ifEmpty { root.a("items") }
        }
        // Entries for which obj yields null are skipped. An entry with neither "id" nor "storeId"
        // is also skipped, a missing name becomes "Store", and a missing isActive counts as
        // active.
        return items.mapNotNull { raw ->
            val o = raw.obj ?: return@mapNotNull null
            val id = o.str("id") ?: o.str("storeId") ?: return@mapNotNull null
            Store(
                id,
                o.str("name") ?: o.str("storeName") ?: "Store",
                o.bool("isActive") ?: true
            )
        }
    }

    /** The store's time zone, preferring the suggested one over the configured one. */
    suspend fun storeTimeZone(storeId: String): String? {
        // The store id is encoded the same way as card transaction ids, with "+" rewritten to %20
        // so spaces survive in the path.
        val v = get("/stores/${URLEncoder.encode(storeId, "UTF-8").replace("+", "%20")}/hours")
        val o = v.obj
        // Both values are trimmed, and a blank suggestedTimezone falls through to timezone. If
        // both are blank or missing, the result is null.
        return o.str("suggestedTimezone")?.trim()?.takeIf { it.isNotEmpty() }
            ?: o.str("timezone")?.trim()?.takeIf { it.isNotEmpty() }
    }

    // --- HTTP core ---

    private suspend fun get(path: String, vararg query: Pair<String, String?>): JsonElement {
        // reportsApiBase strips trailing slashes, so joining it with a path that starts with "/"
        // gives exactly one slash.
        val base = reportsApiBase() + path
        val urlBuilder = base.toHttpUrl().newBuilder()
        // Null and empty values are skipped; addQueryParameter percent-encodes the rest.
        for ((k, v) in query) if (!v.isNullOrEmpty()) urlBuilder.addQueryParameter(k, v)
        val url = urlBuilder.build()

        // The first call passes null. The retry passes the rejected token, so the session can tell
        // which token failed.
        var token = session.validIdToken(null)
        // send blocks on OkHttp's execute, so it runs on Dispatchers.IO to keep the calling thread
        // free.
        var res = withContext(Dispatchers.IO) { send(url, token) }
        if (res.code == 401) {
            // Cached token no longer accepted — recover by refreshing, then retry once.
            token = session.validIdToken(token)
            res = withContext(Dispatchers.IO) { send(url, token) }
        }
        // A second 401 clears the session, together with a sign-in message, before SessionExpired
        // is thrown.
        if (res.code == 401) {
            session.clear("Your session has expired. Sign in again.")
            throw AuthSession.SessionExpired()
        }
        if (res.code !in 200..299) {
            // Any failure while reading an error body, such as text that is not JSON or JSON
            // without an object, leaves message null.
            val message = try {
                parseJson(res.body).obj.str("message")
            } catch (_: Throwable) { null }
            throw ApiException(
                when {
                    // Order of choice: a 403 always gets the fixed permission text, even if the
                    // server sent a message; then a non-blank server message; then the generic
                    // text, for example "Something went wrong (HTTP 500). Try again."
                    res.code == 403 -> "Your account can't view this report."
                    !message.isNullOrBlank() -> message
                    else -> "Something went wrong (HTTP ${res.code}). Try again."
                },
                res.code
            )
        }
        // A 2xx response whose body fails to parse becomes an ApiException that still carries the
        // status code.
        return try {
            parseJson(res.body)
        } catch (_: Throwable) {
            throw ApiException("The server returned an unexpected response.", res.code)
        }
    }

    /**
     * Returns only the status code and body text, so callers never hold an open OkHttp response.
     */
    private fun send(url: HttpUrl, token: String): Raw = try {
        val res = http.newCall(
            Request.Builder().url(url).header("Authorization", "Bearer $token").build()
        ).execute()
        // use closes the response after the body is read; a null body is stored as an empty
        // string.
        res.use { Raw(it.code, it.body?.string() ?: "") }
    } catch (_: IOException) {
        // Only IOException becomes the offline message, and it is thrown without a status code;
        // other exceptions from the call propagate unchanged.
        throw ApiException("You're offline — check your connection and try again.")
    }
}

/** The reports (and admin) API's address: the ocpos.reportsApi setting, else the written one. */
internal fun reportsApiBase(): String = System.getProperty("ocpos.reportsApi", "https://reports-api.example").trimEnd('/')
