/*
 * Immutable set of order statistics: an order count and amount, four count-and-amount pairs, a
 * customer count, and average and largest order amounts. Equality, hashing and printing cover all
 * nine fields, and the pairs delegate to CountAmount.
 */
package com.bellaria.ocpos.reports.data;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

import java.math.BigDecimal;

import okhttp3.internal.http2.ErrorCode$EnumUnboxingLocalUtility;

public final class SummaryCounts {
    public final BigDecimal avgOrder;
    /**
     * cancelledOrders, voidedPayments, refundedPayments and openOrders each pair a count with an
     * amount rather than holding a bare number.
     */
    public final CountAmount cancelledOrders;
    public final int customerCount;
    public final int orderCount;
    public final BigDecimal orderAmount;
    public final CountAmount openOrders;
    public final BigDecimal maxOrder;
    public final CountAmount refundedPayments;
    public final CountAmount voidedPayments;

    /**
     * Nine parameters where four CountAmount values sit side by side, so swapping cancelledOrders,
     * voidedPayments, refundedPayments or openOrders still compiles. The ints sit in positions one
     * and seven, and the avgOrder and maxOrder decimals come last.
     */
    public SummaryCounts(int orderCount, BigDecimal orderAmount, CountAmount cancelledOrders, CountAmount voidedPayments, CountAmount refundedPayments, CountAmount openOrders, int customerCount, BigDecimal avgOrder, BigDecimal maxOrder) {
        this.orderCount = orderCount;
        this.orderAmount = orderAmount;
        this.cancelledOrders = cancelledOrders;
        this.voidedPayments = voidedPayments;
        this.refundedPayments = refundedPayments;
        this.openOrders = openOrders;
        this.customerCount = customerCount;
        this.avgOrder = avgOrder;
        // avgOrder and maxOrder are stored as given; nothing here checks them against orderAmount
        // and orderCount.
        this.maxOrder = maxOrder;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SummaryCounts) {
                SummaryCounts summaryCounts = (SummaryCounts) other;
                // The two ints compare with ==, the CountAmount pairs through CountAmount.equals,
                // and the decimals with scale, so any pair differing only in 5.0 against 5.00
                // makes the whole summary unequal.
                if (this.orderCount == summaryCounts.orderCount && this.orderAmount.equals(summaryCounts.orderAmount) && this.cancelledOrders.equals(summaryCounts.cancelledOrders) && this.voidedPayments.equals(summaryCounts.voidedPayments) && this.refundedPayments.equals(summaryCounts.refundedPayments) && this.openOrders.equals(summaryCounts.openOrders) && this.customerCount == summaryCounts.customerCount && this.avgOrder.equals(summaryCounts.avgOrder) && this.maxOrder.equals(summaryCounts.maxOrder)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds in every field that equals compares, including each CountAmount's own hash, so
        // equal summaries hash alike; maxOrder's hash is added last.
        return this.maxOrder.hashCode() + ErrorCode$EnumUnboxingLocalUtility.m(this.avgOrder, ObjectListKt$$ExternalSyntheticOutline0.m(this.customerCount, (this.openOrders.hashCode() + ((this.refundedPayments.hashCode() + ((this.voidedPayments.hashCode() + ((this.cancelledOrders.hashCode() + ErrorCode$EnumUnboxingLocalUtility.m(this.orderAmount, Integer.hashCode(this.orderCount) * 31, 31)) * 31)) * 31)) * 31)) * 31, 31), 31);
    }

    public final String toString() {
        // Nested pairs print through CountAmount.toString, as in
        // cancelledOrders=CountAmount(count=1, amount=4.00).
        return "SummaryCounts(orderCount=" + this.orderCount + ", orderAmount=" + this.orderAmount + ", cancelledOrders=" + this.cancelledOrders + ", voidedPayments=" + this.voidedPayments + ", refundedPayments=" + this.refundedPayments + ", openOrders=" + this.openOrders + ", customerCount=" + this.customerCount + ", avgOrder=" + this.avgOrder + ", maxOrder=" + this.maxOrder + ")";
    }
}
