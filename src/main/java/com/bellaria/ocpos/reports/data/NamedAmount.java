/*
 * Immutable name and decimal amount pair; SummarySales keeps a list of these as byCategory.
 */
package com.bellaria.ocpos.reports.data;

import java.math.BigDecimal;

public final class NamedAmount {
    public final BigDecimal amount;
    public final String name;

    public NamedAmount(String name, BigDecimal amount) {
        this.name = name;
        this.amount = amount;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // Both fields must match, and amounts compare with scale, so 3.5 and 3.50 differ.
            if ((other instanceof NamedAmount) && this.name.equals(((NamedAmount) other).name) && this.amount.equals(((NamedAmount) other).amount)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Hash is name*31 plus the amount hash.
        return this.amount.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        return "NamedAmount(name=" + this.name + ", amount=" + this.amount + ")";
    }
}
