/*
 * One point of a series: a day string, a sales amount and an order count, with content-based
 * equals, hashCode and toString.
 */
package com.bellaria.ocpos.reports.data;

import java.math.BigDecimal;

import okhttp3.internal.http2.ErrorCode$EnumUnboxingLocalUtility;

public final class TrendPoint {
    public final String day;
    public final int orders;
    public final BigDecimal sales;

    /**
     * The order count is the first argument although day is the first field.
     */
    public TrendPoint(int orders, String day, BigDecimal sales) {
        this.day = day;
        this.sales = sales;
        this.orders = orders;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrendPoint)) {
            return false;
        }
        TrendPoint trendPoint = (TrendPoint) obj;
        // day and sales must be non-null. Sales of 100 and 100.00 differ under BigDecimal.equals,
        // so points that match otherwise are unequal.
        return this.day.equals(trendPoint.day) && this.sales.equals(trendPoint.sales) && this.orders == trendPoint.orders;
    }

    public final int hashCode() {
        return Integer.hashCode(this.orders) + ErrorCode$EnumUnboxingLocalUtility.m(this.sales, this.day.hashCode() * 31, 31);
    }

    public final String toString() {
        return "TrendPoint(day=" + this.day + ", sales=" + this.sales + ", orders=" + this.orders + ")";
    }
}
