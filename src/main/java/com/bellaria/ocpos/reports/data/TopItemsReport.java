/*
 * Pairs a from and a to string with a list of TopItem rows; equality, hashing and toString all
 * cover these three fields.
 */
package com.bellaria.ocpos.reports.data;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

import java.util.List;

public final class TopItemsReport {
    public final String from;
    public final List<TopItem> items;
    public final String to;

    /**
     * from comes before to. Both are plain strings, and nothing here checks their format or that
     * from precedes to.
     */
    public TopItemsReport(String from, String to, List<TopItem> items) {
        this.from = from;
        this.to = to;
        this.items = items;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopItemsReport)) {
            return false;
        }
        TopItemsReport topItemsReport = (TopItemsReport) obj;
        // All three fields must be non-null; items compare through List.equals, and so element by
        // element and in order through TopItem.equals.
        return this.from.equals(topItemsReport.from) && this.to.equals(topItemsReport.to) && this.items.equals(topItemsReport.items);
    }

    public final int hashCode() {
        return this.items.hashCode() + ObjectListKt$$ExternalSyntheticOutline0.m(this.from.hashCode() * 31, 31, this.to);
    }

    public final String toString() {
        StringBuilder sb = ObjectListKt$$ExternalSyntheticOutline0.m("TopItemsReport(from=", this.from, ", to=", this.to, ", items=");
        sb.append(this.items);
        sb.append(")");
        return sb.toString();
    }
}
