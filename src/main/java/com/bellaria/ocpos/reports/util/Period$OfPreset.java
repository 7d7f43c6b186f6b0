package com.bellaria.ocpos.reports.util;

import java.time.Clock;
import java.time.ZoneId;

/**
 * Holds only the preset; the days come from resolve at call time. Two equal objects can yield
 * different ranges on different days. Equality compares the enum constant by identity.
 */
public final class Period$OfPreset implements Period {
    public final Preset preset;

    public Period$OfPreset(Preset preset) {
        this.preset = preset;
    }

    @Override
    public final String encode() {
        return Period.super.encode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Period$OfPreset)) {
            return false;
        }
        return this.preset == ((Period$OfPreset) other).preset;
    }

    @Override
    public final int hashCode() {
        return this.preset.hashCode();
    }

    @Override
    public final DateRange resolve(ZoneId zoneId, Clock clock) {
        return Period.super.resolve(zoneId, clock);
    }

    @Override
    public final String toString() {
        return "OfPreset(preset=" + this.preset + ")";
    }
}
