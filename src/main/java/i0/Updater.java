package i0;

import kotlin.jvm.functions.Function2;

/** Updater under its mixed name, with R8's member names (l2_2): a wraps the composer, b sets a node value. */
public final class Updater {
    private Updater() {
    }

    /** An Updater is its composer, of whichever kind the caller holds. */
    public static <T> T a(T composer) {
        return l2_2.a(composer);
    }

    public static void b(Object composer, Object value, Function2 block) {
        l2_2.b(composer, value, block);
    }
}
