/*
 * Tests the Super Admin path of AuthSession against the stub servers in StubGraph. It covers
 * paging and filtering tenants through adminApi, opening a tenant through its support account, a
 * support account stuck on a challenge, reopening the last tenant after a restart, and a refused
 * admin token. Each test gets a new StubGraph in start and closes it in stop. session and state
 * are getters, so after g.restart() they read the graph the stub holds then.
 */
package com.bellaria.ocpos.reports.auth

import com.bellaria.ocpos.reports.auth.AuthSession.State
import com.bellaria.ocpos.reports.data.AdminApi
import com.bellaria.ocpos.reports.testing.StubGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A Super Admin through AuthSession.adminApi against the admin API and sign-in stubs. */
@RunWith(RobolectricTestRunner::class)
class AdminSessionTest {
    private lateinit var g: StubGraph
    private val session get() = g.graph.session
    private val state get() = session.state.value

    @Before fun start() {
        g = StubGraph()
    }
    @After fun stop() = g.close()

    /**
     * Filters tenants by the query and requires exactly one match, which single() enforces.
     */
    private fun tenant(query: String) = runBlocking { session.adminApi.tenants(query, 1, 20) }.items.single()

    @Test fun tenantsArePagedInNameOrderAndFiltered() = runBlocking {
        g.signIn("super@ocpos.test")
        // The expected order is a case-insensitive name sort.
        val names = g.stubs.data.tenants.map { it.name }.sortedBy { it.lowercase() }
        // Page 1 of size 4 must be the first four names, and page 2 the rest. That holds because
        // drop(4) is compared with a single page, so the stub data must have at most eight
        // tenants.
        val first = session.adminApi.tenants("", 1, 4)
        assertEquals(names.take(4), first.items.map { it.name })
        assertEquals(names.size, first.total)
        assertEquals(names.drop(4), session.adminApi.tenants("", 2, 4).items.map { it.name })
        val corner = session.adminApi.tenants("corner", 1, 20).items
        assertEquals(listOf("t-corner" to "cafe"), corner.map { it.id to it.businessType })
    }

    @Test fun openingATenantSignsInThroughItsSupportAccount() = runBlocking {
        g.signIn("super@ocpos.test")
        session.openTenant(tenant("corner"))
        val signedIn = state as State.SignedIn
        assertEquals("t-corner", signedIn.claims.tenantId)
        assertEquals(AuthSession.Support("t-corner", "Corner Café", signedIn.support!!.admin), signedIn.support)
        assertEquals("super@ocpos.test", signedIn.support!!.admin.email)
        // Reports now run as the tenant; its tokens are never saved.
        assertEquals(listOf("s-cor-chi"), g.graph.api.stores().map { it.id })
        assertNull(g.tokens.load("tenant"))
        session.exitSupport()
        // Exiting support keeps the Super Admin signed in and returns to tenant picking.
        assertEquals("SUPER_ADMIN", (state as State.AdminPickTenant).admin.role)
    }

    @Test fun aSupportAccountWithAChallengeFailsTheOpen() = runBlocking {
        g.signIn("super@ocpos.test")
        session.openTenant(tenant("harbor"))
        val failed = state as State.AdminOpenFailed
        assertEquals("t-harbor" to "Harbor Grill", failed.tenantId to failed.tenantName)
        // A challenge on the support account ends in AdminOpenFailed with this message, rather
        // than a challenge state.
        assertEquals("The support account for this tenant needs attention. Open it from the admin portal first.", failed.message)
    }

    @Test fun restoreReopensTheLastTenant() = runBlocking {
        g.signIn("super@ocpos.test")
        session.openTenant(tenant("corner"))
        g.restart()
        session.restore()
        assertEquals("t-corner", (state as State.SignedIn).support?.tenantId)
    }

    @Test fun refusedAdminTokenEndsTheSession() {
        g.stubs.tokenTtlSeconds = 0 // every admin token is expired when issued
        g.signIn("super@ocpos.test")
        // The refused admin token raises Expired from the call. It also signs the session out with
        // the expiry message and removes the saved admin tokens.
        assertThrows(AdminApi.Expired::class.java) { runBlocking { session.adminApi.tenants("", 1, 20) } }
        assertEquals(State.SignedOut("Your session has expired. Sign in again."), state)
        assertNull(g.tokens.load("admin"))
    }
}
