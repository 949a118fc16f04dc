package o5;

/** kotlin.text.StringsKt (StringsJVM) under its shrunk name. */
public final class w_2 {
    private w_2() {
    }

    /** equals(other, ignoreCase), null-safe. */
    public static boolean u(String first, String second, boolean ignoreCase) {
        return kotlin.text.StringsKt.equals(first, second, ignoreCase);
    }

    /** startsWith(prefix, ignoreCase) with its default. */
    public static boolean I(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        return kotlin.text.StringsKt.startsWith(text, prefix, (mask & 2) != 0 ? false : ignoreCase);
    }
}
