package com.bellaria.ocpos.reports.data;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

/**
 * Equality covers id, name and isActive. The same id with a different name or active flag is a
 * different Store.
 */
public final class Store {

    public final String id;
    public final boolean isActive;
    public final String name;

    public Store(String id, String name, boolean isActive) {
        this.id = id;
        this.name = name;
        this.isActive = isActive;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Store) {
                Store store = (Store) other;
                if (this.id.equals(store.id) && this.name.equals(store.name) && this.isActive == store.isActive) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds id, then name, then the isActive hash, mirroring equals.
        return Boolean.hashCode(this.isActive) + ObjectListKt$$ExternalSyntheticOutline0.m(this.id.hashCode() * 31, 31, this.name);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Store(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", isActive=");
        sb.append(this.isActive);
        sb.append(")");
        return sb.toString();
    }
}
