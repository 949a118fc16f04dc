package i0;

import androidx.compose.runtime.Composer;

/** ComposablesKt under its shrunk name. */
public class h_2 {
    protected h_2() {
    }

    /** currentCompositeKeyHash, as the long that later runtimes give. */
    public static long b(Object composer, int changed) {
        return ((Composer) composer).getCompoundKeyHash();
    }

    /** invalidApplier: the composer has no applier of the kind the node needs. */
    public static void d() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }
}
