/*
 * Immutable named entry with an amount and a count, compared, hashed and printed by all three
 * fields.
 */
package com.bellaria.ocpos.reports.ui.sales;

import java.math.BigDecimal;

import okhttp3.internal.http2.ErrorCode$EnumUnboxingLocalUtility;

public final class Slice {
    public final BigDecimal amount;
    public final int count;
    public final String name;

    /**
     * count comes first in the arguments, then name and amount.
     */
    public Slice(int count, String name, BigDecimal amount) {
        this.name = name;
        this.amount = amount;
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Slice)) {
            return false;
        }
        Slice slice = (Slice) obj;
        // name and amount must be non-null. Amounts of 2.5 and 2.50 make two slices unequal
        // because BigDecimal.equals checks scale.
        return this.name.equals(slice.name) && this.amount.equals(slice.amount) && this.count == slice.count;
    }

    public final int hashCode() {
        return Integer.hashCode(this.count) + ErrorCode$EnumUnboxingLocalUtility.m(this.amount, this.name.hashCode() * 31, 31);
    }

    public final String toString() {
        return "Slice(name=" + this.name + ", amount=" + this.amount + ", count=" + this.count + ")";
    }
}
