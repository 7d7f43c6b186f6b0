/*
 * Bundles tender rows with their sales, tips and total amounts and a count, as an immutable value
 * that TenderSplit carries next to its other tender list.
 */
package com.bellaria.ocpos.reports.util;

import java.math.BigDecimal;
import java.util.List;

import com.bellaria.ocpos.reports.data.Tender;

import okhttp3.internal.http2.ErrorCode$EnumUnboxingLocalUtility;

public final class DeliverySplit {

    public final List<Tender> rows;
    public final BigDecimal sales;
    public final BigDecimal tips;
    public final BigDecimal total;
    /**
     * count is stored on its own and nothing here ties it to rows.size().
     */
    public final int count;

    public DeliverySplit(List<Tender> rows, BigDecimal sales, BigDecimal tips, BigDecimal total, int count) {
        this.rows = rows;
        this.sales = sales;
        this.tips = tips;
        this.total = total;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // BigDecimal.equals checks scale as well as value, so a split with sales 1.0 differs
            // from one with sales 1.00 even though the amounts match.
            return (other instanceof DeliverySplit) && this.rows.equals(((DeliverySplit) other).rows) && this.sales.equals(((DeliverySplit) other).sales) && this.tips.equals(((DeliverySplit) other).tips) && this.total.equals(((DeliverySplit) other).total) && this.count == ((DeliverySplit) other).count;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds rows, sales, tips and total in that order through the helper and adds count's hash
        // last, the same fields equals compares.
        return Integer.hashCode(this.count) + ErrorCode$EnumUnboxingLocalUtility.m(this.total, ErrorCode$EnumUnboxingLocalUtility.m(this.tips, ErrorCode$EnumUnboxingLocalUtility.m(this.sales, this.rows.hashCode() * 31, 31), 31), 31);
    }

    @Override
    public String toString() {
        return "DeliverySplit(rows=" + this.rows + ", sales=" + this.sales + ", tips=" + this.tips + ", total=" + this.total + ", count=" + this.count + ")";
    }
}
