/*
 * Checks the tender helpers: how rowLabel picks a display name, how splitTenders separates
 * delivery-app tenders from POS ones and sums them, and the card entry and outcome labels with
 * their tones. The tender builder parses money from strings and leaves unset amounts at zero, so
 * each case states only the fields it tests.
 */
package com.bellaria.ocpos.reports.util

import com.bellaria.ocpos.reports.data.Tender
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LabelsTest {
    private fun tender(method: String, providerId: String? = null, providerName: String? = null, label: String? = null,
                       sales: String = "0", tips: String = "0", total: String = "0", count: Int = 0) =
        Tender(method, providerId, providerName, label, BigDecimal(sales), BigDecimal(tips), BigDecimal(total), count)

    @Test fun rowLabelPrecedence() {
        // An explicit label wins over method and provider and is trimmed, so " House account "
        // shows without its spaces.
        assertEquals("House account", rowLabel(tender("cash", "doordash", label = " House account ")))
        // With no provider, external shows as Delivery App; other methods map to fixed names such
        // as Credit Card and Check.
        assertEquals("Delivery App", rowLabel(tender("external")))
        assertEquals("Credit Card", rowLabel(tender("creditCard")))
        assertEquals("Check", rowLabel(tender("check")))
        // A known provider id gives its own spelling even when providerName is lowercase.
        assertEquals("DoorDash", rowLabel(tender("external", "doordash", providerName = "doordash")))
        // The suffixed id ubereats_eu still maps to Uber Eats.
        assertEquals("Uber Eats", rowLabel(tender("external", "ubereats_eu")))
        // An unknown id uses providerName when one is given; otherwise the id is capitalised, as
        // zzz becomes Zzz.
        assertEquals("Mystery Eats", rowLabel(tender("external", "mystery", providerName = "Mystery Eats")))
        assertEquals("Zzz", rowLabel(tender("external", "zzz")))
    }

    @Test fun splitTendersSumsDeliveryOnly() {
        val cash = tender("cash", sales = "10", total = "10", count = 3)
        val split = splitTenders(listOf(
            cash,
            tender("external", "doordash", sales = "5.005", tips = "1", total = "6.005", count = 2),
            tender("external", "grubhub", sales = "2.10", tips = "0.40", total = "2.50", count = 1),
        ))
        assertEquals(listOf(cash), split.posTenders)
        assertEquals(2, split.delivery.rows.size)
        // Only the two external rows are summed: sales 5.005 + 2.10 = 7.105 comes out as 7.11,
        // tips 1 + 0.40 = 1.40, total 6.005 + 2.50 = 8.505 gives 8.51. BigDecimal equality also
        // compares scale, so every sum must be at two places.
        assertEquals(BigDecimal("7.11"), split.delivery.sales)
        assertEquals(BigDecimal("1.40"), split.delivery.tips)
        assertEquals(BigDecimal("8.51"), split.delivery.total)
        // count adds the delivery rows' counts, 2 + 1; cash's 3 is left out.
        assertEquals(3, split.delivery.count)
        // With no tenders the delivery total is still zero at scale 2.
        assertEquals(BigDecimal("0.00"), splitTenders(emptyList()).delivery.total)
    }

    @Test fun entryAndOutcomeLabels() {
        assertNull(entryLabel(null))
        assertNull(entryLabel(""))
        assertEquals("Chip", entryLabel("2"))
        assertEquals("Manual", entryLabel("4"))
        // An entry code with no name shows as the code itself.
        assertEquals("9", entryLabel("9"))
        assertEquals("Approved" to Tone.Green, outcomeLabel("approved"))
        assertEquals("No Terminal" to Tone.Orange, outcomeLabel("not_connected"))
        assertEquals("Refunded" to Tone.Gray, outcomeLabel("refunded"))
        // An unknown outcome shows its word capitalised, with the gray tone.
        assertEquals("Weird" to Tone.Gray, outcomeLabel("weird"))
    }
}
