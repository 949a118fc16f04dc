package unit;

/** TextUnitKt under the name the readable Java gives it; a TextUnit is its packed long. */
public final class TextSizes {
    private TextSizes() {
    }

    /** Int.sp. */
    public static long sp(int value) {
        return androidx.compose.ui.unit.TextUnitKt.getSp(value);
    }
}
