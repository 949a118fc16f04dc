package C0;

/** Color under its mixed name; its Companion is o0_2's, which names the standard colours. */
public final class Color {
    public static final o0_2.a_2 Companion = o0_2.b;

    private Color() {
    }

    /** copy with its defaults (o0_2.k). */
    public static long k(long color, float alpha, float red, float green, float blue, int mask, Object marker) {
        return o0_2.k(color, alpha, red, green, blue, mask, marker);
    }
}
