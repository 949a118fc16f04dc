package s1;

/** TextUnitKt under its shrunk name; a TextUnit is its packed long. */
public final class w_2 {
    private w_2() {
    }

    /** Int.sp. */
    public static long f(int value) {
        return androidx.compose.ui.unit.TextUnitKt.getSp(value);
    }
}
