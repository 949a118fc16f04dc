package androidx.compose.ui.platform;

import androidx.compose.ui.Modifier;
import i0.Shrunk;

/** TestTagKt under R8's name in its real package. */
public final class i_2 {
    private i_2() {
    }

    /** testTag. */
    public static Modifier a(Object modifier, String tag) {
        return v0.m_2.of(TestTagKt.testTag(Shrunk.modifier(modifier), tag));
    }
}
