/*
 * Describes a report period as either a named preset or a fixed custom range, and turns it into a
 * text key and a concrete DateRange. Both operations live as default methods that switch on the
 * concrete class, and the two nested classes only delegate to them, so any other implementation
 * would hit NoWhenBranchMatchedException. Presets are resolved against a clock and zone at call
 * time, while a custom range is returned as stored.
 */
package com.bellaria.ocpos.reports.util;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

import kotlin.NoWhenBranchMatchedException;

public interface Period {
    default String encode() {
        if (this instanceof OfPreset) {
            return ((OfPreset) this).preset.key;
        }
        if (!(this instanceof Custom)) {
            throw new NoWhenBranchMatchedException();
        }
        Custom custom = (Custom) this;
        LocalDate from = custom.range.from;
        LocalDate to = custom.range.to;
        // LocalDate prints in ISO form, so a custom period encodes as custom, a colon, the start
        // day, a colon and the end day.
        return "custom:" + from + ":" + to;
    }

    default DateRange resolve(ZoneId zoneId, Clock clock) {
        LocalDate from;
        if (!(this instanceof OfPreset)) {
            if (this instanceof Custom) {
                return ((Custom) this).range;
            }
            throw new NoWhenBranchMatchedException();
        }
        Preset preset = ((OfPreset) this).preset;
        // Today is read from the clock moved to zoneId, so the same instant can give different
        // days in different zones, and a fixed Clock makes results repeatable.
        LocalDate today = LocalDate.now(clock.withZone(zoneId));
        switch (preset) {
            case Today:
                from = today;
                break;
            case Yesterday:
                from = today.minusDays(1L);
                // Returns early with a one-day range, since its end is yesterday rather than
                // today.
                return new DateRange(from, from);
            case Last7Days:
                // Ranges include today, so subtracting 6 gives seven days and subtracting 29 gives
                // thirty.
                from = today.minusDays(6L);
                break;
            case Last30Days:
                from = today.minusDays(29L);
                break;
            case ThisMonth:
                // Runs from the first of the current month through today; on the first itself the
                // range is a single day.
                from = today.withDayOfMonth(1);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return new DateRange(from, today);
    }

    final class OfPreset implements Period {
        public final Preset preset;

        public OfPreset(Preset preset) {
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
            if (!(other instanceof OfPreset)) {
                return false;
            }
            return this.preset == ((OfPreset) other).preset;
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

    final class Custom implements Period {
        public final DateRange range;

        public Custom(DateRange range) {
            this.range = range;
        }

        @Override
        public final String encode() {
            return Period.super.encode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this != other) {
                return (other instanceof Custom) && this.range.equals(((Custom) other).range);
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
}
