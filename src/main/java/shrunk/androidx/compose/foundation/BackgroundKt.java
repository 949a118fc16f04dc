package shrunk.androidx.compose.foundation;

import androidx.compose.ui.Modifier;

/**
 * androidx.compose.foundation.BackgroundKt with R8's member names (those of androidx.compose.foundation.a_2) and
 * background(color, shape), whose JVM name Java can't write.
 */
public final class BackgroundKt extends androidx.compose.foundation.a_2 {
    private BackgroundKt() {
    }

    public static Modifier background(Object modifier, long color, androidx.compose.ui.graphics.Shape shape) {
        return b(i0.Shrunk.modifier(modifier), color, shape, 0, null);
    }
}
