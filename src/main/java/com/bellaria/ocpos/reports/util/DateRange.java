/*
 * Holds a pair of days as an immutable value; Period.resolve fills it inclusively, so Today yields
 * from equal to to and Last7Days spans seven days ending today.
 */
package com.bellaria.ocpos.reports.util;

import java.time.LocalDate;

public final class DateRange {

    public final LocalDate from;

    public final LocalDate to;

    public DateRange(LocalDate from, LocalDate to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof DateRange) && this.from.equals(((DateRange) other).from) && this.to.equals(((DateRange) other).to);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, with from weighted by 31.
        return this.to.hashCode() + (this.from.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "DateRange(from=" + this.from + ", to=" + this.to + ")";
    }
}
