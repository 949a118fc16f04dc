package k1;

/** FontWeight under its mixed name; its Companion is t_2's, which names the weights. */
public final class FontWeight {
    public static final t_2.a_2 Companion = t_2.b;

    private FontWeight() {
    }
}
