/*
 * Value object holding sales, tips and total as BigDecimal, compared field by field in equals and
 * hashed from the same three fields.
 */
package com.bellaria.ocpos.reports.data;

import java.math.BigDecimal;

import okhttp3.internal.http2.ErrorCode$EnumUnboxingLocalUtility;

public final class TenderTotals {
    public final BigDecimal sales;
    public final BigDecimal tips;
    public final BigDecimal total;

    public TenderTotals(BigDecimal sales, BigDecimal tips, BigDecimal total) {
        this.sales = sales;
        this.tips = tips;
        this.total = total;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TenderTotals)) {
            return false;
        }
        TenderTotals tenderTotals = (TenderTotals) obj;
        // BigDecimal.equals also compares scale, so totals of 5.0 and 5.00 are unequal. Every
        // field must be non-null, since equals and hashCode call methods on all three, and nothing
        // here checks that total matches sales plus tips.
        return this.sales.equals(tenderTotals.sales) && this.tips.equals(tenderTotals.tips) && this.total.equals(tenderTotals.total);
    }

    public final int hashCode() {
        return this.total.hashCode() + ErrorCode$EnumUnboxingLocalUtility.m(this.tips, this.sales.hashCode() * 31, 31);
    }

    public final String toString() {
        return "TenderTotals(sales=" + this.sales + ", tips=" + this.tips + ", total=" + this.total + ")";
    }
}
