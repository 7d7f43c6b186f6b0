package com.bellaria.ocpos.reports

import androidx.activity.compose.ComposeHost
import com.bellaria.ocpos.reports.testing.AppDriver
import com.bellaria.ocpos.reports.testing.runApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 5: a restart keeps the session and the email; a refused refresh or a second 401 ends it. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {
    /** A new process: the app builds a fresh graph over the saved prefs and starts its activity again. */
    private fun AppDriver.restart() {
        // The old process's screen goes first, so nothing of its composition is kept.
        ComposeHost.renderer?.invoke {}
        ui.waitForIdle()
        (activity.application as ReportsApp).onCreate()
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun restartKeepsTheSessionAndSignOutKeepsTheEmail() = runApp {
        signIn("owner@bellaria.test", "Passw0rd!")
        waitFor("Choose a store")
        restart()
        waitFor("Choose a store")
        tap("Sign out")
        restart()
        waitFor("Password")
        assertEquals("owner@bellaria.test", fieldValue("Email"))
    }

    @Test
    fun secondUnauthorizedAndRefusedRefreshEndTheSession() = runApp {
        // Tokens expired when issued: the retry after a refresh gets a second 401.
        stubs.tokenTtlSeconds = 0
        signIn("owner@emptyco.test", "Passw0rd!")
        waitFor("Your session has expired. Sign in again.")

        // Tokens within five minutes of expiry are refreshed before use; here the refresh is refused.
        stubs.tokenTtlSeconds = 301
        type("Password", "Passw0rd!")
        tap("Sign in")
        waitFor("No stores yet.")
        stubs.revokeRefreshTokens("owner@emptyco.test")
        Thread.sleep(1500)
        tap("Retry")
        waitFor("Your session has expired. Sign in again.")
    }
}
