package x;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.FlingBehavior;
import i0.Shrunk;

/** Compose foundation ScrollKt under its shrunk name. */
public final class I0_2 {
    private I0_2() {
    }

    /** horizontalScroll(state, enabled, flingBehavior, reverseScrolling) with its defaults. */
    public static v0.m_2 c(Object modifier, ScrollState state, boolean enabled, FlingBehavior flingBehavior,
            boolean reverseScrolling, int mask, Object marker) {
        return v0.m_2.of(ScrollKt.horizontalScroll(Shrunk.modifier(modifier), state, (mask & 2) != 0 || enabled,
                (mask & 4) != 0 ? null : flingBehavior, (mask & 8) == 0 && reverseScrolling));
    }

    /** rememberScrollState(initial). */
    public static ScrollState d(int initial, Object composer, int changed, int defaults) {
        return ScrollKt.rememberScrollState(initial, i0.m_2.unwrap(composer), changed, defaults);
    }
}
