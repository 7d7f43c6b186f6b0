/*
 * Pairs a calendar day with the current day it was judged against, as an immutable value whose
 * equality, hash and text all cover both fields.
 */
package com.bellaria.ocpos.reports.ui.summary;

import java.time.LocalDate;

public final class DayUi {
    public final LocalDate date;

    /**
     * Part of equality, so the same date held against a different today is a different value.
     */
    public final LocalDate today;

    public DayUi(LocalDate date, LocalDate today) {
        this.date = date;
        this.today = today;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof DayUi) && this.date.equals(((DayUi) other).date) && this.today.equals(((DayUi) other).today);
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.today.hashCode() + (this.date.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "DayUi(date=" + this.date + ", today=" + this.today + ")";
    }
}
