package i0;

/** ComposablesKt under its mixed name, with R8's member names (h_2). */
public final class ComposablesKt extends h_2 {
    private ComposablesKt() {
    }

    /** invalidApplier, under its real name. */
    public static void invalidApplier() {
        d();
    }
}
