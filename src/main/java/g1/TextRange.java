package g1;

import i0.Shrunk;
import java.lang.invoke.MethodHandle;

/** TextRange under its mixed name; a TextRange is its packed long. */
public final class TextRange {
    private static final MethodHandle END = Shrunk.find(androidx.compose.ui.text.TextRange.class, "getEnd-impl", long.class);

    private TextRange() {
    }

    /** end: where the cursor of a selection is. */
    public static int i(long range) {
        return (int) Shrunk.call(END, range);
    }
}
