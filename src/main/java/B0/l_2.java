package B0;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.SizeKt;
import i0.Shrunk;
import java.lang.invoke.MethodHandle;

/** geometry SizeKt under its shrunk name; a Size is its long. */
public final class l_2 {
    private static final MethodHandle TO_RECT = Shrunk.find(SizeKt.class, "toRect-uvyYCjk", long.class);

    private l_2() {
    }

    /** Size.toRect. */
    public static g_2 c(long size) {
        return new g_2((Rect) Shrunk.call(TO_RECT, size));
    }
}
