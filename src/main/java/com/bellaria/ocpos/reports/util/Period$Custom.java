package com.bellaria.ocpos.reports.util;

import java.time.Clock;
import java.time.ZoneId;

/**
 * A fixed date range. resolve ignores zone and clock and returns it unchanged, and equality
 * follows the range's two dates.
 */
public final class Period$Custom implements Period {
    public final DateRange range;

    public Period$Custom(DateRange range) {
        this.range = range;
    }

    @Override
    public final String encode() {
        return Period.super.encode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return (other instanceof Period$Custom) && this.range.equals(((Period$Custom) other).range);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.range.hashCode();
    }

    @Override
    public final DateRange resolve(ZoneId zoneId, Clock clock) {
        return Period.super.resolve(zoneId, clock);
    }

    @Override
    public final String toString() {
        return "Custom(range=" + this.range + ")";
    }
}
