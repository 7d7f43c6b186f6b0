@file:OptIn(ExperimentalTestApi::class)

package com.bellaria.ocpos.reports.ui

import androidx.compose.ui.test.ExperimentalTestApi
import com.bellaria.ocpos.reports.testing.runApp
import java.time.ZoneId
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 6: no stores, one store, many stores (picked, switched from the title, remembered), time zones. */
@RunWith(RobolectricTestRunner::class)
class StoresJobTest {
    @Test fun noStoresThenOneStore() = runApp {
        signIn("owner@emptyco.test")
        waitFor("No stores yet.")
        tap("Retry")
        waitFor("No stores yet.")
        tap("Sign out")
        signIn("owner@cornercafe.test")
        waitFor("Corner Café Wicker Park")
        assertFalse(shows("Choose a store"))
    }

    @Test fun manyStoresArePickedSwitchedAndRemembered() = runApp {
        signIn("owner@bellaria.test")
        waitFor("Choose a store")
        tap("Bellaria Venice Beach")
        // Today's in-store sales of the LA store, in its own time zone: (17.50 + 9.50) + 9.5% tax
        // = 29.57 and (14.00 + 3.75) + tax = 19.44.
        waitFor(usd("49.01"))
        tap("Bellaria Venice Beach")
        waitFor("Switch store")
        tap("Bellaria Pop-up Cart")
        waitFor("Bellaria Pop-up Cart")
        waitFor("Store Sales")
        assertFalse(shows(usd("49.01")))
        // The pop-up cart has no time zone: the device's is used, with a note.
        tap("Settings")
        waitFor("The store's time zone isn't set, so this device's time zone is used.")
        waitFor(ZoneId.systemDefault().id)
        reopen()
        waitFor("Store Sales")
        waitFor("Bellaria Pop-up Cart")
        assertFalse(shows("Choose a store"))
    }
}
