package C0;

/** Color under its mixed name; its Companion is o0_2's, which names the standard colours. */
public final class Color {
    public static final o0_2.a_2 Companion = o0_2.b;

    private Color() {
    }
}
