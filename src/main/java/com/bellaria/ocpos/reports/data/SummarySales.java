/*
 * Immutable sales summary of a per-category list of NamedAmount plus five decimal totals, with
 * equality and hashing over the list and all totals.
 */
package com.bellaria.ocpos.reports.data;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.internal.http2.ErrorCode$EnumUnboxingLocalUtility;

public final class SummarySales {
    /**
     * List equality is element by element and in order, so [A, B] and [B, A] with the same
     * NamedAmount values make two summaries unequal.
     */
    public final List<NamedAmount> byCategory;
    public final BigDecimal discount;
    public final BigDecimal netSales;
    public final BigDecimal subtotal;
    public final BigDecimal tax;
    public final BigDecimal total;

    /**
     * The list comes first, then five decimals as subtotal, discount, netSales, tax, total;
     * swapping any two of those compiles.
     */
    public SummarySales(List<NamedAmount> byCategory, BigDecimal subtotal, BigDecimal discount, BigDecimal netSales, BigDecimal tax, BigDecimal total) {
        this.byCategory = byCategory;
        this.subtotal = subtotal;
        this.discount = discount;
        this.netSales = netSales;
        this.tax = tax;
        // The list is kept as passed, so changes made to it afterwards through another reference
        // show up in equals, hashCode and toString.
        this.total = total;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SummarySales) {
                SummarySales summarySales = (SummarySales) other;
                // Each decimal compares with scale, and the list compares through
                // NamedAmount.equals.
                if (this.byCategory.equals(summarySales.byCategory) && this.subtotal.equals(summarySales.subtotal) && this.discount.equals(summarySales.discount) && this.netSales.equals(summarySales.netSales) && this.tax.equals(summarySales.tax) && this.total.equals(summarySales.total)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The list hash walks every element, so hashing costs more as byCategory grows; total's
        // hash is added last.
        return this.total.hashCode() + ErrorCode$EnumUnboxingLocalUtility.m(this.tax, ErrorCode$EnumUnboxingLocalUtility.m(this.netSales, ErrorCode$EnumUnboxingLocalUtility.m(this.discount, ErrorCode$EnumUnboxingLocalUtility.m(this.subtotal, this.byCategory.hashCode() * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        // Prints the whole category list inline, using NamedAmount.toString for each entry.
        return "SummarySales(byCategory=" + this.byCategory + ", subtotal=" + this.subtotal + ", discount=" + this.discount + ", netSales=" + this.netSales + ", tax=" + this.tax + ", total=" + this.total + ")";
    }
}
