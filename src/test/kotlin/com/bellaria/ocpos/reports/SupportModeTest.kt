package com.bellaria.ocpos.reports

import com.bellaria.ocpos.reports.testing.runApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 4: a Super Admin opens a tenant in support mode, sees a failed open, and exits support. */
@RunWith(RobolectricTestRunner::class)
class SupportModeTest {
    @Test
    fun adminPicksATenantAndExitsSupport() = runApp {
        signIn("super@ocpos.test", "Passw0rd!")
        waitFor("Choose a tenant")
        // Harbor Grill's support account still needs a new password, so it can't be opened.
        tap("Harbor Grill")
        waitFor("Couldn't open Harbor Grill.")
        assertTrue(shows("Retry") && shows("Back") && shows("Sign out"))
        tap("Back")
        waitFor("Choose a tenant")
        // Corner Café has one store, so its reports open at once, with the Support badge.
        tap("Corner Café")
        waitFor("Support")
        tap("Settings")
        tap("Exit support")
        waitFor("Choose a tenant")
    }
}
