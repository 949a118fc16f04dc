package F;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;

/** WindowInsets_androidKt under its shrunk name. */
public final class Q0_2 {
    private Q0_2() {
    }

    /** safeDrawing: the insets that content must stay clear of. */
    public static WindowInsets d(WindowInsets.Companion companion, Object composer, int changed) {
        return WindowInsets_androidKt.getSafeDrawing(companion, (Composer) composer, changed);
    }
}
