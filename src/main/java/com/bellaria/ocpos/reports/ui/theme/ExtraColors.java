/*
 * Holds a fixed set of extra theme colors, each packed into a long as Color values are, and
 * compares, hashes and prints them as one immutable value. tone_vNxB06k maps each Tone constant
 * onto one of four of those colors, so callers can color a status by its Tone without picking a
 * field themselves.
 */
package com.bellaria.ocpos.reports.ui.theme;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;
import minified.androidx.compose.ui.graphics.Color;

import com.bellaria.ocpos.reports.util.Tone;

import kotlin.NoWhenBranchMatchedException;
import minified.kotlin.ULong;

public final class ExtraColors {
    public final long amber;
    public final long amberBg;
    public final long bronze;
    public final long card;
    public final long divider;
    public final long failedRowBg;
    public final long gold;
    public final long gray;
    public final long green;
    public final long orange;
    public final long red;
    public final long silver;

    /**
     * Arguments run green, red, orange, amber, gray, amberBg, failedRowBg, gold, silver, bronze,
     * divider, card, which is not the field declaration order; all are long, so two swapped
     * arguments still compile and only show up as wrong colors.
     */
    public ExtraColors(long green, long red, long orange, long amber, long gray, long amberBg, long failedRowBg, long gold, long silver, long bronze, long divider, long card) {
        this.green = green;
        this.red = red;
        this.orange = orange;
        this.amber = amber;
        this.gray = gray;
        this.amberBg = amberBg;
        this.failedRowBg = failedRowBg;
        this.gold = gold;
        this.silver = silver;
        this.bronze = bronze;
        this.divider = divider;
        this.card = card;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Every field takes part and ULong.equals_impl0 compares the packed values, so two
            // instances are equal only when all twelve colors match bit for bit.
            return (other instanceof ExtraColors) && ULong.equals_impl0(this.green, ((ExtraColors) other).green) && ULong.equals_impl0(this.red, ((ExtraColors) other).red) && ULong.equals_impl0(this.orange, ((ExtraColors) other).orange) && ULong.equals_impl0(this.amber, ((ExtraColors) other).amber) && ULong.equals_impl0(this.gray, ((ExtraColors) other).gray) && ULong.equals_impl0(this.amberBg, ((ExtraColors) other).amberBg) && ULong.equals_impl0(this.failedRowBg, ((ExtraColors) other).failedRowBg) && ULong.equals_impl0(this.gold, ((ExtraColors) other).gold) && ULong.equals_impl0(this.silver, ((ExtraColors) other).silver) && ULong.equals_impl0(this.bronze, ((ExtraColors) other).bronze) && ULong.equals_impl0(this.divider, ((ExtraColors) other).divider) && ULong.equals_impl0(this.card, ((ExtraColors) other).card);
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from green's hash times 31, folds in red through divider in constructor order via
        // the helper, then adds card's hash last; the fields used are the same ones equals
        // compares.
        return Long.hashCode(this.card) + ObjectListKt$$ExternalSyntheticOutline0.m(ObjectListKt$$ExternalSyntheticOutline0.m(ObjectListKt$$ExternalSyntheticOutline0.m(ObjectListKt$$ExternalSyntheticOutline0.m(ObjectListKt$$ExternalSyntheticOutline0.m(ObjectListKt$$ExternalSyntheticOutline0.m(ObjectListKt$$ExternalSyntheticOutline0.m(ObjectListKt$$ExternalSyntheticOutline0.m(ObjectListKt$$ExternalSyntheticOutline0.m(ObjectListKt$$ExternalSyntheticOutline0.m(Long.hashCode(this.green) * 31, 31, this.red), 31, this.orange), 31, this.amber), 31, this.gray), 31, this.amberBg), 31, this.failedRowBg), 31, this.gold), 31, this.silver), 31, this.bronze), 31, this.divider);
    }

    @Override
    public String toString() {
        // Each color is printed with Color.toString_impl, so the text shows color values rather
        // than raw longs.
        String stack = Color.toString_impl(this.green);
        String stack2 = Color.toString_impl(this.red);
        String stack3 = Color.toString_impl(this.orange);
        String stack4 = Color.toString_impl(this.amber);
        String stack5 = Color.toString_impl(this.gray);
        String stack6 = Color.toString_impl(this.amberBg);
        String stack7 = Color.toString_impl(this.failedRowBg);
        String stack8 = Color.toString_impl(this.gold);
        String stack9 = Color.toString_impl(this.silver);
        String stack10 = Color.toString_impl(this.bronze);
        String stack11 = Color.toString_impl(this.divider);
        String stack12 = Color.toString_impl(this.card);
        // Labels follow constructor order, with divider and card appended directly on the builder
        // at the end.
        StringBuilder builder = ObjectListKt$$ExternalSyntheticOutline0.m("ExtraColors(green=", stack, ", red=", stack2, ", orange=");
        ObjectListKt$$ExternalSyntheticOutline0.m(builder, stack3, ", amber=", stack4, ", gray=");
        ObjectListKt$$ExternalSyntheticOutline0.m(builder, stack5, ", amberBg=", stack6, ", failedRowBg=");
        ObjectListKt$$ExternalSyntheticOutline0.m(builder, stack7, ", gold=", stack8, ", silver=");
        ObjectListKt$$ExternalSyntheticOutline0.m(builder, stack9, ", bronze=", stack10, ", divider=");
        return builder.append(stack11).append(", card=").append(stack12).append(")").toString();
    }

    /**
     * Picks a color by tone: Green to green, Gray to gray, Red to red, Orange to orange.
     */
    public final long tone_vNxB06k(Tone tone) {
        // Comparisons use ==, which suits enum constants and never dereferences tone.
        if (tone == Tone.Green) {
            return this.green;
        }
        if (tone == Tone.Gray) {
            return this.gray;
        }
        // Red falls through to red below.
        if (tone != Tone.Red) {
            if (tone == Tone.Orange) {
                return this.orange;
            }
            // Any value matching none of the four constants lands here; for example
            // tone_vNxB06k(null) passes every check untouched and throws
            // NoWhenBranchMatchedException rather than NullPointerException.
            throw new NoWhenBranchMatchedException();
        }
        return this.red;
    }
}
