package shrunk.androidx.compose.ui.graphics;

/** androidx.compose.ui.graphics.Color with R8's member names (C0.o0_2): Companion names the colours, k is copy. */
public final class Color {
    public static final C0.o0_2.a_2 Companion = C0.o0_2.b;

    private Color() {
    }

    public static long k(long color, float alpha, float red, float green, float blue, int mask, Object marker) {
        return C0.o0_2.k(color, alpha, red, green, blue, mask, marker);
    }
}
