/*
 * Immutable sales summary of an integer order count and five decimal totals, with value equality
 * over all six fields.
 */
package com.bellaria.ocpos.reports.data;

import java.math.BigDecimal;

import okhttp3.internal.http2.ErrorCode$EnumUnboxingLocalUtility;

public final class SalesTotals {
    public final BigDecimal avgOrderValue;
    public final BigDecimal discountTotal;
    public final BigDecimal paidTotal;
    /**
     * Stored as an int, so unlike the other totals it is compared with == rather than equals.
     */
    public final int orderCount;
    public final BigDecimal totalSales;
    public final BigDecimal taxTotal;

    /**
     * Only the first parameter is an int; the five decimals follow as totalSales, avgOrderValue,
     * taxTotal, discountTotal, paidTotal, and swapping any two of them still compiles.
     */
    public SalesTotals(int orderCount, BigDecimal totalSales, BigDecimal avgOrderValue, BigDecimal taxTotal, BigDecimal discountTotal, BigDecimal paidTotal) {
        this.orderCount = orderCount;
        this.totalSales = totalSales;
        this.avgOrderValue = avgOrderValue;
        this.taxTotal = taxTotal;
        this.discountTotal = discountTotal;
        this.paidTotal = paidTotal;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SalesTotals) {
                SalesTotals salesTotals = (SalesTotals) other;
                // orderCount is compared first, so a differing count returns false before any
                // decimal comparison; the decimals compare with scale.
                if (this.orderCount == salesTotals.orderCount && this.totalSales.equals(salesTotals.totalSales) && this.avgOrderValue.equals(salesTotals.avgOrderValue) && this.taxTotal.equals(salesTotals.taxTotal) && this.discountTotal.equals(salesTotals.discountTotal) && this.paidTotal.equals(salesTotals.paidTotal)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from orderCount*31 and folds in the five decimal hashes, the same fields equals
        // uses, with paidTotal added last.
        return this.paidTotal.hashCode() + ErrorCode$EnumUnboxingLocalUtility.m(this.discountTotal, ErrorCode$EnumUnboxingLocalUtility.m(this.taxTotal, ErrorCode$EnumUnboxingLocalUtility.m(this.avgOrderValue, ErrorCode$EnumUnboxingLocalUtility.m(this.totalSales, Integer.hashCode(this.orderCount) * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        // Prints fields in constructor order.
        return "SalesTotals(orderCount=" + this.orderCount + ", totalSales=" + this.totalSales + ", avgOrderValue=" + this.avgOrderValue + ", taxTotal=" + this.taxTotal + ", discountTotal=" + this.discountTotal + ", paidTotal=" + this.paidTotal + ")";
    }
}
