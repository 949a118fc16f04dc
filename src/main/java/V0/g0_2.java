package V0;

/** NodeKind under its shrunk name; a NodeKind is its int mask. */
public final class g0_2 {
    private g0_2() {
    }

    /** NodeKind.constructor-impl. */
    public static int a(int mask) {
        return mask;
    }
}
