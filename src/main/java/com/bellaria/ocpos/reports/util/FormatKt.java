/*
 * Turns amounts, counts and timestamps into display text with formatters fixed to Locale.US, so
 * separators and month names do not follow the device locale. parseInstant is the shared timestamp
 * reader that formatWhenFull relies on, and num backs plural.
 */
package com.bellaria.ocpos.reports.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import minified.kotlin.Result$Failure;
import kotlin.text.StringsKt;

public abstract class FormatKt {

    public static final DecimalFormat intFmt;
    public static final DateTimeFormatter shortDayFmt;
    public static final DateTimeFormatter shortDayYearFmt;

    public static final DecimalFormat moneyFmt = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(Locale.US));

    public static final DateTimeFormatter whenFmt = DateTimeFormatter.ofPattern("MMM d, h:mm:ss a", Locale.US);

    public static final DateTimeFormatter whenFullFmt;

    public static final DateTimeFormatter dayFmt;

    static {
        Locale locale = Locale.US;
        intFmt = new DecimalFormat("#,##0", new DecimalFormatSymbols(locale));
        whenFullFmt = DateTimeFormatter.ofPattern("MMM d, yyyy, h:mm:ss a", locale);
        dayFmt = DateTimeFormatter.ofPattern("EEE, MMM d, yyyy", locale);
        shortDayFmt = DateTimeFormatter.ofPattern("MMM d", locale);
        shortDayYearFmt = DateTimeFormatter.ofPattern("MMM d, yyyy", locale);
    }

    public static final String capitalizeFirst(String str) {
        if (str.length() == 0) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        char upperCase = Character.toUpperCase(str.charAt(0));
        String substring = str.substring(1);
        // Only the first char is uppercased and the rest kept as is, so "cash" becomes "Cash".
        sb.append(upperCase + substring);
        return sb.toString();
    }

    public static final String formatWhenFull(String str, ZoneId zoneId) {
        if (str == null || StringsKt.isBlank(str)) {
            return null;
        }
        // Blank input returns null, but text that fails every parse comes back unchanged, so
        // callers can tell no value from an odd one.
        Instant parseInstant = parseInstant(str);
        if (parseInstant == null) {
            // unparseable timestamps are shown as given
            return str;
        }
        return parseInstant.atZone(zoneId).format(whenFullFmt);
    }

    public static final String num(Integer integer) {
        // Unboxes the argument, so a null Integer throws NullPointerException.
        return intFmt.format(integer.intValue());
    }

    public static final Instant parseInstant(String str) {
        Object obj;
        if (str == null || StringsKt.isBlank(str)) {
            return null;
        }
        // Three attempts run in order and the first success wins: Instant.parse, then
        // OffsetDateTime.parse for text with an offset, then the same after every space is turned
        // into T, for a space between date and time.
        try {
            obj = Instant.parse(str);
        } catch (Throwable th) {
            // A failure is wrapped and then turned into null, so no parse exception leaves this
            // method.
            obj = new Result$Failure(th);
        }
        if (obj instanceof Result$Failure) {
            obj = null;
        }
        Instant instant = (Instant) obj;
        if (instant == null) {
            try {
                obj = OffsetDateTime.parse(str).toInstant();
            } catch (Throwable th2) {
                obj = new Result$Failure(th2);
            }
            if (obj instanceof Result$Failure) {
                obj = null;
            }
            instant = (Instant) obj;
            if (instant == null) {
                try {
                    obj = OffsetDateTime.parse(str.replace(' ', 'T')).toInstant();
                } catch (Throwable th3) {
                    obj = new Result$Failure(th3);
                }
                return (Instant) (obj instanceof Result$Failure ? null : obj);
            }
        }
        return instant;
    }

    public static final String plural(int i) {
        // plural(1) gives "1 order" and plural(1234) gives "1,234 orders"; zero takes the plural
        // form.
        return num(i) + " order" + (i == 1 ? "" : "s");
    }

    public static final String usd(BigDecimal bigDecimal) {
        // Null counts as zero and rounding is HALF_UP to cents: -1.005 becomes -1.01 and prints as
        // "-$1.01", sign before the dollar sign, while -0.004 rounds to 0.00, whose signum is 0,
        // so it prints "$0.00".
        BigDecimal scale = (bigDecimal == null ? BigDecimal.ZERO : bigDecimal).setScale(2, RoundingMode.HALF_UP);
        StringBuilder sb = new StringBuilder();
        sb.append('$');
        sb.append(moneyFmt.format(scale.abs()));
        String sb2 = sb.toString();
        return scale.signum() < 0 ? "-".concat(sb2) : sb2;
    }
}
