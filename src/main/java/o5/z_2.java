package o5;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt (its ___StringsKt part) under its shrunk name. */
public final class z_2 {
    private z_2() {
    }

    /** firstOrNull. */
    public static Character e1(CharSequence text) {
        return StringsKt.firstOrNull(text);
    }

    /** take. */
    public static String h1(String text, int n) {
        return StringsKt.take(text, n);
    }
}
