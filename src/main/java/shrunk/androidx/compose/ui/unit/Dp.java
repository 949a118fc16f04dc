package shrunk.androidx.compose.ui.unit;

/** androidx.compose.ui.unit.Dp with R8's member names: g is its constructor (s1.h_2); a Dp is its float value. */
public final class Dp {
    private Dp() {
    }

    public static float g(float value) {
        return s1.h_2.g(value);
    }
}
