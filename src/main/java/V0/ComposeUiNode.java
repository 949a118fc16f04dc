package V0;

/** ComposeUiNode under its mixed name (g_2): its Companion is {@code c0} or {@code Companion}, with R8's member names. */
public final class ComposeUiNode extends g_2 {
    public static final Companion Companion = new Companion();

    private ComposeUiNode() {
    }

    public static final class Companion extends g_2.a_2 {
        private Companion() {
        }
    }
}
