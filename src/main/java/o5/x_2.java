package o5;

/** kotlin.text.StringsKt (Strings) under its shrunk name. */
public final class x_2 {
    private x_2() {
    }

    /** isBlank. */
    public static boolean c0(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    /** trim. */
    public static CharSequence Y0(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
