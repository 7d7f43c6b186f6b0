/*
 * Drives StoreRepository through load and select on the main-thread scope, then reads its state
 * once it stops being Loading. Zero stores give Empty and one store is chosen straight away.
 * Several stores ask for a pick, and that pick is saved per tenant in SecureStore. A store without
 * a zone falls back to the device zone with a flag set, and a failed request becomes Failed with
 * the offline text.
 */
package com.bellaria.ocpos.reports.data

import com.bellaria.ocpos.reports.testing.StubGraph
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** StoreRepository as the app builds it (main-thread scope, real SecureStore) against the reports stub. */
@RunWith(RobolectricTestRunner::class)
class StoreRepositoryTest {
    private lateinit var g: StubGraph
    /**
     * Read through the graph each time, like api in the other tests.
     */
    private val repo get() = g.graph.stores
    private val midtown = Store("s-bel-nyc", "Bellaria Midtown", true)
    private val popUp = Store("s-bel-pop", "Bellaria Pop-up Cart", false)

    @Before fun start() { g = StubGraph() }
    @After fun stop() = g.close()

    /** The state once the current load or selection has landed. */
    private fun settled(): StoresState = g.awaitMain { repo.state.value.takeIf { it != StoresState.Loading } }

    /**
     * Starts a load for the tenant and waits on the main looper for its result.
     */
    private fun load(tenantId: String): StoresState {
        repo.load(tenantId)
        return settled()
    }

    private fun select(store: Store): StoresState.Ready {
        repo.select(store)
        // A selection is expected to end Ready; any other state fails the cast.
        return settled() as StoresState.Ready
    }

    @Test fun noStoresIsEmpty() {
        g.signIn("owner@emptyco.test")
        assertEquals(StoresState.Empty, load("t-empty"))
    }

    @Test fun theOnlyStoreIsChosenWithItsZone() {
        g.signIn("owner@cornercafe.test")
        val corner = Store("s-cor-chi", "Corner Café Wicker Park", true)
        assertEquals(StoresState.Ready(listOf(corner), StoreContext(corner, ZoneId.of("America/Chicago"), false)), load("t-corner"))
        // The lone store is saved as the tenant's last store, just as a pick would be.
        assertEquals("s-cor-chi", g.graph.secureStore.getLastStoreId("t-corner"))
    }

    @Test fun manyStoresAskOnceThenTheChoiceIsRememberedPerTenant() {
        g.signIn("owner@bellaria.test")
        val stores = (load("t-bellaria") as StoresState.NeedsPick).stores
        assertEquals(listOf("s-bel-nyc", "s-bel-la", "s-bel-pop"), stores.map { it.id })
        assertEquals(StoresState.Ready(stores, StoreContext(midtown, ZoneId.of("America/New_York"), false)), select(midtown))
        // Loading the same tenant again goes straight to Ready with the saved store and asks for
        // no pick.
        assertEquals(midtown, (load("t-bellaria") as StoresState.Ready).current.store)
        // The saved choice belongs to its own tenant: another tenant with the same stores is still
        // asked to pick.
        assertEquals(StoresState.NeedsPick(stores), load("t-other"))
        assertNull(g.graph.secureStore.getLastStoreId("t-other"))
    }

    @Test fun pickingAStoreWhileOfflineShowsTheError() {
        g.signIn("owner@bellaria.test")
        load("t-bellaria")
        // Port 1 on loopback is expected to refuse the connection, so the select's zone lookup
        // fails.
        System.setProperty("ocpos.reportsApi", "http://127.0.0.1:1")
        repo.select(midtown)
        assertEquals(StoresState.Failed("You're offline — check your connection and try again."), settled())
    }

    @Test fun storeWithoutAZoneFallsBackToDeviceTime() {
        g.signIn("owner@bellaria.test")
        load("t-bellaria")
        // The third field is true only in this fallback case; stores with a zone have false.
        assertEquals(StoreContext(popUp, ZoneId.systemDefault(), true), select(popUp).current)
    }
}
