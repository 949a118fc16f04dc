package text;

import i0.Shrunk;
import java.lang.invoke.MethodHandle;

/** TextRange's members that Java can't call by their JVM names (getEnd-impl); a TextRange is its packed long. */
public final class TextRanges {
    private static final MethodHandle END = Shrunk.find(androidx.compose.ui.text.TextRange.class, "getEnd-impl", long.class);

    private TextRanges() {
    }

    /** end: where the cursor of a selection is. */
    public static int getEnd(long range) {
        return (int) Shrunk.call(END, range);
    }
}
