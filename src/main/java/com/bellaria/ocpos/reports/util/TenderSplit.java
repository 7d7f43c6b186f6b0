/*
 * Holds the posTenders list alongside a DeliverySplit, comparing, hashing and printing the pair as
 * one immutable value.
 */
package com.bellaria.ocpos.reports.util;

import java.util.List;

import com.bellaria.ocpos.reports.data.Tender;

public final class TenderSplit {

    public final DeliverySplit delivery;

    public final List<Tender> posTenders;

    /**
     * Arguments come list first, split second, while the fields are declared the other way round.
     */
    public TenderSplit(List<Tender> posTenders, DeliverySplit delivery) {
        this.posTenders = posTenders;
        this.delivery = delivery;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            return (other instanceof TenderSplit) && this.posTenders.equals(((TenderSplit) other).posTenders) && this.delivery.equals(((TenderSplit) other).delivery);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // posTenders is weighted by 31 and delivery's hash added, matching the fields equals
        // checks.
        return this.delivery.hashCode() + (this.posTenders.hashCode() * 31);
    }

    @Override
    public String toString() {
        return "TenderSplit(posTenders=" + this.posTenders + ", delivery=" + this.delivery + ")";
    }
}
