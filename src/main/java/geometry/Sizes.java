package geometry;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.SizeKt;
import i0.Shrunk;
import java.lang.invoke.MethodHandle;

/** geometry SizeKt's toRect for Java, whose real JVM name is mangled (toRect-uvyYCjk); a Size is its long. */
public final class Sizes {
    private static final MethodHandle TO_RECT = Shrunk.find(SizeKt.class, "toRect-uvyYCjk", long.class);

    private Sizes() {
    }

    /** Size.toRect. */
    public static Rect toRect(long size) {
        return (Rect) Shrunk.call(TO_RECT, size);
    }
}
