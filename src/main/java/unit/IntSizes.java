package unit;

import androidx.compose.ui.unit.IntSizeKt;
import i0.Shrunk;
import java.lang.invoke.MethodHandle;

/** IntSizeKt's toSize for Java, whose real JVM name is mangled (toSize-ozmzZPI); sizes are the longs that IntSize and Size are. */
public final class IntSizes {
    private static final MethodHandle TO_SIZE = Shrunk.find(IntSizeKt.class, "toSize-ozmzZPI", long.class);

    private IntSizes() {
    }

    /** IntSize.toSize. */
    public static long toSize(long size) {
        return (long) Shrunk.call(TO_SIZE, size);
    }
}
