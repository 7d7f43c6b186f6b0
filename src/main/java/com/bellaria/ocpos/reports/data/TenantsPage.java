/*
 * Holds one page of tenant results as an immutable value: the page's items plus the total, page
 * and pageSize numbers. equals, hashCode and toString are built from all four fields, so two pages
 * compare by content.
 */
package com.bellaria.ocpos.reports.data;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

import java.util.List;

public final class TenantsPage {
    public final List<Tenant> items;
    public final int page;
    public final int pageSize;
    public final int total;

    /**
     * The arguments run items, total, page, pageSize, which is not the field order, and swapping
     * two of the int arguments still compiles.
     */
    public TenantsPage(List<Tenant> items, int total, int page, int pageSize) {
        this.items = items;
        this.total = total;
        this.page = page;
        this.pageSize = pageSize;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TenantsPage)) {
            return false;
        }
        TenantsPage tenantsPage = (TenantsPage) obj;
        // items must be non-null because equals calls it directly; List.equals is order-sensitive,
        // so the same tenants in another order make two pages unequal.
        return this.items.equals(tenantsPage.items) && this.total == tenantsPage.total && this.page == tenantsPage.page && this.pageSize == tenantsPage.pageSize;
    }

    public final int hashCode() {
        return Integer.hashCode(this.pageSize) + ObjectListKt$$ExternalSyntheticOutline0.m(this.page, ObjectListKt$$ExternalSyntheticOutline0.m(this.total, this.items.hashCode() * 31, 31), 31);
    }

    public final String toString() {
        return "TenantsPage(items=" + this.items + ", total=" + this.total + ", page=" + this.page + ", pageSize=" + this.pageSize + ")";
    }
}
