@file:OptIn(ExperimentalTestApi::class)

package com.bellaria.ocpos.reports.ui

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.bellaria.ocpos.reports.testing.runApp
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 7: the Summary tab of Corner Café (one store, 10.25% tax, no tips) for today and yesterday.
 * Today in store: 2 lattes + 2 croissants 17.40, drip + bagel 7.00, 2 avocado toasts + 2
 * cappuccinos 27.50 less the 3.00 Morning Combo; tax per order 1.78 + 0.72 + 2.51.
 */
@RunWith(RobolectricTestRunner::class)
class SummaryTabTest {
    @Test fun daysFiguresAndDayChange() = runApp {
        signIn("owner@cornercafe.test")
        waitFor("Store Sales")
        waitFor(usd("53.91"))                          // store sales: 51.90 - 3.00 + 5.01
        waitFor(usd("21.25"))                          // Coffee: 9.50 + 2.75 + 9.00
        ui.onNodeWithContentDescription("Next day").assertIsNotEnabled()
        scrollTo("DoorDash")
        waitFor(usd("16.81"))                          // 3 muffins + a latte 15.25 + 1.56 tax
        scrollTo("Morning Combo")
        waitFor("-" + usd("3.00"))

        ui.onNodeWithContentDescription("Previous day").performClick()
        // Yesterday: cappuccino + muffin 8.00 and latte + croissant 8.70, tax 0.82 + 0.89.
        waitFor(usd("18.41"))
        scrollTo("No discounts for this day.")
        ui.onNodeWithContentDescription("Next day").assertIsEnabled().performClick()
        waitFor(usd("53.91"))
    }
}
