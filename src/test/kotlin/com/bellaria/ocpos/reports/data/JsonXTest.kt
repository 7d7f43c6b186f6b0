/*
 * Checks how the JSON object helpers turn loose values into typed ones. Money strips spaces, a
 * dollar sign and thousands commas, and reads numbers as well as strings. For money, a null or
 * unreadable value gives null from moneyOrNull and zero from money. Counts drop the fraction and
 * fall back to the given default. Flags accept "TRUE" and "0" but give null for "yes".
 */
package com.bellaria.ocpos.reports.data

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class JsonXTest {
    private val o = parseJson(
        """{"fmt":" $1,234.50 ","num":1.5,"bool":"true","nul":null,"dec":"3.7","int":4,"bad":"x",
           "flag":"TRUE","zero":"0","yes":"yes","ca":{"count":"2.0","amount":"$3.50"},"list":[{"a":1},2,{"a":3}]}"""
    ).obj

    @Test fun moneyReadsFormattedAmounts() {
        assertEquals(BigDecimal("1234.50"), o.money("fmt"))
        assertEquals(BigDecimal("1.5"), o.money("num"))
        assertNull(o.moneyOrNull("bool"))
        assertNull(o.moneyOrNull("nul"))
        assertNull(o.moneyOrNull("missing"))
        // The same null that moneyOrNull reports as null reads as zero through money.
        assertEquals(BigDecimal.ZERO, o.money("nul"))
    }

    @Test fun nullAndCountsAndFlags() {
        assertNull(o.str("nul"))
        assertEquals("4", o.str("int"))
        // "3.7" gives 3, so a decimal string is cut to its whole part rather than rejected.
        assertEquals(3, o.int("dec", -1))
        assertEquals(4, o.int("int", -1))
        assertEquals(-1, o.int("bad", -1))
        assertEquals(-1, o.int("nul", -1))
        assertEquals(true, o.bool("flag"))
        assertEquals(false, o.bool("zero"))
        assertNull(o.bool("yes"))
        // The nested object's count "2.0" becomes the Int 2, and its "$3.50" keeps two decimal
        // places.
        assertEquals(CountAmount(2, BigDecimal("3.50")), o.countAmount("ca"))
        assertEquals(2, o.objs("list").size)
        assertNull(o.o("nul"))
    }
}
