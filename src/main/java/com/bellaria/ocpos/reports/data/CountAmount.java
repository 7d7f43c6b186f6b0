/*
 * Immutable count and decimal amount pair with value equality; SummaryCounts holds four of these.
 */
package com.bellaria.ocpos.reports.data;

import java.math.BigDecimal;

public final class CountAmount {
    public final BigDecimal amount;
    public final int count;

    public CountAmount(int count, BigDecimal amount) {
        this.count = count;
        this.amount = amount;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // Scale counts: count 2 with amount 5.0 does not equal count 2 with amount 5.00.
            if ((other instanceof CountAmount) && this.count == ((CountAmount) other).count && this.amount.equals(((CountAmount) other).amount)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hash is count*31 plus the amount hash, from the same two fields equals uses.
        return this.amount.hashCode() + (Integer.hashCode(this.count) * 31);
    }

    public final String toString() {
        return "CountAmount(count=" + this.count + ", amount=" + this.amount + ")";
    }
}
