/*
 * Pairs a Store with a ZoneId and the zoneIsDeviceFallback flag, and compares all three for
 * equality. getName passes the store's name through for display.
 */
package com.bellaria.ocpos.reports.data;

import java.time.ZoneId;

public final class StoreContext {
    public final Store store;
    public final ZoneId zone;
    public final boolean zoneIsDeviceFallback;

    /**
     * store and zone must be non-null, because equals and hashCode call methods on both.
     */
    public StoreContext(Store store, ZoneId zone, boolean zoneIsDeviceFallback) {
        this.store = store;
        this.zone = zone;
        this.zoneIsDeviceFallback = zoneIsDeviceFallback;
    }

    /** The store's name, for titles. */
    public final String getName() {
        return this.store.name;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof StoreContext) {
                StoreContext storeContext = (StoreContext) other;
                // ZoneId equality is by class and id, so ZoneId.of("UTC") and ZoneOffset.UTC are
                // unequal here even though they give the same times.
                if (this.store.equals(storeContext.store) && this.zone.equals(storeContext.zone) && this.zoneIsDeviceFallback == storeContext.zoneIsDeviceFallback) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computes (store*31 + zone)*31 + flag, from the same fields equals uses.
        return Boolean.hashCode(this.zoneIsDeviceFallback) + ((this.zone.hashCode() + (this.store.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "StoreContext(store=" + this.store + ", zone=" + this.zone + ", zoneIsDeviceFallback=" + this.zoneIsDeviceFallback + ")";
    }
}
