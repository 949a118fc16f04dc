package graphics;

/** Color under a made-up name; a Color is its packed Long. Its Companion names the standard colours. */
public final class Color {
    public static final Companion Companion = new Companion();

    private Color() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** White. */
        public long f() {
            return C0.o0_2.b.f();
        }
    }
}
