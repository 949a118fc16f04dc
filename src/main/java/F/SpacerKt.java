package F;

/** SpacerKt under its mixed name, with R8's member names (B0_2). */
public final class SpacerKt extends B0_2 {
    private SpacerKt() {
    }

    /** Spacer, under its real name. */
    public static void Spacer(Object modifier, Object composer, int changed) {
        a(modifier, composer, changed);
    }
}
