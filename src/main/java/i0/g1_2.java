package i0;

/** RecomposeScopeImplKt under its shrunk name. */
public final class g1_2 {
    private g1_2() {
    }

    /** updateChangedFlags. */
    public static int a(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
