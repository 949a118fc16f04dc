package shrunk.androidx.compose.runtime;

import androidx.compose.runtime.Composer;

/** androidx.compose.runtime.ComposablesKt with R8's member names: b is currentCompositeKeyHash (i0.h_2). */
public final class ComposablesKt {
    private ComposablesKt() {
    }

    public static long b(Composer composer, int changed) {
        return i0.h_2.b(composer, changed);
    }

    public static void invalidApplier() {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
    }
}
