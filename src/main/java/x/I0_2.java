package x;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.FlingBehavior;
import i0.Shrunk;

/** ScrollKt under its shrunk name: c is horizontalScroll with its defaults, d is rememberScrollState. */
public final class I0_2 {
    private I0_2() {
    }

    public static Modifier c(Object modifier, ScrollState state, boolean enabled, FlingBehavior fling, boolean reverse, int mask,
            Object marker) {
        return v0.m_2.of(ScrollKt.horizontalScroll(Shrunk.modifier(modifier), state, (mask & 2) != 0 || enabled,
                (mask & 4) != 0 ? null : fling, (mask & 8) == 0 && reverse));
    }

    public static ScrollState d(int initial, Object composer, int changed, int defaults) {
        return ScrollKt.rememberScrollState(initial, (Composer) composer, changed, defaults);
    }
}
