package com.bellaria.ocpos.reports.util;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

import kotlin.NoWhenBranchMatchedException;

public interface Period {
    /** Kotlin callers build the two kinds as Period.OfPreset(preset) and Period.Custom(range). */
    static Period$OfPreset OfPreset(Preset preset) {
        return new Period$OfPreset(preset);
    }

    static Period$Custom Custom(DateRange range) {
        return new Period$Custom(range);
    }

    /**
     * A preset encodes as its key. A custom period encodes as "custom:" followed by both dates in
     * ISO form, joined by ':'.
     */
    default String encode() {
        if (this instanceof Period$OfPreset) {
            return ((Period$OfPreset) this).preset.key;
        }
        if (!(this instanceof Period$Custom)) {
            throw new NoWhenBranchMatchedException();
        }
        Period$Custom custom = (Period$Custom) this;
        LocalDate from = custom.range.from;
        LocalDate to = custom.range.to;
        return "custom:" + from + ":" + to;
    }

    /**
     * Custom ranges are returned as stored. Presets are recomputed from the clock in the given
     * zone, so one preset can resolve differently across midnight.
     */
    default DateRange resolve(ZoneId zoneId, Clock clock) {
        LocalDate from;
        if (!(this instanceof Period$OfPreset)) {
            if (this instanceof Period$Custom) {
                return ((Period$Custom) this).range;
            }
            throw new NoWhenBranchMatchedException();
        }
        Preset preset = ((Period$OfPreset) this).preset;
        LocalDate today = LocalDate.now(clock.withZone(zoneId));
        // presets in order: today, yesterday, last 7 days, last 30 days, this month
        switch (preset.ordinal()) {
            case 0:
                from = today;
                break;
            case 1:
                // Yesterday is a single day, so it returns here instead of ending at today.
                from = today.minusDays(1L);
                return new DateRange(from, from);
            case 2:
                // Six days back plus today makes seven days, both ends included.
                from = today.minusDays(6L);
                break;
            case 3:
                from = today.minusDays(29L);
                break;
            case 4:
                from = today.withDayOfMonth(1);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new DateRange(from, today);
    }
}
