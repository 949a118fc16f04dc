package v0;

/** Alignment under its mixed name; its Companion is e_2's, with R8's member names. */
public final class Alignment {
    public static final Companion Companion = new Companion();

    private Alignment() {
    }

    /** Alignment.Companion: e_2's. */
    public static final class Companion extends e_2.a_2 {
        private Companion() {
        }
    }

    /** Alignment.Vertical; the shrunk one (e_2.c_2) is one. */
    public interface Vertical extends androidx.compose.ui.Alignment.Vertical {
    }
}
