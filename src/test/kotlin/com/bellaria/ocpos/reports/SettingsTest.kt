/*
 * Checks the Settings screen reached after a store is chosen, for a tenant owner and for a Super
 * Admin in support mode. The owner sees the account, store, About and update sections but no
 * tenant ID. Back returns the owner to the Summary tab, and signing out needs a confirm dialog,
 * which Cancel closes. The Super Admin sees the tenant ID and can exit support mode back to the
 * tenant chooser.
 */
package com.bellaria.ocpos.reports

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.bellaria.ocpos.reports.testing.AppDriver
import com.bellaria.ocpos.reports.testing.runApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 11: Settings shows account, tenant (support mode), store, About and the update card; back returns; sign out asks first. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * A non-null tenant is for admin accounts, which pass through the tenant chooser before the
     * store chooser.
     */
    private fun AppDriver.openSettings(email: String, tenant: String?, store: String) {
        signIn(email)
        if (tenant != null) { waitFor("Choose a tenant"); tap(tenant) }
        waitFor("Choose a store")
        tap(store)
        waitFor("Settings")
        tap("Settings")
        waitFor("Account")
    }

    @Test fun showsAccountAndStoreAndSignsOutAfterAsking() = runApp(height = 1400) {
        openSettings("owner@bellaria.test", null, "Bellaria Venice Beach")
        assertTrue(shows("owner@bellaria.test") && shows("Bella Owner") && shows("OWNER"))
        assertTrue(shows("Bellaria Venice Beach") && shows("Time zone") && shows("OC POS Reports") && shows("SOFTWARE UPDATE"))
        assertFalse(shows("Tenant ID"))
        back()
        waitFor("Summary")
        // The update card is shown only on Settings, not on the reports screen that back returns
        // to.
        assertFalse(shows("SOFTWARE UPDATE"))

        tap("Settings")
        tap("Sign out")
        waitFor("Sign out?")
        tap("Cancel")
        // The dialog must be gone before the next tap. Otherwise "Sign out" could match the
        // dialog's button instead of the screen's.
        ui.waitUntil("dialog closed") { !shows("Sign out?") }
        tap("Sign out")
        waitFor("Sign out?")
        // The dialog's confirm button is the last "Sign out" on screen.
        val buttons = ui.onAllNodes(hasText("Sign out") and hasClickAction())
        // Taking index size − 1 clicks the last node that has the text and a click action.
        // Reaching the Password field confirms that sign-out went through.
        buttons[buttons.fetchSemanticsNodes().size - 1].performClick()
        waitFor("Password")
    }

    @Test fun supportModeShowsTenantWithExit() = runApp(height = 1400) {
        openSettings("super@ocpos.test", "Bellaria Pizzeria", "Bellaria Midtown")
        assertTrue(shows("super@ocpos.test") && shows("Tenant ID") && shows("t-bellaria"))
        tap("Exit support")
        waitFor("Choose a tenant")
    }
}
