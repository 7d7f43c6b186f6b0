/*
 * Immutable value pairing a string key with a decimal amount and an integer count, with equality
 * and hashing over all three fields.
 */
package com.bellaria.ocpos.reports.data;

import java.math.BigDecimal;

public final class Breakdown {
    public final BigDecimal amount;
    public final int count;
    public final String key;

    /**
     * Parameters come as count, key, amount, which is neither the field order nor the toString
     * order.
     */
    public Breakdown(int count, String key, BigDecimal amount) {
        this.key = key;
        this.amount = amount;
        this.count = count;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Breakdown) {
                Breakdown breakdown = (Breakdown) other;
                // BigDecimal.equals also compares scale, so rows with amounts 1.0 and 1.00 are
                // unequal.
                if (this.key.equals(breakdown.key) && this.amount.equals(breakdown.amount) && this.count == breakdown.count) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes (key*31 + amount)*31 + count from the same fields equals compares, so equal
        // rows hash alike.
        return Integer.hashCode(this.count) + ((this.amount.hashCode() + (this.key.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "Breakdown(key=" + this.key + ", amount=" + this.amount + ", count=" + this.count + ")";
    }
}
