package shrunk.androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

/**
 * androidx.compose.foundation.layout.SizeKt with R8's member names (those of androidx.compose.foundation.layout.f_2)
 * and size and height, whose JVM names Java can't write, and the fill functions with their defaults under the names
 * the decompiled Java calls.
 */
public final class SizeKt extends androidx.compose.foundation.layout.f_2 {
    private SizeKt() {
    }

    public static Modifier size(Object modifier, float size) {
        return n(i0.Shrunk.modifier(modifier), size);
    }

    public static Modifier height(Object modifier, float height) {
        return i(i0.Shrunk.modifier(modifier), height);
    }

    public static Modifier fillMaxWidth$default(Modifier modifier, float fraction, int mask, Object marker) {
        return h(modifier, fraction, mask, marker);
    }

    public static Modifier fillMaxSize$default(Modifier modifier, float fraction, int mask, Object marker) {
        return f(modifier, fraction, mask, marker);
    }
}
