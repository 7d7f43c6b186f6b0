/*
 * Drives the Sales tab for Corner Café through the full app UI. A custom two-day range is stored
 * in prefs before the app starts, and the test checks that only Sales uses it while Top items
 * opens on its default of the last 7 days. Picking a preset overwrites the saved value. A tap on
 * the trend chart then moves the selected day from the last bar to the first, and the breakdown
 * sections are scrolled into view.
 */
@file:OptIn(ExperimentalTestApi::class)

package com.bellaria.ocpos.reports.ui

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import com.bellaria.ocpos.reports.ReportsApp
import com.bellaria.ocpos.reports.testing.runApp
import com.bellaria.ocpos.reports.util.FormatKt
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Job 8: the Sales tab of Corner Café (10.25% tax). Each earlier day has one latte + croissant
 * order (8.70 + 0.89 tax = 9.59); yesterday also cappuccino + muffin (8.00 + 0.82); today 4 orders
 * (17.40 + 1.78, 7.00 + 0.72, 24.50 + 2.51, delivery 15.25 + 1.56).
 */
@RunWith(RobolectricTestRunner::class)
class SalesTabTest {
    private val today = LocalDate.now(ZoneId.of("America/Chicago"))
    /**
     * The same range label the screen shows: the start without a year, an en dash, then the end
     * with its year.
     */
    private fun rangeText(from: LocalDate, to: LocalDate) =
        "${from.format(FormatKt.shortDayFmt)} – ${to.format(FormatKt.shortDayYearFmt)}"

    @Test fun presetsCustomRangeTilesChartAndBreakdowns() {
        // A custom range saved for Sales earlier: two days, kept for that report only.
        val prefs = (RuntimeEnvironment.getApplication() as ReportsApp).graph.secureStore.prefs
        // Written as "custom:" plus the first and last ISO days, before runApp starts the
        // activity, so the tab opens on this range.
        prefs.edit().putString("period.sales", "custom:${today.minusDays(3)}:${today.minusDays(2)}").commit()
        // The taller window leaves room for the chart below the header, where the tap lands.
        runApp(height = 1600) {
            signIn("owner@cornercafe.test")
            waitFor("Store Sales")
            tap("Sales")
            waitFor(rangeText(today.minusDays(3), today.minusDays(2)))
            // Two earlier days at 9.59 each give 19.18.
            waitFor(usd("19.18"))
            ui.onNodeWithText("Custom").assertIsSelected()

            tap("Top items")
            // The custom range belongs to Sales only, so Top items shows today and the six days
            // before it.
            waitFor(rangeText(today.minusDays(6), today))
            ui.onNodeWithText("Last 7 days").assertIsSelected()

            tap("Sales")
            tap("Last 7 days")
            waitFor(usd("137.08"))                     // 70.72 today + 8.82 + 6 × 9.59
            // 4 orders today, 2 yesterday and 1 on each of the five days before that make 11.
            ui.onNodeWithText("11").assertExists()     // orders
            // A preset is stored by its key, replacing the custom range.
            assertEquals("last7days", prefs.getString("period.sales", null))
            // The trend selects its last day; a tap on the first bar selects that day.
            waitFor("${usd("70.72")} · 4 orders")
            val header = ui.onNodeWithText("${usd("70.72")} · 4 orders").fetchSemanticsNode().boundsInRoot
            // The click lands 50 dp right of the header's left edge and 120 dp below it, which the
            // test takes as the first bar of the chart.
            ui.onRoot().performTouchInput { click(Offset(header.left + 50.dp.toPx(), header.bottom + 120.dp.toPx())) }
            waitFor("${usd("9.59")} · 1 orders")
            // The selected day is shown as an ISO date, six days before today.
            waitFor(today.minusDays(6).toString())

            // Scrolls down section by section, so each heading and row below it gets laid out and
            // shown.
            scrollTo("By Payment Method")
            scrollTo("Delivery App")
            scrollTo("By Order Type")
            scrollTo("Quick Order")
            waitFor("Take-out")
        }
    }
}
