package s1;

import androidx.compose.ui.unit.IntSizeKt;
import i0.Shrunk;
import java.lang.invoke.MethodHandle;

/** IntSizeKt under its shrunk name; sizes are the longs that IntSize and Size are. */
public final class s_2 {
    private static final MethodHandle TO_SIZE = Shrunk.find(IntSizeKt.class, "toSize-ozmzZPI", long.class);

    private s_2() {
    }

    /** IntSize.toSize. */
    public static long d(long size) {
        return (long) Shrunk.call(TO_SIZE, size);
    }
}
