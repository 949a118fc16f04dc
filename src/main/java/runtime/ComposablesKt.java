package runtime;

import androidx.compose.runtime.Composer;

/** ComposablesKt under a made-up name, as a later Compose names its members. */
public final class ComposablesKt {
    private ComposablesKt() {
    }

    /** currentCompositeKeyHash, as the long that later runtimes give. */
    public static long getCurrentCompositeKeyHashCode(Composer composer, int changed) {
        return i0.h_2.b(composer, changed);
    }

    public static void invalidApplier() {
        i0.h_2.d();
    }
}
