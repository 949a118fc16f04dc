package l5;

import kotlin.ranges.RangesKt;

/** kotlin.ranges.RangesKt under its shrunk name. */
public final class k_2 {
    private k_2() {
    }

    /** coerceAtLeast. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Comparable g(Comparable value, Comparable minimumValue) {
        return RangesKt.coerceAtLeast(value, minimumValue);
    }

    /** coerceIn(Double). */
    public static double m(double value, double minimumValue, double maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
