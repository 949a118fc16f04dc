package app

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class DateFormatterTest {
    /**
     * A UTC ISO timestamp millisAgo before now, with or without milliseconds, so both forms are
     * parsed. A negative value gives a time in the future.
     */
    private fun iso(millisAgo: Long, fraction: Boolean = true): String {
        val pattern = if (fraction) "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" else "yyyy-MM-dd'T'HH:mm:ss'Z'"
        return SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() - millisAgo))
    }

    @Test
    fun relativeLabelsFollowTheAge() {
        val f = DateFormatter.INSTANCE
        assertEquals("刚刚", f.formatRelativeString(iso(5_000)))
        // Two minutes in the future still reads as just now.
        assertEquals("刚刚", f.formatRelativeString(iso(-120_000)))
        // 150 s is 2.5 minutes, which shows as 2: the value is truncated, not rounded.
        assertEquals("2分钟前", f.formatRelativeString(iso(150_000, fraction = false)))
        // The extra minute, and the extra hour below, keep each case clear of a unit boundary.
        assertEquals("3小时前", f.formatRelativeString(iso(3 * 3_600_000L + 60_000)))
        assertEquals("4天前", f.formatRelativeString(iso(4 * 86_400_000L + 3_600_000)))
    }

    @Test
    fun olderDatesShowTheDateAndLeaveOutTheCurrentYear() {
        val f = DateFormatter.INSTANCE
        val old = Calendar.getInstance().apply { set(2019, Calendar.MARCH, 5, 12, 0) }.time
        assertEquals("2019/3/5", f.formatRelativeDate(old))
        val thisYear = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -10) }
        val expected = "${thisYear.get(Calendar.MONTH) + 1}/${thisYear.get(Calendar.DAY_OF_MONTH)}"
        // In the first ten days of January, the date ten days back falls in last year, so the
        // check is skipped.
        if (thisYear.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            assertEquals(expected, f.formatRelativeDate(thisYear.time))
        }
    }

    @Test
    fun unparsableOrMissingTimesGiveAnEmptyLabel() {
        assertEquals("", DateFormatter.INSTANCE.formatRelativeString("yesterday"))
        assertEquals("", DateFormatter.INSTANCE.formatRelativeString(null))
    }
}
