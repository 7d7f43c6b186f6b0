/*
 * Immutable store record of id, name and active flag, with value equality and two display helpers
 * for the avatar.
 */
package com.bellaria.ocpos.reports.data;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

public final class Store {

    public final String id;
    /**
     * Compared in equals and hashCode, so the same store inactive and active gives two unequal
     * values.
     */
    public final boolean isActive;
    public final String name;

    public Store(String id, String name, boolean isActive) {
        this.id = id;
        this.name = name;
        this.isActive = isActive;
    }

    /** The stores feed carries no logo, so the avatar letter stands in. */
    public final String getLogoUrl() {
        return null;
    }

    /** First letter of the name, upper-cased ("?" for a blank name). */
    public final String getAvatarLetter() {
        // Trimming first means a name of "  bellaria" gives "B" and a name of only spaces gives
        // "?" rather than a blank letter.
        String trimmed = this.name.trim();
        // toUpperCase() without arguments uses the device default locale, so the letter can differ
        // between locales, as with "i" under Turkish rules.
        return trimmed.isEmpty() ? "?" : trimmed.substring(0, 1).toUpperCase();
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
        // Built from id, name and isActive, the same three fields equals compares.
        return Boolean.hashCode(this.isActive) + ObjectListKt$$ExternalSyntheticOutline0.m(this.id.hashCode() * 31, 31, this.name);
    }

    public final String toString() {
        // Output looks like Store(id=s1, name=Main, isActive=true) for id "s1" and name "Main".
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
