package o5;

import kotlin.text.StringsKt;

/** kotlin.text.StringsKt under its shrunk name. */
public final class x_2 {
    private x_2() {
    }

    /** isBlank. */
    public static boolean c0(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
