package runtime;

import androidx.compose.runtime.Composer;

/** androidx.compose.runtime.ComposablesKt under the name the readable Java gives it. */
public final class Composables {
    private Composables() {
    }

    /** currentCompositeKeyHash, as the long that later runtimes give. */
    public static long currentCompositeKeyHash(Composer composer, int changed) {
        return i0.h_2.b(composer, changed);
    }

    public static void invalidApplier() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }
}
