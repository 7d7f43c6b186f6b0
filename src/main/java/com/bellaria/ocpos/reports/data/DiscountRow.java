/*
 * Immutable named row holding a count and a decimal amount, compared and hashed by all three
 * fields.
 */
package com.bellaria.ocpos.reports.data;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

import java.math.BigDecimal;

public final class DiscountRow {
    public final BigDecimal amount;
    public final int count;
    public final String name;

    /**
     * Parameters come as count, name, amount, while the fields are assigned and printed as name,
     * count, amount; passing them in any other order fails to compile only because the types
     * differ.
     */
    public DiscountRow(int count, String name, BigDecimal amount) {
        this.name = name;
        this.count = count;
        this.amount = amount;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof DiscountRow) {
                DiscountRow discountRow = (DiscountRow) other;
                // Amounts compare with scale, so rows named "Staff" with count 3 and amounts 2.5
                // and 2.50 are unequal.
                if (this.name.equals(discountRow.name) && this.count == discountRow.count && this.amount.equals(discountRow.amount)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Built from name, count and amount, the same fields equals checks.
        return this.amount.hashCode() + ObjectListKt$$ExternalSyntheticOutline0.m(this.count, this.name.hashCode() * 31, 31);
    }

    public final String toString() {
        return "DiscountRow(name=" + this.name + ", count=" + this.count + ", amount=" + this.amount + ")";
    }
}
