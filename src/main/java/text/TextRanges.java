package text;

import runtime.Interop;
import java.lang.invoke.MethodHandle;

/** TextRange's members that Java can't call by their JVM names (getEnd-impl); a TextRange is its packed long. */
public final class TextRanges {
    /**
     * The impl form is static and takes the packed long as its first parameter.
     */
    private static final MethodHandle END = Interop.find(androidx.compose.ui.text.TextRange.class, "getEnd-impl", long.class);

    private TextRanges() {
    }

    /** end: where the cursor of a selection is. */
    public static int getEnd(long range) {
        return (int) Interop.call(END, range);
    }
}
