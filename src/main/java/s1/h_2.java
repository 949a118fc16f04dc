package s1;

/** Dp under its shrunk name; a Dp is its float value. */
public final class h_2 {
    private h_2() {
    }

    /** Dp.constructor-impl. */
    public static float g(float value) {
        return value;
    }
}
