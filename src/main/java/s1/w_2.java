package s1;

/** TextUnitKt under its shrunk name; a TextUnit is its packed long. */
public class w_2 {
    protected w_2() {
    }

    /** Int.sp. */
    public static long f(int value) {
        return androidx.compose.ui.unit.TextUnitKt.getSp(value);
    }
}
