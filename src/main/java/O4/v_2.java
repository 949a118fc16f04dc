package O4;

/** kotlin.TuplesKt under its shrunk name: a is to. */
public final class v_2 {
    private v_2() {
    }

    public static o_2 a(Object first, Object second) {
        return new o_2(kotlin.TuplesKt.to(first, second));
    }
}
