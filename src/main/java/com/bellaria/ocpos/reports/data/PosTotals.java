/*
 * Immutable group of six decimal totals with value equality and hashing over all six; nothing here
 * relates one total to another.
 */
package com.bellaria.ocpos.reports.data;

import java.math.BigDecimal;

import okhttp3.internal.http2.ErrorCode$EnumUnboxingLocalUtility;

public final class PosTotals {
    public final BigDecimal netSales;
    public final BigDecimal sales;
    public final BigDecimal salesMinusTips;
    public final BigDecimal tax;
    public final BigDecimal tips;
    public final BigDecimal total;

    /**
     * All six parameters are BigDecimal, so swapped arguments still compile; the order is sales,
     * tips, total, salesMinusTips, tax, netSales.
     */
    public PosTotals(BigDecimal sales, BigDecimal tips, BigDecimal total, BigDecimal salesMinusTips, BigDecimal tax, BigDecimal netSales) {
        this.sales = sales;
        this.tips = tips;
        this.total = total;
        this.salesMinusTips = salesMinusTips;
        this.tax = tax;
        this.netSales = netSales;
    }

    /**
     * Every field must be non-null, because each one's equals is called directly on it.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PosTotals) {
                PosTotals posTotals = (PosTotals) other;
                // BigDecimal.equals is scale-sensitive, so tax 1.0 against 1.00 makes two
                // otherwise identical totals unequal.
                if (this.sales.equals(posTotals.sales) && this.tips.equals(posTotals.tips) && this.total.equals(posTotals.total) && this.salesMinusTips.equals(posTotals.salesMinusTips) && this.tax.equals(posTotals.tax) && this.netSales.equals(posTotals.netSales)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Uses the same six fields equals compares, so equal totals hash alike; netSales's hash is
        // added last.
        return this.netSales.hashCode() + ErrorCode$EnumUnboxingLocalUtility.m(this.tax, ErrorCode$EnumUnboxingLocalUtility.m(this.salesMinusTips, ErrorCode$EnumUnboxingLocalUtility.m(this.total, ErrorCode$EnumUnboxingLocalUtility.m(this.tips, this.sales.hashCode() * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        // Lists fields in constructor order, which helps check argument order when reading logs.
        return "PosTotals(sales=" + this.sales + ", tips=" + this.tips + ", total=" + this.total + ", salesMinusTips=" + this.salesMinusTips + ", tax=" + this.tax + ", netSales=" + this.netSales + ")";
    }
}
