package s1;

/** Dp under its mixed name, with R8's member names (h_2). */
public final class Dp extends h_2 {
    private Dp() {
        super(0f);
    }
}
