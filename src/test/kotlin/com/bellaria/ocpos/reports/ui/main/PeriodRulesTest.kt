/*
 * Checks how a report's saved period is read back and stored. loadPeriod reads the string that the
 * secure store's prefs hold under "period." plus the report key. It gives the caller's preset when
 * that value is absent or does not parse. A period set through a report's view model is read back
 * only under that report's key.
 */
package com.bellaria.ocpos.reports.ui.main

import com.bellaria.ocpos.reports.AppGraph
import com.bellaria.ocpos.reports.ReportsApp
import com.bellaria.ocpos.reports.ui.sales.SalesViewModel
import com.bellaria.ocpos.reports.util.DateRange
import com.bellaria.ocpos.reports.util.Period
import com.bellaria.ocpos.reports.util.Preset
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The saved period of a report: what loadPeriod makes of saved values, and setPeriod's key. */
@RunWith(RobolectricTestRunner::class)
class PeriodRulesTest {
    private val graph: AppGraph = (RuntimeEnvironment.getApplication() as ReportsApp).graph
    /**
     * Saves value where loadPeriod looks for report "r", then reads it back with Yesterday as the
     * fallback.
     */
    private fun saved(value: String): Period {
        graph.secureStore.prefs.edit().putString("period.r", value).commit()
        return loadPeriod(graph, "r", Preset.Yesterday)
    }
    private val march = DateRange(LocalDate.parse("2024-03-01"), LocalDate.parse("2024-03-05"))

    @Test fun savedValuesAreReadBackOrFallBackToTheDefault() {
        val default = Period.OfPreset(Preset.Yesterday)
        assertEquals(default, loadPeriod(graph, "none-saved", Preset.Yesterday))
        assertEquals(Period.OfPreset(Preset.ThisMonth), saved(Preset.ThisMonth.key))
        assertEquals(Period.Custom(march), saved("custom:2024-03-01:2024-03-05"))
        // A custom range saved with its dates reversed comes back ordered, equal to the same march
        // range as above.
        assertEquals(Period.Custom(march), saved("custom:2024-03-05:2024-03-01"))
        // An unknown preset key, a range with one date, a date that does not parse, an extra part
        // and an empty value all give the default rather than an error; the value is passed as the
        // message so a failing case names itself.
        for (bad in listOf("lastYear", "custom:2024-03-01", "custom:2024-03-01:soon", "custom:a:b:c", ""))
            assertEquals(bad, default, saved(bad))
    }

    @Test fun aCustomRangeIsKeptForItsReportOnly() {
        SalesViewModel(graph).setPeriod(Period.Custom(march))
        // The custom range set through the sales view model is seen by "sales" only; "topItems"
        // still gets its own default, Today.
        assertEquals(Period.Custom(march), loadPeriod(graph, "sales", Preset.Today))
        assertEquals(Period.OfPreset(Preset.Today), loadPeriod(graph, "topItems", Preset.Today))
    }
}
