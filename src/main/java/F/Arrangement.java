package F;

/** Arrangement under its mixed name; INSTANCE is f_2's object, with R8's member names. */
public final class Arrangement {
    public static final f_2 INSTANCE = f_2.a;

    private Arrangement() {
    }
}
