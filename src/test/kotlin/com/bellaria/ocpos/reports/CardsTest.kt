/*
 * Tests the Cards tab through the running app and through its view model. It covers the count
 * chips and the result filter, the detail screen and going back, the recording hint and empty
 * state, paging that survives a failed page, and a later detail request replacing an earlier slow
 * one. Failures come from pointing the ocpos.reportsApi system property at a closed port or a
 * local slow server, then putting the saved value back. The last test renders the screen lambda
 * directly on the desktop test runner to check the footer total.
 */
package com.bellaria.ocpos.reports

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.v2.runDesktopComposeUiTest
import com.bellaria.ocpos.reports.compiled.CompiledContent
import com.bellaria.ocpos.reports.data.CardResult
import com.bellaria.ocpos.reports.data.CardTransaction
import com.bellaria.ocpos.reports.data.CardTransactionsPage
import com.bellaria.ocpos.reports.testing.AppDriver
import com.bellaria.ocpos.reports.testing.runApp
import com.bellaria.ocpos.reports.ui.cards.CardsScreenLambda
import com.bellaria.ocpos.reports.ui.cards.CardsViewModel
import com.bellaria.ocpos.reports.ui.cards.MoreState
import com.bellaria.ocpos.reports.ui.components.Load
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 10 (the Cards tab) and its paging and detail rules. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class CardsTest {
    /**
     * A null store skips the store chooser, for accounts that go straight to their reports.
     */
    private fun AppDriver.openCards(email: String = "owner@bellaria.test", store: String? = "Bellaria Midtown") {
        signIn(email)
        if (store != null) { waitFor("Choose a store"); tap(store) }
        waitFor("Cards")
        tap("Cards")
    }

    /**
     * Finds the Cards view model in the activity's ViewModelStore. single() throws if there is
     * none or more than one, so call this only after the tab is open.
     */
    private fun AppDriver.cards(): CardsViewModel =
        activity.viewModelStore.let { s -> s.keys().map { s[it] }.filterIsInstance<CardsViewModel>().single() }

    @Test fun listsFiltersAndOpensDetail() = runApp(height = 1600) {
        openCards()
        waitFor("Showing 9 of 9")
        tap("Declined 1")
        waitFor("Showing 1 of 1")
        tap("MASTERCARD •••• 5454")
        waitFor("Terminal response")
        assertTrue(shows("DO NOT HONOR") && shows("Contactless"))
        back()
        waitFor("Showing 1 of 1")
    }

    @Test fun showsRecordingHintAndEmptyState() = runApp {
        openCards("owner@cornercafe.test", store = null)
        waitFor("aren't being recorded")
        tap("Declined 0")
        waitFor("No card transactions in this period")
        assertTrue(shows("No transactions match these filters."))
    }

    @Test fun failedPageKeepsRowsAndRetries() = runApp {
        openCards()
        tap("Last 30 days")
        // Waits up to 15 seconds until the All chip counts more than 50 rows. The list then needs
        // a second page after its first 50 rows.
        ui.waitUntil("30 days loaded", 15_000) { texts().any { (Regex("All (\\d+)").matchEntire(it)?.groupValues?.get(1)?.toInt() ?: 0) > 50 } }
        val api = System.getProperty("ocpos.reportsApi")
        // Nothing listens on port 1, so the next page request fails. The previous address is kept
        // in api to restore it afterwards.
        System.setProperty("ocpos.reportsApi", "http://127.0.0.1:1")
        // Scrolling the footer into view is what asks for the next page here.
        ui.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Showing", substring = true))
        waitFor("Retry")
        // After the failed page the first 50 rows stay, and the footer still counts them.
        assertTrue(shows("Showing 50 of "))
        System.setProperty("ocpos.reportsApi", api)
        tap("Retry")
        // waitForIdle inside the condition lets recomposition run between checks. A non-empty
        // more.items shows that the second page arrived.
        ui.waitUntil("next page", 15_000) { ui.waitForIdle(); cards().more.value.items.isNotEmpty() }
        ui.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Showing", substring = true))
        assertFalse(shows("Retry"))
        // The backreference needs both numbers equal: "Showing 73 of 73" passes, "Showing 50 of
        // 73" does not. Excluding "Showing 50 " proves that more than the first page is counted.
        assertTrue(texts().any { Regex("Showing (\\d+) of \\1").matches(it) && !it.startsWith("Showing 50 ") })
    }

    @Test fun newerDetailRequestWins() = runApp {
        openCards()
        waitFor("MASTERCARD")
        // The cast requires the first page to be loaded. rows[0] and rows[1] are two different
        // transactions for the two competing requests.
        val rows = (cards().load.value as Load.Ready<CardTransactionsPage>).data.transactions
        val (older, newer) = rows[0] to rows[1]
        // The older request goes to a server that answers late, with an error.
        val slow = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Every request waits 1.5 seconds and then answers 500 with no body (length -1).
            createContext("/") { ex -> Thread.sleep(1500); ex.sendResponseHeaders(500, -1); ex.close() }
            start()
        }
        try {
            val api = System.getProperty("ocpos.reportsApi")
            // Both openDetail calls run back to back on the UI thread, so the older request is
            // still waiting when the newer one starts. The property is switched between the calls
            // so that only the older request goes to the slow server.
            ui.runOnUiThread {
                System.setProperty("ocpos.reportsApi", "http://127.0.0.1:${slow.address.port}")
                cards().openDetail(older)
                System.setProperty("ocpos.reportsApi", api)
                cards().openDetail(newer)
            }
            ui.waitUntil("newer detail", 10_000) { ui.waitForIdle(); cards().detail.value?.load is Load.Ready }
            // 2.5 seconds outlasts the slow server's 1.5-second delay, so the older request's
            // error has arrived before the shown detail is checked.
            Thread.sleep(2500)
            ui.waitForIdle()
            val shown = cards().detail.value!!
            assertEquals(newer, shown.row)
            assertTrue(shown.load is Load.Ready)
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges.
            slow.stop(0)
        }
    }

    @Test fun footerTotalNeverBelowLoadedCount() = runDesktopComposeUiTest {
        // The view model is built over the application's graph with no activity, because this test
        // composes the screen directly.
        val vm = CardsViewModel((RuntimeEnvironment.getApplication() as ReportsApp).graph)
        val tx = CardTransaction("t", "approved", "", null, null, null, null, null, null, null, null, null, null, null, null)
        val counts = mutableStateOf<Map<String, Int>?>(mapOf("all" to 2))
        setContent {
            CompiledContent(CardsScreenLambda(counts.value, arrayListOf(tx, tx, tx), mutableStateOf(CardResult.All), vm, mutableStateOf(MoreState())))
        }
        // Only 3 rows are loaded and the count map says 2, yet the footer reads 3 of 3. The total
        // shown is never below the number of loaded rows.
        onNodeWithText("Showing 3 of 3").assertExists()
        counts.value = mapOf("all" to 40)
        // A total above the loaded count is shown as it is. With counts set to null below, the
        // loaded count becomes the total again.
        onNodeWithText("Showing 3 of 40").assertExists()
        counts.value = null
        onNodeWithText("Showing 3 of 3").assertExists()
    }
}
