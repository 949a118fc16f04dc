package unit;

/** Dp's constructor under the name the readable Java gives it; a Dp is its float value. */
public final class Dimensions {
    private Dimensions() {
    }

    public static float dp(int value) {
        return value;
    }
}
