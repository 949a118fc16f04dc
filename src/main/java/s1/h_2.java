package s1;

/** Dp under its shrunk name; a Dp is its float value, and {@link #d} boxes it (as Compose boxes a Dp) into an h_2. */
public class h_2 implements Comparable<h_2> {
    private final float value;

    protected h_2(float value) {
        this.value = value;
    }

    /** Dp.constructor-impl. */
    public static float g(float value) {
        return value;
    }

    /** Dp.box-impl. */
    public static h_2 d(float value) {
        return new h_2(value);
    }

    /** Dp.unbox-impl. */
    public float l() {
        return value;
    }

    @Override
    public int compareTo(h_2 other) {
        return Float.compare(value, other.value);
    }
}
