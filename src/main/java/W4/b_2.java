package W4;

/** kotlin.coroutines.jvm.internal.Boxing under its shrunk name. */
public final class b_2 {
    private b_2() {
    }

    /** boxBoolean. */
    public static Boolean a(boolean value) {
        return kotlin.coroutines.jvm.internal.Boxing.boxBoolean(value);
    }
}
