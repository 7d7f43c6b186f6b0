/*
 * Pins the output of FormatKt's money, timestamp and order-count formatters on fixed inputs.
 */
package com.bellaria.ocpos.reports.util

import com.bellaria.ocpos.reports.util.FormatKt.parseInstant
import com.bellaria.ocpos.reports.util.FormatKt.plural
import com.bellaria.ocpos.reports.util.FormatKt.usd
import java.math.BigDecimal
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FormatTest {
    @Test fun usdRoundsHalfUpAndSigns() {
        assertEquals("$1,234.50", usd(BigDecimal("1234.5")))
        // Half-up at the cent: the tie in -1.005 rounds away from zero to -1.01, with the minus
        // sign before the dollar sign.
        assertEquals("-$1.01", usd(BigDecimal("-1.005")))
        // -0.004 rounds to zero and prints with no minus sign; null also prints as zero dollars.
        assertEquals("$0.00", usd(BigDecimal("-0.004")))
        assertEquals("$0.00", usd(null))
    }

    @Test fun parseInstantTakesThreeForms() {
        val t = Instant.parse("2024-03-15T12:00:00Z")
        assertEquals(t, parseInstant("2024-03-15T12:00:00Z"))
        // The offset is applied: 08:00 at -04:00 is 12:00 UTC, the same instant as t.
        assertEquals(t, parseInstant("2024-03-15T08:00:00-04:00"))
        // A space in place of T is accepted.
        assertEquals(t, parseInstant("2024-03-15 12:00:00+00:00"))
        assertNull(parseInstant("yesterday"))
        // Blank, null and unparseable input give null instead of throwing.
        assertNull(parseInstant(" "))
        assertNull(parseInstant(null))
    }

    @Test fun pluralCountsOrders() {
        assertEquals("1 order", plural(1))
        assertEquals("0 orders", plural(0))
        assertEquals("1,234 orders", plural(1234))
    }
}
