package v0;

/** Alignment under its mixed name; its Companion is e_2's, with R8's member names. */
public final class Alignment {
    public static final e_2.a_2 Companion = e_2.a;

    private Alignment() {
    }
}
