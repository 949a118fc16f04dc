package unit;

/** Dp under a made-up name; a Dp is its float value. */
public final class Dp {
    private Dp() {
    }

    /** Dp.constructor-impl. */
    public static float constructorImpl(float value) {
        return value;
    }
}
