/*
 * Resolves each preset against a fixed clock into an inclusive date range in a given zone. Also
 * checks that a custom range passes through resolve unchanged, and that encode gives
 * custom:start:end for a custom range or the preset's own key.
 */
package com.bellaria.ocpos.reports.util

import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import org.junit.Assert.assertEquals
import org.junit.Test

class PeriodTest {
    /**
     * 02:00 UTC is still the previous evening in Los Angeles, which the zone test relies on.
     */
    private val clock = Clock.fixed(Instant.parse("2024-03-15T02:00:00Z"), ZoneOffset.UTC)
    private val utc = ZoneOffset.UTC
    private fun d(s: String) = LocalDate.parse(s)
    private fun range(p: Preset, zone: ZoneId = utc) = Period.OfPreset(p).resolve(zone, clock)

    @Test fun presetsResolveToInclusiveRanges() {
        assertEquals(DateRange(d("2024-03-15"), d("2024-03-15")), range(Preset.Today))
        assertEquals(DateRange(d("2024-03-14"), d("2024-03-14")), range(Preset.Yesterday))
        // Last7Days counts today: today minus 6 days through today, seven dates inclusive.
        assertEquals(DateRange(d("2024-03-09"), d("2024-03-15")), range(Preset.Last7Days))
        // Last30Days is today minus 29 days through today, 30 dates inclusive, in line with
        // Last7Days.
        assertEquals(DateRange(d("2024-02-15"), d("2024-03-15")), range(Preset.Last30Days))
        // ThisMonth runs from the first of the month through today.
        assertEquals(DateRange(d("2024-03-01"), d("2024-03-15")), range(Preset.ThisMonth))
    }

    @Test fun todayIsTheStoreZonesDate() {
        val la = ZoneId.of("America/Los_Angeles")
        // In Los Angeles the same instant is still the day before, so Today resolves to that
        // earlier date.
        assertEquals(DateRange(d("2024-03-14"), d("2024-03-14")), range(Preset.Today, la))
    }

    @Test fun customRangeIsKeptAndEncodes() {
        val r = DateRange(d("2024-03-01"), d("2024-03-05"))
        assertEquals(r, Period.Custom(r).resolve(utc, clock))
        assertEquals("custom:2024-03-01:2024-03-05", Period.Custom(r).encode())
        assertEquals(Preset.Last7Days.key, Period.OfPreset(Preset.Last7Days).encode())
        // Every preset's key is distinct, so a saved key maps back to one preset.
        assertEquals(Preset.entries.size, Preset.entries.map { it.key }.toSet().size)
    }
}
