@file:OptIn(ExperimentalTestApi::class)

package com.bellaria.ocpos.reports.ui

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import com.bellaria.ocpos.reports.testing.runApp
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Job 9: Corner Café's top items over the last 7 days: a latte + croissant order on each of the six
 * earlier days, and today 2 lattes, 2 croissants, drip, bagel, 2 avocado toasts, 2 cappuccinos,
 * delivered 3 muffins + a latte; yesterday also a cappuccino + muffin.
 */
@RunWith(RobolectricTestRunner::class)
class TopItemsTabTest {
    @Test fun itemsRankedWithTotals() = runApp(height = 1600) {
        signIn("owner@cornercafe.test")
        waitFor("Store Sales")
        tap("Top items")
        waitFor("7 items · 28 sold · ${usd("127.35")}")
        val ranked = listOf("Latte" to "×9", "Croissant" to "×8", "Blueberry Muffin" to "×4", "Cappuccino" to "×3",
            "Avocado Toast" to "×2", "Bagel" to "×1", "Drip Coffee" to "×1")
        val tops = ranked.map { (name, qty) ->
            waitFor(qty)
            ui.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top
        }
        assertTrue("ranked by quantity, then revenue: $tops", tops.zipWithNext().all { (a, b) -> a < b })
        waitFor(usd("42.75"))                          // 9 lattes at 4.75
    }
}
