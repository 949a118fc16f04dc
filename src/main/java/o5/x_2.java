package o5;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt under its shrunk name. */
public final class x_2 {
    private x_2() {
    }

    /** indexOf(string, startIndex, ignoreCase) with its defaults. */
    public static int a0(CharSequence text, String string, int startIndex, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(text, string, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) != 0 ? false : ignoreCase);
    }

    /** isBlank. */
    public static boolean c0(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** trim. */
    public static CharSequence Y0(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** substringAfterLast(delimiter) with its default (the whole text when the delimiter is missing). */
    public static String Q0(String text, char delimiter, String missing, int mask, Object marker) {
        return StringsKt.substringAfterLast(text, delimiter, (mask & 2) != 0 ? text : missing);
    }
}
