/*
 * Formats timestamps as short relative labels for display, and parses ISO-8601 UTC strings into
 * Dates for that purpose. formatRelativeString parses with parseDate and passes the result to
 * formatRelativeDate; formatRelativeInstant converts to epoch millis and does the same.
 * formatRelativeDate picks a label from the elapsed time, and for older dates it falls back to the
 * short or long day pattern. The four SimpleDateFormat instances live in ThreadLocals because that
 * class keeps mutable state while parsing and formatting, so each thread gets its own copy.
 */
package app;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Supplier;

import kotlinx.datetime.Instant;

public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();
    public static final ThreadLocal isoSecondsFormat;
    public static final ThreadLocal isoMillisFormat;
    public static final ThreadLocal shortDateFormat;
    public static final ThreadLocal longDateFormat;
    public static final int $stable;

    static {
        // withInitial defers construction: a thread's first get() calls the factory method, and
        // later gets on that thread reuse the same instance.
        Supplier secondsSupplier = () -> isoSecondsFormat$lambda$1();
        isoSecondsFormat = ThreadLocal.withInitial(secondsSupplier);
        Supplier millisSupplier = () -> isoMillisFormat$lambda$0();
        isoMillisFormat = ThreadLocal.withInitial(millisSupplier);
        Supplier shortSupplier = () -> shortDateFormat$lambda$2();
        shortDateFormat = ThreadLocal.withInitial(shortSupplier);
        Supplier longSupplier = () -> longDateFormat$lambda$3();
        longDateFormat = ThreadLocal.withInitial(longSupplier);
        $stable = 8;
    }

    private DateFormatter() {
    }

    public static final SimpleDateFormat isoMillisFormat$lambda$0() {
        // Both ISO patterns quote the Z, so it is matched as a literal character and not read as
        // an offset. The UTC zone set next is what makes the parsed instant correct. An input
        // ending in a numeric offset such as +08:00 matches neither pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf;
    }

    public static final SimpleDateFormat isoSecondsFormat$lambda$1() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf;
    }

    public static final SimpleDateFormat shortDateFormat$lambda$2() {
        // The day-only patterns use the device's default locale and zone, so the month and day
        // shown follow local time, unlike the UTC parsing formats.
        return new SimpleDateFormat("M/d", Locale.getDefault());
    }

    public static final SimpleDateFormat longDateFormat$lambda$3() {
        return new SimpleDateFormat("yyyy/M/d", Locale.getDefault());
    }

    /**
     * Orders two nullable instants, treating null as earliest. A null instant is never after
     * anything, so both null gives false, and any non-null instant is after a null other.
     */
    public final boolean isAfter(Instant instant, Instant other) {
        if (instant == null) {
            return false;
        } else if (other == null) {
            return true;
        } else {
            return instant.compareTo(other) > 0;
        }
    }

    public final Date parseDate(String s) {
        Date date = null;
        // Null or blank input skips parsing and returns null.
        if (s != null && !StringsKt.isBlank(s)) {
            // Try the format matching the presence of a fraction first, then the other one
            try {
                Object format;
                if (StringsKt.contains(s, '.', false)) {
                    format = isoMillisFormat.get();
                    Intrinsics.checkNotNull(format);
                } else {
                    format = isoSecondsFormat.get();
                    Intrinsics.checkNotNull(format);
                }
                date = ((SimpleDateFormat) format).parse(s);
            } catch (Throwable e) {
                try {
                    DateFormat fallback;
                    if (StringsKt.contains(s, '.', false)) {
                        Object format = isoSecondsFormat.get();
                        Intrinsics.checkNotNull(format);
                        fallback = (SimpleDateFormat) format;
                    } else {
                        Object format = isoMillisFormat.get();
                        Intrinsics.checkNotNull(format);
                        fallback = (SimpleDateFormat) format;
                    }
                    date = fallback.parse(s);
                } catch (Throwable e1) {}
            }
            return date;
        }
        return null;
    }

    public final String formatRelativeString(String s) {
        // Blank or unparseable text yields an empty string instead of a label.
        Date date = this.parseDate(s);
        return date == null ? "" : this.formatRelativeDate(date);
    }

    public final String formatRelativeDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        long now = System.currentTimeMillis();
        // Elapsed milliseconds. The thresholds below are one minute, one hour and one day.
        long diff = now - date.getTime();
        // A future date (a server clock ahead of the device's) counts as "just now".
        if (diff < 60000L) {
            return "刚刚";
        }
        if (diff < 3600000L) {
            // Integer division truncates: a 119-second gap gives 119000 / 60000 = 1, so it is
            // shown as one minute.
            return diff / 60000 + "分钟前";
        }
        if (diff < 86400000L) {
            // For example, a gap of 5.9 hours gives 21240000 / 3600000 = 5.
            return diff / 3600000 + "小时前";
        }
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(now);
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTimeInMillis(date.getTime());
        // From here the gap is at least 24 hours, so calendar days decide the label.
        Calendar yesterday = Calendar.getInstance();
        yesterday.setTimeInMillis(now);
        // The same time one day earlier.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Intrinsics.checkNotNull(yesterday);
        Intrinsics.checkNotNull(dateCal);
        // Trace: at 10:00, a date at 08:00 the previous day is 26 hours old and falls on
        // yesterday's calendar day, so it gets the yesterday label. A date at 23:00 two days
        // earlier, seen at 01:00, is also 26 hours old but not on yesterday, so it falls through
        // with days = 1.
        if (this.isSameDay(yesterday, dateCal)) {
            return "昨天";
        }
        // Counts whole 24-hour periods, truncated, so it can be smaller than the calendar-day
        // distance, as in the 26-hour trace above.
        int days = (int) (diff / 86400000L);
        if (days < 7) {
            return days + "天前";
        }
        String result;
        // Dates in the current year leave out the year.
        if (nowCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)) {
            Object format = shortDateFormat.get();
            Intrinsics.checkNotNull(format);
            result = ((SimpleDateFormat) format).format(date);
            Intrinsics.checkNotNull(result);
        } else {
            Object format = longDateFormat.get();
            Intrinsics.checkNotNull(format);
            result = ((SimpleDateFormat) format).format(date);
            Intrinsics.checkNotNull(result);
        }
        return result;
    }

    /**
     * A null instant gives an empty string, matching formatRelativeString's result for unparseable
     * text.
     */
    public final String formatRelativeInstant(Instant instant) {
        if (instant == null) {
            return "";
        }
        return this.formatRelativeDate(new Date(instant.toEpochMilliseconds()));
    }

    /**
     * True when both calendars share the year and the day-of-year; the time of day is ignored.
     */
    public final boolean isSameDay(Calendar cal1, Calendar cal2) {
        // Compared in each calendar's own time zone.
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }
}
