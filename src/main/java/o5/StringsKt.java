package o5;

/** kotlin.text.StringsKt under its mixed name, with R8's member names. */
public final class StringsKt {
    private StringsKt() {
    }

    /** isBlank. */
    public static boolean c0(CharSequence text) {
        return x_2.c0(text);
    }

    /** trimEnd. */
    public static CharSequence a1(CharSequence text) {
        return kotlin.text.StringsKt.trimEnd(text);
    }
}
