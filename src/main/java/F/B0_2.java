package F;

import androidx.compose.runtime.Composer;
import i0.Shrunk;

/** SpacerKt under its shrunk name. */
public class B0_2 {
    protected B0_2() {
    }

    /** Spacer. */
    public static void a(Object modifier, Object composer, int changed) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(Shrunk.modifier(modifier), (Composer) composer, changed);
    }
}
