/*
 * Describes one item with id, name, quantity and revenue, and gives it value semantics: equals and
 * hashCode draw on all four fields, and toString prints them in declaration order.
 */
package com.bellaria.ocpos.reports.data;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

import java.math.BigDecimal;

public final class TopItem {
    public final String id;
    public final String name;
    public final int qty;
    public final BigDecimal revenue;

    public TopItem(String id, String name, int qty, BigDecimal revenue) {
        this.id = id;
        this.name = name;
        this.qty = qty;
        this.revenue = revenue;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopItem)) {
            return false;
        }
        TopItem topItem = (TopItem) obj;
        // id, name and revenue must be non-null. revenue goes through BigDecimal.equals, so 12.5
        // and 12.50 make two items unequal even when id, name and qty match.
        return this.id.equals(topItem.id) && this.name.equals(topItem.name) && this.qty == topItem.qty && this.revenue.equals(topItem.revenue);
    }

    public final int hashCode() {
        return this.revenue.hashCode() + ObjectListKt$$ExternalSyntheticOutline0.m(this.qty, ObjectListKt$$ExternalSyntheticOutline0.m(this.id.hashCode() * 31, 31, this.name), 31);
    }

    public final String toString() {
        // The StringBuilder returned here then gets qty, revenue and the closing parenthesis
        // appended in that order.
        StringBuilder sb = ObjectListKt$$ExternalSyntheticOutline0.m("TopItem(id=", this.id, ", name=", this.name, ", qty=");
        sb.append(this.qty);
        sb.append(", revenue=");
        sb.append(this.revenue);
        sb.append(")");
        return sb.toString();
    }
}
